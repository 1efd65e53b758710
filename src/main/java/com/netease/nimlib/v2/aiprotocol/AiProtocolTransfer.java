/*
 * Converts between numbered-tag Property packets, JSON strings and the SDK's AI model types, with
 * no state shared between calls. On the inbound side, parseUserAIBot and parseAIUser read fixed
 * tags from a Property, and parseAIUser also decodes the model-config JSON in tag 12 through
 * parseModelConfig. parseRAGInfoList turns a JSON array string into RAG info objects. On the
 * outbound side, buildProxyCallPacket assembles a request packet and passes content, the message
 * list and model parameters to the toJson helpers, which return JSON strings. The JSON helpers
 * catch their own errors, log them and return null instead of throwing.
 */
package com.netease.nimlib.v2.aiprotocol;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.JsonListUtil;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.v2.ai.config.V2NIMAIModelConfig;
import com.netease.nimlib.sdk.v2.ai.config.V2NIMProxyAICallAntispamConfig;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallMessage;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelConfigParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.v2.aiprotocol.model.UserAIBot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiProtocolTransfer {

    /**
     * 转换SDK返回的数据为UserAIBot对象
     *
     * @param pushObj SDK获取到的数据包
     * @return UserAIBot对象
     */
    public static UserAIBot parseUserAIBot(Property pushObj) {
        // A null packet gives null rather than an empty bot, so callers must check the result.
        if (pushObj == null) {
            return null;
        }
        // Tags are read by fixed number. Tag 2, the app id, is read further down as a long. Tags
        // 13, 14 and 17 to 20 are applied through setters after construction because the UserAIBot
        // constructor does not take them.
        String accid = pushObj.getString(1);
        String name = pushObj.getString(3);
        String icon = pushObj.getString(4);
        String sign = pushObj.getString(5);
        int gender = pushObj.getInteger(6);
        String email = pushObj.getString(7);
        String birth = pushObj.getString(8);
        String mobile = pushObj.getString(9);
        String ex = pushObj.getString(10);
        int botType = pushObj.getInteger(11);
        // The model config is kept here as the raw string, unlike parseAIUser, which decodes the
        // same tag into a V2NIMAIModelConfig.
        String modelConfig = pushObj.getString(12);
        long appId = pushObj.getLong(2);
        long createTime = pushObj.getLong(15);
        long updateTime = pushObj.getLong(16);
        // The arguments follow the constructor's order, not the tag order: gender comes after
        // mobile, and appId follows the two timestamps.
        UserAIBot user = new UserAIBot(accid, name, icon, sign, email, birth, mobile, gender, ex, createTime, updateTime, appId, botType, modelConfig); // 创建UserAIBot对象
        user.setYunxinConfig(pushObj.getString(13)); // 设置yunxinConfig
        user.setValidFlag(pushObj.getInteger(14)); // 设置validFlag
        user.setBusiness(pushObj.getInteger(17)); // 设置business
        user.setLevel(pushObj.getInteger(18)); // 设置level
        user.setOwnerid(pushObj.getString(19)); // 设置ownerId
        user.setToken(pushObj.getString(20)); // 设置token
        return user;
    }

    /**
     * 转换SDK返回的数据为RAGInfo列表
     *
     * @param json SDK获取到的json字符串
     * @return RAGInfo列表
     */
    public static List<V2NIMAIRAGInfo> parseRAGInfoList(String json) {
        // A null or empty string returns null, while a valid JSON array with zero elements returns
        // an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            List<V2NIMAIRAGInfo> infoList = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws when an element is not an object, which lands in the catch
                // and discards the whole list, not just that element.
                JSONObject object = array.getJSONObject(i);
                // optString gives an empty string for a missing key, so absent fields become ""
                // rather than null.
                String name = object.optString("name");
                String icon = object.optString("icon");
                String title = object.optString("title");
                String desc = object.optString("desc");
                // Either key is accepted, and "desc" wins when it is non-empty:
                // {"desc":"a","description":"b"} gives "a", while {"description":"b"} gives "b".
                if (TextUtils.isEmpty(desc)) {
                    desc = object.optString("description");
                }
                // A missing or non-numeric time becomes 0.
                long time = object.optLong("time");
                String url = object.optString("url");
                V2NIMAIRAGInfo info = new V2NIMAIRAGInfo(name, icon, title, desc, time, url);
                infoList.add(info);
            }
            return infoList;
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("V2AiProtocolTransfer", "fromJson: parse json failed, json=" + json, e);
        }
        return null;
    }

    /**
     * Produces {"msg":...,"type":...} for tag 4 of the proxy call packet. A null content returns
     * null instead of an empty object.
     */
    public static String contentToJson(V2NIMAIModelCallContent content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("msg", content.getMsg());
            object.put("type", content.getType());
            return object.toString();
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("V2AiProtocolTransfer", "toJson V2NIMAIModelCallContent error", e);
        }
        return null;
    }

    /**
     * A null or empty list returns null rather than "[]", so the messages tag receives null in
     * that case.
     */
    public static String messageListToJson(List<V2NIMAIModelCallMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (V2NIMAIModelCallMessage message : messages) {
                JSONObject object = new JSONObject();
                // The role key is written only when a role is set, using its getValue() form. A
                // message without a role yields an object without that key.
                if (message.getRole() != null) {
                    object.put("role", message.getRole().getValue());
                }
                object.put("msg", message.getMsg());
                object.put("type", message.getType());
                array.put(object);
            }
            return array.toString();
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("V2AiProtocolTransfer", "toJson V2NIMAIModelCallMessage list error", e);
        }
        return null;
    }

    /**
     * Writes the four tuning fields under camelCase keys. This is the same naming that
     * parseModelConfig reads back for maxTokens, topP and temperature.
     */
    public static String modelConfigParamsToJson(V2NIMAIModelConfigParams modelConfigParams) {
        if (modelConfigParams == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("prompt", modelConfigParams.getPrompt());
            object.put("maxTokens", modelConfigParams.getMaxTokens());
            object.put("topP", modelConfigParams.getTopP());
            object.put("temperature", modelConfigParams.getTemperature());
            return object.toString();
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("V2NIMAIModelConfigParams", "toJson error", e);
        }
        return null;
    }

    /**
     * Mirrors parseRAGInfoList: the description goes under "desc", the first key the parser
     * checks, so the output parses back to the same fields.
     */
    public static String ragListToJson(List<V2NIMAIRAGInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (V2NIMAIRAGInfo ragInfo : list) {
                JSONObject object = new JSONObject();
                object.put("name", ragInfo.getName());
                object.put("icon", ragInfo.getIcon());
                object.put("title", ragInfo.getTitle());
                object.put("desc", ragInfo.getDescription());
                object.put("time", ragInfo.getTime());
                object.put("url", ragInfo.getUrl());
                array.put(object);
            }
            return array.toString();
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("V2AiProtocolTransfer", "toJsonOfRAGList error", e);
        }
        return null;
    }

    /**
     * Reads the same profile tags as parseUserAIBot but builds the generic AIUser. Tag 11 becomes
     * the model type and tag 12 is decoded into a config. The app id and the bot-only tags 13, 14
     * and 17 to 20 are not read.
     */
    public static com.netease.nimlib.v2.aiprotocol.model.AIUser parseAIUser(Property pushObj) {
        if (pushObj == null) {
            return null;
        }
        String accid = pushObj.getString(1);
        String name = pushObj.getString(3);
        String icon = pushObj.getString(4);
        String sign = pushObj.getString(5);
        int gender = pushObj.getInteger(6);
        String email = pushObj.getString(7);
        String birth = pushObj.getString(8);
        String mobile = pushObj.getString(9);
        String ex = pushObj.getString(10);
        int aiModelType = pushObj.getInteger(11);
        String modelConfig = pushObj.getString(12);
        long createTime = pushObj.getLong(15);
        long updateTime = pushObj.getLong(16);
        // When tag 12 is empty or not valid JSON, parseModelConfig returns null and the user is
        // still built, just without a model config.
        return new com.netease.nimlib.v2.aiprotocol.model.AIUser(accid, name, icon, sign, email, birth, mobile, gender, ex, createTime, updateTime, aiModelType, parseModelConfig(modelConfig)); // 创建AIUser对象
    }

    private static V2NIMAIModelConfig parseModelConfig(String modelConfig) {
        if (TextUtils.isEmpty(modelConfig)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(modelConfig);
            V2NIMAIModelConfig config = new V2NIMAIModelConfig();
            // Model and prompt are always set, defaulting to "" when absent. The numeric fields
            // are set only when their key exists, so otherwise the config keeps its own defaults.
            config.setModel(object.optString("model"));
            config.setPrompt(object.optString("prompt"));
            if (object.has("maxTokens")) {
                config.setMaxTokens(object.optInt("maxTokens"));
            }
            if (object.has("topP")) {
                config.setTopP(object.optDouble("topP"));
            }
            if (object.has("temperature")) {
                config.setTemperature(object.optDouble("temperature"));
            }
            // The value is fetched with getString, which turns a nested JSON array into its text
            // form, and is then handed to JsonListUtil.parseStringList.
            if (object.has("prompt_keys")) {
                List<String> promptKeys = JsonListUtil.parseStringList(object.getString("prompt_keys"));
                if (promptKeys != null) {
                    config.setPromptKeys(promptKeys);
                }
                config.setPromptKeys(promptKeys);
            }
            return config;
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2AiProtocolTransfer", "parseModelConfig failed, modelConfig=" + modelConfig, e);
        }
        return null;
    }

    /**
     * Never returns null: a null params gives an empty Property, so callers always have a packet
     * to send or inspect.
     */
    public static Property buildProxyCallPacket(V2NIMProxyAIModelCallParams params) {
        Property packet = new Property();
        if (params == null) {
            return packet;
        }
        packet.put(1, params.getAccountId()); // accid
        packet.put(3, params.getRequestId()); // requestId
        // Nested objects travel as JSON strings. A helper's null result, from missing input or a
        // serialisation error, is put as it is.
        packet.put(4, contentToJson(params.getContent())); // content
        packet.put(2, messageListToJson(params.getMessages())); // messages
        packet.put(5, params.getPromptVariables()); // promptVariables
        packet.put(6, modelConfigParamsToJson(params.getModelConfigParams())); // modelConfigParams
        V2NIMProxyAICallAntispamConfig antispamConfig = params.getAntispamConfig();
        // Tags 7 and 8 are written only when an antispam config exists, so without one the packet
        // carries neither tag.
        if (antispamConfig != null) {
            packet.put(7, antispamConfig.getAntispamBusinessId()); // antispamBusinessId
            packet.put(8, antispamConfig.isAntispamEnabled() ? 1 : 0); // antispamEnabled
        }
        // The stream flag is always written, as the int 1 for streaming and 0 otherwise, in the
        // same encoding as tag 8.
        packet.put(9, params.isAIStream() ? 1 : 0); // aiStream
        return packet;
    }
}
