/*
 * Converts AI data between app objects, numbered-field packets and JSON text. toPacket flattens
 * proxy model call params into a FriendInfoPacket, using contentToJson, messagesToJson and
 * configParamsToJson to turn nested objects into JSON strings. fromPacket rebuilds an AIUser from
 * a packet and parses the model-config JSON inside it. ragListToJson and ragListFromJson convert
 * RAG info lists to and from a JSON array. The JSON conversion methods log a failure and return
 * null instead of throwing, and they also return null for null or empty input.
 */
package com.netease.nimlib.ai;

import android.text.TextUtils;

import com.netease.nimlib.ai.model.AIUser;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.netease.nimlib.sdk.ai.params.NIMAIModelConfigParams;
import com.netease.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;
import com.netease.nimlib.util.JsonListUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RagInfoParser {
    /**
     * A null params yields an empty packet, not null. Booleans are written as 1 or 0. Keys 7 and 8
     * are written only when an antispam config exists, so their absence means no config was given.
     */
    public static FriendInfoPacket toPacket(NIMProxyAIModelCallParams params) {
        FriendInfoPacket packet = new FriendInfoPacket();

        if (params == null) {
            return packet;
        }

        packet.put(1, params.getAccountId());
        packet.put(3, params.getRequestId());
        packet.put(4, contentToJson(params.getContent()));
        packet.put(2, messagesToJson(params.getMessages()));
        packet.put(5, params.getPromptVariables());

        String modelConfigJson = configParamsToJson(params.getModelConfigParams());
        packet.put(6, modelConfigJson);

        NIMProxyAICallAntispamConfig antispamConfig = params.getAntispamConfig();
        if (antispamConfig != null) {
            packet.put(7, antispamConfig.getAntispamBusinessId());
            packet.put(8, antispamConfig.isAntispamEnabled() ? 1 : 0);
        }
        packet.put(9, params.isAIStream() ? 1 : 0);

        return packet;
    }

    /**
     * Text that is not a JSON array, or any element that is not a JSON object, throws and is
     * caught below, so one bad element discards the whole list and null is returned. Missing
     * string fields come back as empty strings and a missing time as 0.
     */
    public static List<NIMAIRAGInfo> ragListFromJson(String json) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<NIMAIRAGInfo> mList = null;

        try {
            JSONArray items = new JSONArray(json);
            mList = new ArrayList<>(items.length());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);

                String name = item.optString("name");
                String icon = item.optString("icon");
                String title = item.optString("title");
                String desc = item.optString("desc");
                // Either key is accepted for the description. For example, {"description":"d"} has
                // no desc, so desc becomes "d"; when desc is present and non-empty, it wins.
                if (TextUtils.isEmpty(desc)) {
                    desc = item.optString("description");
                }
                long time = item.optLong("time");
                String url = item.optString("url");

                mList.add(new NIMAIRAGInfo(name, icon, title, desc, time, url));
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("AIProtocolTransfer", "fromJson: parse json failed, json=" + json, e);
            return null;
        }

        return mList;
    }

    /**
     * A null or empty list gives null, not "[]". The description is written under "desc", which
     * ragListFromJson reads first, so output from here parses back with the same fields.
     */
    public static String ragListToJson(List<NIMAIRAGInfo> ragList) {
        if (ragList == null || ragList.isEmpty()) {
            return null;
        }

        String json = null;

        try {
            JSONArray array = new JSONArray();

            for (NIMAIRAGInfo ragInfo : ragList) {
                JSONObject item = new JSONObject();
                item.put("name", ragInfo.getName());
                item.put("icon", ragInfo.getIcon());
                item.put("title", ragInfo.getTitle());
                item.put("desc", ragInfo.getDescription());
                item.put("time", ragInfo.getTime());
                item.put("url", ragInfo.getUrl());

                array.put(item);
            }

            json = array.toString();
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("AIProtocolTransfer", "toJsonOfRAGList error", e);
            return null;
        }

        return json;
    }

    /**
     * Scalar fields are read straight from their packet keys; only key 12 needs parsing, as
     * model-config JSON. maxTokens, topP and temperature are set only when their key is present,
     * otherwise their setters are never called.
     */
    public static AIUser fromPacket(FriendInfoPacket packet) {
        if (packet == null) {
            return null;
        }

        AIUser aiUser = new AIUser();
        aiUser.setAccountId(packet.getString(1));
        aiUser.setName(packet.getString(3));
        aiUser.setIcon(packet.getString(4));
        aiUser.setIntro(packet.getString(5));
        aiUser.setType(Integer.valueOf(packet.getInteger(6)));
        aiUser.setWelcome(packet.getString(7));
        aiUser.setWelcomeMessage(packet.getString(8));
        aiUser.setPrompt(packet.getString(9));
        aiUser.setPromptVariables(packet.getString(10));
        aiUser.setModelType(NIMAIModelType.typeOfValue(packet.getInteger(11)));

        String modelConfigJson = packet.getString(12);
        NIMAIModelConfig modelConfig = null;

        // If the JSON text is invalid, the exception comes before the config is created and
        // modelConfig stays null. If a later step throws, the partly filled config is still set on
        // the user.
        if (!TextUtils.isEmpty(modelConfigJson)) {
            try {
                JSONObject jsonObject = new JSONObject(modelConfigJson);

                modelConfig = new NIMAIModelConfig();
                modelConfig.setModel(jsonObject.optString("model"));
                modelConfig.setPrompt(jsonObject.optString("prompt"));

                if (jsonObject.has("maxTokens")) {
                    modelConfig.setMaxTokens(jsonObject.optInt("maxTokens"));
                }

                if (jsonObject.has("topP")) {
                    modelConfig.setTopP(jsonObject.optDouble("topP"));
                }

                if (jsonObject.has("temperature")) {
                    modelConfig.setTemperature(jsonObject.optDouble("temperature"));
                }

                if (jsonObject.has("prompt_keys")) {
                    // getString requires the key to hold a value; its text is passed to
                    // JsonListUtil.toStringList to get the prompt keys.
                    String promptKeys = jsonObject.getString("prompt_keys");
                    List<String> promptVariables = JsonListUtil.toStringList(promptKeys);
                    if (null != promptVariables) {
                        modelConfig.setPromptKeys(promptVariables);
                    }
                    modelConfig.setPromptKeys(promptVariables);
                }

            } catch (Exception e) {
                LogFacade.logErrorWithThrowable("AIProtocolTransfer", "fromPropertyToAiUser: parse modelConfig failed, modelConfig=" + modelConfigJson, e);
            }
        }
        aiUser.setModelConfig(modelConfig);

        aiUser.setActiveStatus(packet.getLong(15));

        aiUser.setStatus(packet.getLong(16));

        return aiUser;
    }

    /**
     * Null content gives null, and a JSONException is logged and also gives null.
     */
    public static String contentToJson(NIMAIModelCallContent content) {
        if (content == null) {
            return null;
        }
        String json = null;
        try {
            JSONObject root = new JSONObject();
            root.put("msg", content.getMsg());
            root.put("type", content.getType());

            json = root.toString();
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("AIProtocolTransfer", "toJson NIMAIModelCallContent error", e);
            return null;
        }
        return json;
    }

    /**
     * Each message becomes an object with msg and type. The role is written as its getValue()
     * result and left out when it is null.
     */
    public static String messagesToJson(List<NIMAIModelCallMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return null;
        }

        String json = null;
        try {
            JSONArray root = new JSONArray();
            for (NIMAIModelCallMessage item : messages) {
                JSONObject jsonObject = new JSONObject();

                if (item.getRole() != null) {
                    jsonObject.put("role", item.getRole().getValue());
                }
                jsonObject.put("msg", item.getMsg());
                jsonObject.put("type", item.getType());

                root.put(jsonObject);
            }

            json = root.toString();
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("AIProtocolTransfer", "toJson NIMAIModelCallMessage list error", e);
            return null;
        }

        return json;
    }

    /**
     * All four settings are written every time, whereas fromPacket reads the numeric ones back
     * only when their key is present.
     */
    public static String configParamsToJson(NIMAIModelConfigParams params) {
        if (params == null) {
            return null;
        }
        String json = null;
        try {
            JSONObject root = new JSONObject();
            root.put("prompt", params.getPrompt());
            root.put("maxTokens", params.getMaxTokens());
            root.put("topP", params.getTopP());
            root.put("temperature", params.getTemperature());

            json = root.toString();
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("NIMAIModelConfigParams", "toJson error", e);
            return null;
        }
        return json;
    }
}
