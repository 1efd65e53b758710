/*
 * Converts a message to and from a flat map whose keys are integer field ids. toJsonString casts
 * the IMMessage to IMMessageImpl, builds the map with buildMessageMap and hands it to
 * MsgOptionSerializer for text output. restoreMessage goes the other way: parseParams reads a JSON
 * object keyed by decimal field ids into a FriendInfoPacket with every value as a string, and
 * MessageFactory.fromPacket turns that packet back into a message. Every method is static and no
 * state is shared between calls.
 */
package com.netease.nimlib.migration;

import android.text.TextUtils;

import com.netease.nimlib.ai.RagInfoParser;
import com.netease.nimlib.push.ClientInfo;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.msg.constant.NIMMessageAIStatus;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageRobotInfo;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.NIMMessageAIConfig;
import com.netease.nimlib.sdk.msg.model.NIMMessageStreamConfig;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageFactory;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.TimeConsumingStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageConverter {

    /**
     * Fields 0, 1, 2, 4, 7, 8, 11, 12, 28, 39, 66 and 106 are always written. Most optional string
     * fields are written only when non-empty, and most numeric ones only when positive, so unset
     * values are absent from the map rather than stored as empty or zero.
     */
    private static HashMap<Integer, Object> buildMessageMap(IMMessageImpl impl, String clientId) {
        HashMap<Integer, Object> result = new HashMap<Integer, Object>();
        result.put(0, impl.getSessionType().getValue());
        result.put(1, impl.getSessionId());
        result.put(2, impl.getFromAccount());
        result.put(4, impl.getFromClientType());
        // Field 5 is written only when the session id equals the clientId argument, and its value
        // comes from ClientInfo.getClientId() rather than from that argument.
        if (impl.getSessionId().equals(clientId)) {
            result.put(5, ClientInfo.getClientId());
        }
        String fromNick = impl.getFromNick();
        if (!TextUtils.isEmpty(fromNick)) {
            result.put(6, fromNick);
        }
        result.put(7, impl.getTime());
        result.put(8, impl.getMsgType().getValue());
        String content = impl.getContent();
        if (!TextUtils.isEmpty(content)) {
            result.put(9, content);
        }
        String attach = impl.getAttachStr(true);
        if (!TextUtils.isEmpty(attach)) {
            result.put(10, attach);
        }
        result.put(11, impl.getUuid());
        result.put(12, impl.getServerId());
        String ext = impl.getRemoteExtensionStr();
        if (!TextUtils.isEmpty(ext)) {
            result.put(15, ext);
        }
        String pushPayload = impl.getPushPayloadStr();
        if (!TextUtils.isEmpty(pushPayload)) {
            result.put(16, pushPayload);
        }
        String pushContent = impl.getPushContent();
        if (!TextUtils.isEmpty(pushContent)) {
            result.put(17, pushContent);
        }
        MemberPushOption pushOption = impl.getMemberPushOption();
        if (pushOption != null) {
            List<String> forceList = pushOption.getForcePushList();
            String forceStr;
            if (forceList == null) {
                // no explicit list means every member
                forceStr = "#%@all@%#";
            } else {
                // A non-null list, even an empty one, is joined by MsgOptionSerializer instead of
                // using the all-members marker.
                forceStr = MsgOptionSerializer.joinList(forceList);
            }
            result.put(18, forceStr);
            // Once a push option exists, fields 19 and 20 are written even when the force-push
            // content is null.
            result.put(19, pushOption.getForcePushContent());
            result.put(20, pushOption.isForcePush() ? 1 : 0);
        }

        NIMAntiSpamOption antiSpamOption = impl.getNIMAntiSpamOption();
        if (antiSpamOption != null) {
            // Flag 21 is set to 1 only together with the content in field 22, while field 25 is
            // written whenever the option exists.
            if (!TextUtils.isEmpty(antiSpamOption.content)) {
                result.put(21, 1);
                result.put(22, antiSpamOption.content);
            }
            if (!TextUtils.isEmpty(antiSpamOption.antiSpamConfigId)) {
                result.put(23, antiSpamOption.antiSpamConfigId);
            }
            result.put(25, antiSpamOption.enable ? 1 : 0);
        }
        // Booleans are encoded as 1 for true and 0 for false throughout the map.
        result.put(106, impl.isInBlackList() ? 1 : 0);
        CustomMessageConfig config = impl.getConfig();
        if (config != null) {
            result.put(107, config.enablePush ? 1 : 0);
            result.put(109, config.enableUnreadCount ? 1 : 0);
            result.put(110, config.enablePushNick ? 1 : 0);
        }
        result.put(28, impl.isSessionUpdate() ? 1 : 0);
        MsgThreadOption threadOption = impl.getThreadOption();
        // The reply and thread reference fields 29 to 38 are written only when isThread() returns
        // false, and they are then written even if individual values are null.
        if (!impl.isThread()) {
            result.put(29, threadOption.getReplyMsgFromAccount());
            result.put(30, threadOption.getReplyMsgToAccount());
            result.put(31, threadOption.getReplyMsgTime());
            result.put(32, threadOption.getReplyMsgIdServer());
            result.put(33, threadOption.getReplyMsgIdClient());
            result.put(34, threadOption.getThreadMsgFromAccount());
            result.put(35, threadOption.getThreadMsgToAccount());
            result.put(36, threadOption.getThreadMsgTime());
            result.put(37, threadOption.getThreadMsgIdServer());
            result.put(38, threadOption.getThreadMsgIdClient());
        }
        result.put(39, impl.isDeleted() ? 1 : 0);

        String callbackExtension = impl.getCallbackExtension();
        if (!TextUtils.isEmpty(callbackExtension)) {
            result.put(40, callbackExtension);
        }

        int subtype = impl.getSubtype();
        // A subtype of 0 or below is treated as unset and omitted.
        if (subtype > 0) {
            result.put(41, subtype);
        }

        String antiCheating = impl.getYidunAntiCheating();
        if (!TextUtils.isEmpty(antiCheating)) {
            result.put(42, antiCheating);
        }

        String env = impl.getEnv();
        if (!TextUtils.isEmpty(env)) {
            result.put(43, env);
        }

        String yidunAntiSpamExt = impl.getYidunAntiSpamExt();
        if (!TextUtils.isEmpty(yidunAntiSpamExt)) {
            result.put(44, yidunAntiSpamExt);
        }

        String yidunAntiSpamRes = impl.getYidunAntiSpamRes();
        if (!TextUtils.isEmpty(yidunAntiSpamRes)) {
            result.put(45, yidunAntiSpamRes);
        }

        TimeConsumingStatistics timeConsumingStatistics = impl.getTimeConsumingStatistics();
        if (timeConsumingStatistics != null) {
            // Timing statistics are stored as the text of their JSON object, not as a nested
            // object.
            result.put(46, timeConsumingStatistics.toJsonObject().toString());
        }

        MessageRobotInfo messageRobotInfo = impl.getRobotInfo();
        if (messageRobotInfo != null) {
            result.put(47, messageRobotInfo.getFunction());
            result.put(48, messageRobotInfo.getTopic());
            result.put(49, messageRobotInfo.getCustomContent());
            result.put(50, messageRobotInfo.getAccount());
        }

        // The AI config and the stream config both write fields 65 and 67 and both pick the RAG
        // list. The stream config block runs second, so its values win: for an AI config with
        // isAIStream false plus a stream config, field 65 ends as the integer 1.
        NIMMessageAIConfig aiConfig = impl.getAIConfig();
        List<NIMAIRAGInfo> ragInfos = null;
        if (aiConfig != null) {
            result.put(56, aiConfig.getAccountId());
            NIMMessageAIStatus status = aiConfig.getAIStatus();
            if (status != null) {
                result.put(55, status.getValue());
            }
            result.put(65, aiConfig.isAIStream());
            result.put(67, aiConfig.getAIStreamStatus().getValue());
            ragInfos = aiConfig.getAIRAGs();
        }
        NIMMessageStreamConfig streamConfig = impl.getStreamConfig();
        if (streamConfig != null) {
            result.put(65, 1);
            result.put(67, streamConfig.getStatus().getValue());
            ragInfos = streamConfig.getRags();
        }
        // Field 66 is written even when neither config supplied a list and ragInfos is still null.
        result.put(66, RagInfoParser.serialize(ragInfos));

        // Only positive AI error codes and modify times are written, so 0 means unset.
        if (impl.getAIErrorCode() > 0) {
            result.put(61, impl.getAIErrorCode());
        }

        long modifyTime = impl.getModifyTime();
        if (modifyTime > 0) {
            result.put(62, modifyTime);
        }

        String modifyAccountId = impl.getModifyAccountId();
        if (!TextUtils.isEmpty(modifyAccountId)) {
            result.put(63, modifyAccountId);
        }

        return result;
    }

    /**
     * Returns null when the JSON cannot be parsed. Otherwise the message is rebuilt through the
     * same packet path as the one fromPacket is called with.
     */
    public static IMMessageImpl restoreMessage(String params, String clientId) {
        FriendInfoPacket packet = parseParams(params);
        if (packet == null) {
            return null;
        }
        return MessageFactory.fromPacket(packet, false, false, clientId);
    }

    public static String toJsonString(IMMessage msg, String clientId) {
        HashMap<Integer, Object> msgMap = buildMessageMap((IMMessageImpl) msg, clientId);
        return MsgOptionSerializer.serialize(msgMap);
    }

    /**
     * Each key must be a decimal integer and becomes the packet field id. Each value is stored via
     * String.valueOf, so {"8":0} becomes put(8, "0"), and nested objects become their JSON text.
     * Malformed JSON yields null, but a non-numeric key throws NumberFormatException, which this
     * catch does not handle.
     */
    public static FriendInfoPacket parseParams(String json) {
        try {
            FriendInfoPacket packet = new FriendInfoPacket();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                int protocolId = Integer.valueOf(key);
                packet.put(protocolId, String.valueOf(jsonObject.get(key)));
            }
            return packet;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
