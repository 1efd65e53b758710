/*
 * Converts a message to and from a flat JSON text whose keys are numeric strings, so a message can
 * be stored as a string and rebuilt later. Reading parses the text and copies each key that is
 * present into a new message, grouping related keys into push, antispam, message, route, robot,
 * thread, stream and AI sub-objects. A present key whose value cannot be read makes the whole read
 * return null. Writing walks the same groups and emits the keys the reader looks for, with
 * booleans as 1 or 0. The session ID is derived from session type, sender, receiver and the
 * logged-in account, so that account must be known when a message is read.
 */
package com.netease.nimlib.sdk.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.v2.aiprotocol.AiProtocolTransfer;
import com.netease.nimlib.v2.message.AttachmentParser;
import com.netease.nimlib.v2.message.impl.MessageReferImpl;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.local.session.V2MessageConverter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ValueLogHelper;

/**
 * Holds only static methods and a constant log tag, so calls share no state and need no instance
 * or setup order.
 */
public class V2NIMMessageConverter {
    /**
     * Tag passed to every error log written by the read and write paths below.
     */
    private static final String TAG = "V2NIMMessageConverter";

    // 读取message
    public static V2NIMMessage messageDeserialization(String message) {
        // Null or empty input returns null without logging anything.
        if (TextUtils.isEmpty(message)) {
            return null;
        }

        JSONObject messageJsonObject;
        try {
            // Text that is not a JSON object is logged in full together with the exception, and
            // the read returns null.
            messageJsonObject = new JSONObject(message);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "messageDeserialization exception, msg format error, msg = " + message, e);
            return null;
        }

        // The result starts empty. Each block below sets a field only when its key is present, so
        // absent keys keep the defaults of V2NIMMessageImpl. A present key with an unreadable
        // value aborts the whole read with null, so one bad field drops the entire message.
        V2NIMMessageImpl item = new V2NIMMessageImpl();
        V2NIMConversationType conversationType = null;
        // -1 stands for a missing key "0". sessionIdOfMsg treats it like any session type other
        // than 0 and 2 and returns the receiver ID, while conversationType stays null.
        int sessionType = -1;
        try {
            if (messageJsonObject.has("0")) {
                // getInt accepts numbers and numeric strings. A value that cannot be turned into
                // an int throws, and the catch below logs the raw field and returns null.
                sessionType = messageJsonObject.getInt("0");
                SessionTypeEnum sessionTypeEnum = SessionTypeEnum.typeOfValue(sessionType);
                conversationType = V2MessageConverter.convertConversationType(sessionTypeEnum);
                item.setConversationType(conversationType);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "0", new StringBuilder("messageDeserialization exception, conversationType error, conversationType = "), TAG, e);
            return null;
        }

        String receiverId = null;
        try {
            if (messageJsonObject.has("1")) {
                receiverId = messageJsonObject.getString("1");
                item.setReceiverId(receiverId);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "1", new StringBuilder("messageDeserialization exception, receiverId error, receiverId = "), TAG, e);
            return null;
        }

        String senderId = null;
        try {
            if (messageJsonObject.has("2")) {
                senderId = messageJsonObject.getString("2");
                item.setSenderId(senderId);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "2", new StringBuilder("messageDeserialization exception, senderId error,senderId = "), TAG, e);
            return null;
        }

        // This has to run after keys "0", "1" and "2" are read, because the session ID comes from
        // the session type, sender and receiver. The conversation ID then combines that session ID
        // with the conversation type, and either of them may be null at this point.
        String accountId = AccountManager.getAccount();
        String sessionId = sessionIdOfMsg(sessionType, senderId, receiverId, accountId);
        item.setSessionId(sessionId);
        item.setConversationId(V2NIMConversationIdUtil.conversationId(sessionId, conversationType));

        try {
            if (messageJsonObject.has("4")) {
                int fromClientType = messageJsonObject.getInt("4");
                item.setFromClientType(fromClientType);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "4", new StringBuilder("messageDeserialization exception, fromClientType error, fromClientType = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("6")) {
                String fromNick = messageJsonObject.getString("6");
                item.setFromNick(fromNick);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "6", new StringBuilder("messageDeserialization exception, fromNick error, fromNick = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("7")) {
                long createTime = messageJsonObject.getLong("7");
                item.setCreateTime(createTime);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "7", new StringBuilder("messageDeserialization exception, createTime error, createTime = "), TAG, e);
            return null;
        }

        V2NIMMessageType messageType = null;
        try {
            if (messageJsonObject.has("8")) {
                // The type is kept in a local because attachment parsing further down needs it. If
                // key "8" is missing it stays null and is passed on as null.
                int msgTy = messageJsonObject.getInt("8");
                messageType = V2NIMMessageType.typeOfValue(msgTy);
                item.setMessageType(messageType);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "8", new StringBuilder("messageDeserialization exception, messageType error, messageType = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("9")) {
                String text = messageJsonObject.getString("9");
                item.setText(text);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "9", new StringBuilder("messageDeserialization exception, text error, text = "), TAG, e);
            return null;
        }

        // Subtype defaults to 0 and is read before key "10" because the attachment parser takes
        // both type and subtype. Moving this block below the attachment block would parse every
        // attachment with subtype 0.
        int subtype = 0;
        try {
            if (messageJsonObject.has("41")) {
                subtype = messageJsonObject.getInt("41");
                item.setSubType(subtype);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "41", new StringBuilder("messageDeserialization exception, subtype error, subtype = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("10")) {
                String attachment = messageJsonObject.getString("10");
                // The message stores the parsed attachment object built from type, subtype and raw
                // text, not the raw string itself.
                item.setAttachment(AttachmentParser.getInstance().parseAttachment(messageType, subtype, attachment));
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "10", new StringBuilder("messageDeserialization exception, attachment error, attachment = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("11")) {
                String messageClientId = messageJsonObject.getString("11");
                item.setMessageClientId(messageClientId);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "11", new StringBuilder("messageDeserialization exception, messageClientId error, messageClientId = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("12")) {
                long messageServerId = messageJsonObject.getLong("12");
                item.setServerId2(messageServerId);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "12", new StringBuilder("messageDeserialization exception, messageServerId error, messageServerId = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("15")) {
                String serverExtension = messageJsonObject.getString("15");
                item.setServerExtension(serverExtension);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "15", new StringBuilder("messageDeserialization exception, serverExtension error, serverExtension = "), TAG, e);
            return null;
        }

        // The builder is created without a condition and built after the last push key. As a
        // result every message read here carries a push config, even when none of keys "107",
        // "16", "17", "110", "19", "20" or "18" is present. Options that were never set keep the
        // builder's defaults.
        V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder pushConfigBuilder = V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder();
        try {
            if (messageJsonObject.has("107")) {
                // Flags are stored as integers and only exactly 1 means true: 0, 2 or -1 all give
                // false. This matches the writer, which emits 1 or 0.
                boolean pushEnable = messageJsonObject.getInt("107") == 1;
                pushConfigBuilder.withPushEnabled(pushEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "107", new StringBuilder("messageDeserialization exception, pushConfig error, pushEnable = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("16")) {
                String pushPayload = messageJsonObject.getString("16");
                pushConfigBuilder.withPayload(pushPayload);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "16", new StringBuilder("messageDeserialization exception, pushConfig error, pushPayload = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("17")) {
                String pushContent = messageJsonObject.getString("17");
                pushConfigBuilder.withContent(pushContent);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "17", new StringBuilder("messageDeserialization exception, pushConfig error, pushContent = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("110")) {
                boolean needPushNick = (messageJsonObject.getInt("110") == 1);
                pushConfigBuilder.withPushNickEnabled(needPushNick);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "110", new StringBuilder("messageDeserialization exception, pushConfig error, needPushNick = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("19")) {
                String forcePushContent = messageJsonObject.getString("19");
                pushConfigBuilder.withForcePushContent(forcePushContent);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "19", new StringBuilder("messageDeserialization exception, pushConfig error, forcePushContent = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("20")) {
                boolean isForcePush = messageJsonObject.getInt("20") == 1;
                pushConfigBuilder.withForcePush(isForcePush);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "20", new StringBuilder("messageDeserialization exception, pushConfig error, isForcePush = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("18")) {
                // optString returns an empty string instead of throwing. An empty value is
                // skipped, so the builder keeps its default list. A non-empty value is split by
                // MsgOptionSerializer, the same helper that joins the list on the write path.
                String forcePushList = messageJsonObject.optString("18");
                if (!TextUtils.isEmpty(forcePushList)) {
                    pushConfigBuilder.withForcePushAccountIds(MsgOptionSerializer.parseAccountIds(forcePushList));
                }
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "18", new StringBuilder("messageDeserialization exception, pushConfig error, forcePushList = "), TAG, e);
            return null;
        }
        item.setPushConfig(pushConfigBuilder.build());

        // Built unconditionally like the push config. The custom message is taken from key "22"
        // alone; the "21" flag that the writer emits is not consulted here.
        V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder antispamConfigBuilder = V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder();
        try {
            if (messageJsonObject.has("22")) {
                String antispamCustomMessage = messageJsonObject.getString("22");
                antispamConfigBuilder.withAntispamCustomMessage(antispamCustomMessage);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "22", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamCustomMessage = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("25")) {
                boolean antispamEnabled = messageJsonObject.getInt("25") == 1;
                antispamConfigBuilder.withAntispamEnabled(antispamEnabled);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "25", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamEnabled = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("23")) {
                String antispamBusinessId = messageJsonObject.getString("23");
                antispamConfigBuilder.withAntispamBusinessId(antispamBusinessId);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "23", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamBusinessId = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("42")) {
                String antispamCheating = messageJsonObject.getString("42");
                antispamConfigBuilder.withAntispamCheating(antispamCheating);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "42", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamCheating = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("44")) {
                String antispamExtension = messageJsonObject.getString("44");
                antispamConfigBuilder.withAntispamExtension(antispamExtension);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "44", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamExtension = "), TAG, e);
            return null;
        }
        item.setAntispamConfig(antispamConfigBuilder.build());

        // Also built unconditionally. A key missing here, such as "26" (which the writer omits
        // when read receipts are off), leaves that option at the builder default.
        V2NIMMessageConfig.V2NIMMessageConfigBuilder messageConfigBuilder = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder();
        try {
            if (messageJsonObject.has("26")) {
                boolean readReceiptEnabled = messageJsonObject.getInt("26") == 1;
                messageConfigBuilder.withReadReceiptEnabled(readReceiptEnabled);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "26", new StringBuilder("messageDeserialization exception, messageConfig error, readReceiptEnabled = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("28")) {
                boolean lastMessageUpdateEnabled = messageJsonObject.getInt("28") == 1;
                messageConfigBuilder.withLastMessageUpdateEnabled(lastMessageUpdateEnabled);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "28", new StringBuilder("messageDeserialization exception, messageConfig error, lastMessageUpdateEnabled = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("100")) {
                boolean historyEnable = messageJsonObject.getInt("100") == 1;
                messageConfigBuilder.withHistoryEnabled(historyEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "100", new StringBuilder("messageDeserialization exception, messageConfig error, historyEnable = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("101")) {
                boolean roamingEnable = messageJsonObject.getInt("101") == 1;
                messageConfigBuilder.withRoamingEnabled(roamingEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "101", new StringBuilder("messageDeserialization exception, messageConfig error, roamingEnable = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("102")) {
                boolean onlineSyncEnable = messageJsonObject.getInt("102") == 1;
                messageConfigBuilder.withOnlineSyncEnabled(onlineSyncEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "102", new StringBuilder("messageDeserialization exception, messageConfig error, onlineSyncEnabled = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("108")) {
                boolean offlineEnable = messageJsonObject.getInt("108") == 1;
                messageConfigBuilder.withOfflineEnabled(offlineEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "108", new StringBuilder("messageDeserialization exception, messageConfig error, offlineEnabled = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("109")) {
                boolean unreadEnable = messageJsonObject.getInt("109") == 1;
                messageConfigBuilder.withUnreadEnabled(unreadEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "109", new StringBuilder("messageDeserialization exception, messageConfig error, unreadEnabled = "), TAG, e);
            return null;
        }
        item.setMessageConfig(messageConfigBuilder.build());

        // Thread-root keys "34" to "38" are each optional. Finding any one of them sets
        // hasThreadParent, and the parts that are missing stay null or 0 in the reference.
        boolean hasThreadParent = false;
        String threadRootSenderId = null;
        try {
            if (messageJsonObject.has("34")) {
                threadRootSenderId = messageJsonObject.getString("34");
                hasThreadParent = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "34", new StringBuilder("messageDeserialization exception, threadRootSenderId error, threadRoot senderId = "), TAG, e);
            return null;
        }

        String threadRootReceiverId = null;
        try {
            if (messageJsonObject.has("35")) {
                threadRootReceiverId = messageJsonObject.getString("35");
                hasThreadParent = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "35", new StringBuilder("messageDeserialization exception, threadRootReceiverId error, threadRoot receiverId = "), TAG, e);
            return null;
        }

        long threadRootCreateTime = 0;
        try {
            if (messageJsonObject.has("36")) {
                threadRootCreateTime = messageJsonObject.getLong("36");
                hasThreadParent = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "36", new StringBuilder("messageDeserialization exception, threadRootCreateTime error, threadRoot createTime = "), TAG, e);
            return null;
        }

        long threadRootMessageServerId = 0;
        try {
            if (messageJsonObject.has("37")) {
                threadRootMessageServerId = messageJsonObject.getLong("37");
                hasThreadParent = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "37", new StringBuilder("messageDeserialization exception, threadRootMessageServerId error, threadRoot messageServerId = "), TAG, e);
            return null;
        }

        String threadRootMessageClientId = null;
        try {
            if (messageJsonObject.has("38")) {
                threadRootMessageClientId = messageJsonObject.getString("38");
                hasThreadParent = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "38", new StringBuilder("messageDeserialization exception, threadRootMessageClientId error, threadRoot messageClientId = "), TAG, e);
            return null;
        }
        if (hasThreadParent) {
            // The root reference reuses this message's conversation type and session ID, so it can
            // only be built after those were derived above. For example, if only key "37" is
            // present with 555, the root gets server ID 555, create time 0, and null sender,
            // receiver and client ID.
            MessageReferImpl threadRoot = new MessageReferImpl(threadRootSenderId, threadRootReceiverId,
                    threadRootMessageClientId, threadRootMessageServerId, conversationType, sessionId,
                    threadRootCreateTime);
            item.setThreadRoot(threadRoot);
        }

        // Thread-reply keys "29" to "33" follow the same rule as the root: any single key present
        // creates the reply reference, and absent parts default to null or 0.
        boolean hasThreadReply = false;
        String threadReplySenderId = null;
        try {
            if (messageJsonObject.has("29")) {
                threadReplySenderId = messageJsonObject.getString("29");
                hasThreadReply = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "29", new StringBuilder("messageDeserialization exception, threadReplySenderId error, threadReply senderId = "), TAG, e);
            return null;
        }

        String threadReplyReceiverId = null;
        try {
            if (messageJsonObject.has("30")) {
                threadReplyReceiverId = messageJsonObject.getString("30");
                hasThreadReply = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "30", new StringBuilder("messageDeserialization exception, threadReplyReceiverId error, threadReply receiverId = "), TAG, e);
            return null;
        }

        long threadReplyCreateTime = 0;
        try {
            if (messageJsonObject.has("31")) {
                threadReplyCreateTime = messageJsonObject.getLong("31");
                hasThreadReply = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "31", new StringBuilder("messageDeserialization exception, threadReplyCreateTime error, threadReply createTime = "), TAG, e);
            return null;
        }

        long threadReplyMessageServerId = 0;
        try {
            if (messageJsonObject.has("32")) {
                threadReplyMessageServerId = messageJsonObject.getLong("32");
                hasThreadReply = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "32", new StringBuilder("messageDeserialization exception, threadReplyMessageServerId error, threadReply messageServerId = "), TAG, e);
            return null;
        }

        String threadReplyMessageClientId = null;
        try {
            if (messageJsonObject.has("33")) {
                threadReplyMessageClientId = messageJsonObject.getString("33");
                hasThreadReply = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "33", new StringBuilder("messageDeserialization exception, threadReplyMessageClientId error, threadReply messageClientId = "), TAG, e);
            return null;
        }

        if (hasThreadReply) {
            // Like the root, the reply reference takes conversation type and session ID from this
            // message rather than from the JSON.
            MessageReferImpl threadReply = new MessageReferImpl(threadReplySenderId, threadReplyReceiverId,
                    threadReplyMessageClientId, threadReplyMessageServerId, conversationType, sessionId,
                    threadReplyCreateTime);
            item.setThreadReply(threadReply);
        }

        try {
            if (messageJsonObject.has("39")) {
                // Only the value 1 marks the message deleted; any other integer gives false.
                boolean deleted = messageJsonObject.getInt("39") == 1;
                item.setDeleted(deleted);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "39", new StringBuilder("messageDeserialization exception, delete error, delete = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("40")) {
                String callbackExt = messageJsonObject.getString("40");
                item.setCallbackExtension(callbackExt);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "40", new StringBuilder("messageDeserialization exception, callbackExt error, callbackExt = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("68")) {
                String protocolTopicId = messageJsonObject.getString("68");
                item.setTopicId(protocolTopicId);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "68", new StringBuilder("messageDeserialization exception, topicTag error, protocolTopicId = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("46")) {
                String clientExt = messageJsonObject.getString("46");
                // Key "46" holds the statistics as JSON text, the form the writer produces with
                // toJsonObject().toString().
                item.setTimeConsumingStatistics(TimeConsumingStatistics.parse(clientExt));
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "46", new StringBuilder("messageDeserialization exception, clientExt error, clientExt = "), TAG, e);
            return null;
        }

        // Any one of keys "47", "48" or "49" turns on hasRobotConfig. Key "50" is read separately
        // below and does not count toward it.
        boolean hasRobotConfig = false;
        String function = null;
        try {
            if (messageJsonObject.has("47")) {
                function = messageJsonObject.getString("47");
                hasRobotConfig = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "47", new StringBuilder("messageDeserialization exception, robotConfig error, function = "), TAG, e);
            return null;
        }

        String topic = null;
        try {
            if (messageJsonObject.has("48")) {
                topic = messageJsonObject.getString("48");
                hasRobotConfig = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "48", new StringBuilder("messageDeserialization exception, robotConfig error, topic = "), TAG, e);
            return null;
        }

        String customContent = null;
        try {
            if (messageJsonObject.has("49")) {
                customContent = messageJsonObject.getString("49");
                hasRobotConfig = true;
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "49", new StringBuilder("messageDeserialization exception, robotConfig error, customContent = "), TAG, e);
            return null;
        }

        // 机器人账号单独存在时不创建机器人配置
        String robotAccountId = null;
        try {
            if (messageJsonObject.has("50")) {
                robotAccountId = messageJsonObject.getString("50");
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "50", new StringBuilder("messageDeserialization exception, robotConfig error, accountId = "), TAG, e);
            return null;
        }

        // When the config is built, all four fields are passed as read, and any of them may still
        // be null. Key "50" only reaches the message through this builder.
        if (hasRobotConfig) {
            V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder builder = V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder.builder();
            builder.withFunction(function);
            builder.withTopic(topic);
            builder.withCustomContent(customContent);
            builder.withAccountId(robotAccountId);
            item.setRobotConfig(builder.build());
        }

        // The route config is always built. Key "105" sets the enabled flag through the same == 1
        // rule, and "43" supplies the environment string.
        V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder routeConfigBuilder = V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder();
        try {
            if (messageJsonObject.has("105")) {
                boolean routeEnable = messageJsonObject.getInt("105") == 1;
                routeConfigBuilder.withRouteEnabled(routeEnable);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "105", new StringBuilder("messageDeserialization exception, routeConfig error, routeEnable = "), TAG, e);
            return null;
        }

        try {
            if (messageJsonObject.has("43")) {
                String routeEnvironment = messageJsonObject.getString("43");
                routeConfigBuilder.withRouteEnvironment(routeEnvironment);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "43", new StringBuilder("messageDeserialization exception, routeConfig error, routeEnvironment = "), TAG, e);
            return null;
        }
        item.setRouteConfig(routeConfigBuilder.build());

        try {
            if (messageJsonObject.has("106")) {
                boolean isBlackListed = messageJsonObject.getInt("106") == 1;
                // Stored as the account-blocked flag, using the same rule where only 1 is true.
                item.setAccountBlocked(isBlackListed);
            }
        } catch (Throwable e) {
            ValueLogHelper.logFieldError(messageJsonObject, "106", new StringBuilder("messageDeserialization exception, isBlackListed error, isBlackListed = "), TAG, e);
            return null;
        }
        // 只有设置了流式或 AI 相关字段时才创建对应配置
        boolean aiStream = false;
        try {
            // 流式配置
            aiStream = messageJsonObject.optInt("65") == 1;
            // The status under "67" feeds both the stream config and the AI stream status. The one
            // RAG list parsed from "66" is handed to both configs, so they share the same list
            // object.
            int streamStatus = messageJsonObject.optInt("67");
            List<V2NIMAIRAGInfo> rags = AiProtocolTransfer.parseRAGInfoList(messageJsonObject.optString("66"));
            if (aiStream) {
                V2NIMMessageStreamConfig streamConfig = new V2NIMMessageStreamConfig();
                streamConfig.setStatus(V2NIMMessageStreamStatus.typeOfValue(streamStatus));
                streamConfig.setRags(rags);
                item.setStreamConfig(streamConfig);
            }
            // AI 配置
            if (messageJsonObject.has("56")) {
                // An AI config exists only when key "56" is present, even if its value is empty.
                // AI status comes from "55" and falls back to whatever typeOfValue returns for 0
                // when that key is absent. The streaming flag and status are copied from the
                // values read above.
                V2NIMMessageAIConfig aiConfig = new V2NIMMessageAIConfig();
                aiConfig.setAccountId(messageJsonObject.optString("56"));
                aiConfig.setAIStatus(V2NIMMessageAIStatus.typeOfValue(messageJsonObject.optInt("55")));
                aiConfig.setAIStream(aiStream);
                aiConfig.setAIStreamStatus(V2NIMMessageAIStreamStatus.typeOfValue(streamStatus));
                aiConfig.setAIRAGs(rags);
                item.setAIConfig(aiConfig);
            }
        }catch (Throwable e) {
            // The log uses optString so that building the message cannot throw a second time
            // inside the catch.
            LogFacade.logErrorWithThrowable(TAG, "messageDeserialization exception, ai_agent_account error, ai_agent_account = " + messageJsonObject.optString("56"), e);
            return null;
        }
        try {
            if (messageJsonObject.has("61")) {
                // optInt yields 0 for a value that is not numeric, so a wrong type here stores 0
                // rather than aborting the read.
                item.setErrorCode(messageJsonObject.optInt("61"));
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "messageDeserialization exception, ai_agent_error_code error, ai_agent_error_code = " + messageJsonObject.optInt("61"), e);
            return null;
        }

        try {
            if (messageJsonObject.has("62")) {
                // optLong falls back to 0 on an absent or non-numeric value. The writer emits "62"
                // only when the time is positive, so a message that was never modified round-trips
                // as 0.
                item.setModifyTime(messageJsonObject.optLong("62"));
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "messageDeserialization exception, modifyTimetag error, modifyTimetag = " + messageJsonObject.optLong("62"), e);
            return null;
        }

        try {
            if (messageJsonObject.has("63")) {
                // optString yields an empty string for a value that cannot be read. The writer
                // omits "63" when the account ID is empty.
                item.setModifyAccountId(messageJsonObject.optString("63"));
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "messageDeserialization exception, modifyAccid error, modifyAccid = " + messageJsonObject.optString("63"), e);
            return null;
        }

        // Reached only after every block has either skipped its key or read it without error.
        return item;
    }

    // 写入message
    public static String messageSerialization(V2NIMMessage message) {
        // A null message gives a null string, mirroring the reader's null result for empty input.
        if (message == null) {
            return null;
        }

        // The message must be a V2NIMMessageImpl. Any other implementation makes this cast throw
        // ClassCastException, which the JSONException handler below does not catch.
        V2NIMMessageImpl messageImpl = (V2NIMMessageImpl) message;
        // JSONObject.put with a null value removes the key instead of storing JSON null. So null
        // strings such as text, server extension or callback extension simply leave their key out,
        // and the reader then leaves those fields unset.
        JSONObject messageJsonObject = new JSONObject();
        try {
            messageJsonObject.put("0", messageImpl.getConversationTypeV1().getValue());
            messageJsonObject.put("1", messageImpl.getReceiverId());
            messageJsonObject.put("2", messageImpl.getSenderId());
            messageJsonObject.put("4", messageImpl.getV1FromClientType());
            messageJsonObject.put("6", messageImpl.getSessionKey());
            messageJsonObject.put("7", messageImpl.getCreateTime());

            // The guard keeps a null type from being dereferenced. A missing key "8" reads back as
            // a null message type.
            if (messageImpl.getMessageType() != null) {
                messageJsonObject.put("8", messageImpl.getMessageType().getValue());
            }

            messageJsonObject.put("9", messageImpl.getText());

            String attachmentText = messageImpl.getAttachmentText();
            // The attachment is written only when its text is non-empty. The reader turns the text
            // back into an attachment object using key "8" and key "41".
            if (!TextUtils.isEmpty(attachmentText)) {
                messageJsonObject.put("10", attachmentText);
            }

            messageJsonObject.put("11", messageImpl.getMessageClientId());
            messageJsonObject.put("12", messageImpl.getServerId());
            messageJsonObject.put("15", messageImpl.getServerExtension());

            V2NIMMessagePushConfig pushConfig = messageImpl.getPushConfig();
            // The push group is written only when a config exists. The boolean options become 1 or
            // 0 to match the reader's == 1 checks.
            if (pushConfig != null) {
                messageJsonObject.put("107", pushConfig.isPushEnabled() ? 1 : 0);
                messageJsonObject.put("16", pushConfig.getPushPayload());
                messageJsonObject.put("17", pushConfig.getPushContent());
                messageJsonObject.put("110", pushConfig.isPushNickEnabled() ? 1 : 0);
                List<String> forcePushAccountIds = pushConfig.getForcePushAccountIds();
                // A null list leaves key "18" out. A non-null list is joined into one string that
                // the reader splits with parseAccountIds. If that string comes out empty, the
                // reader skips it.
                if (forcePushAccountIds != null) {
                    String forcePushList = MsgOptionSerializer.serializeAccountIds(forcePushAccountIds);
                    messageJsonObject.put("18", forcePushList);
                }
                messageJsonObject.put("19", pushConfig.getForcePushContent());
                messageJsonObject.put("20", pushConfig.isForcePush() ? 1 : 0);
            }

            V2NIMMessageAntispamConfig antispamConfig = messageImpl.getAntispamConfig();
            if (antispamConfig != null) {
                // Key "21" records whether a custom antispam message exists, and "22" carries the
                // message itself only in that case.
                if (antispamConfig.getAntispamCustomMessage() != null) {
                    messageJsonObject.put("21", 1);
                    messageJsonObject.put("22", antispamConfig.getAntispamCustomMessage());
                } else {
                    messageJsonObject.put("21", 0);
                }
                messageJsonObject.put("23", antispamConfig.getAntispamBusinessId());
                messageJsonObject.put("25", antispamConfig.isAntispamEnabled() ? 1 : 0);
                messageJsonObject.put("42", antispamConfig.getAntispamCheating());
                messageJsonObject.put("44", antispamConfig.getAntispamExtension());
            }

            V2NIMMessageConfig messageConfig = messageImpl.getMessageConfig();
            if (messageConfig != null) {
                // Key "26" is written only when read receipts are on, so false reaches the reader
                // as an absent key and falls back to the builder default.
                if (messageConfig.isReadReceiptEnabled()) {
                    messageJsonObject.put("26", 1);
                }
                messageJsonObject.put("28", messageConfig.isLastMessageUpdateEnabled() ? 1 : 0);
                messageJsonObject.put("100", messageConfig.isHistoryEnabled() ? 1 : 0);
                messageJsonObject.put("101", messageConfig.isRoamingEnabled() ? 1 : 0);
                messageJsonObject.put("102", messageConfig.isOnlineSyncEnabled() ? 1 : 0);
                messageJsonObject.put("108", messageConfig.isOfflineEnabled() ? 1 : 0);
                messageJsonObject.put("109", messageConfig.isUnreadEnabled() ? 1 : 0);
            }

            // The reply reference is cast to MessageReferImpl to reach getServerIdV1, which
            // produces the value the reader takes back with getLong under key "32".
            MessageReferImpl threadReply = (MessageReferImpl) messageImpl.getThreadReply();
            if (threadReply != null) {
                messageJsonObject.put("29", threadReply.getSenderId());
                messageJsonObject.put("30", threadReply.getReceiverId());
                messageJsonObject.put("31", threadReply.getCreateTime());
                messageJsonObject.put("32", threadReply.getServerIdV1());
                messageJsonObject.put("33", threadReply.getMessageClientId());
            }

            // Keys "34" to "38" mirror the reader's thread-root block. Writing any of them makes
            // the reader rebuild the root reference.
            MessageReferImpl threadRoot = (MessageReferImpl) messageImpl.getThreadRoot();
            if (threadRoot != null) {
                messageJsonObject.put("34", threadRoot.getSenderId());
                messageJsonObject.put("35", threadRoot.getReceiverId());
                messageJsonObject.put("36", threadRoot.getCreateTime());
                messageJsonObject.put("37", threadRoot.getServerIdV1());
                messageJsonObject.put("38", threadRoot.getMessageClientId());
            }

            // The topic is written only when non-empty, so an empty topic reads back as unset.
            if (!TextUtils.isEmpty(messageImpl.getTopicId())) {
                messageJsonObject.put("68", messageImpl.getTopicId());
            }

            messageJsonObject.put("39", messageImpl.isDeleted() ? 1 : 0);
            messageJsonObject.put("40", messageImpl.getCallbackExtension());
            messageJsonObject.put("41", messageImpl.getSubType());

            TimeConsumingStatistics timeConsumingStatistics = messageImpl.getTimeConsumingStatistics();
            if (timeConsumingStatistics != null) {
                // Stored as a nested JSON string, not as an object, because the reader passes the
                // string under "46" to TimeConsumingStatistics.parse.
                messageJsonObject.put("46", timeConsumingStatistics.toJsonObject().toString());
            }

            V2NIMMessageRobotConfig robotConfig = messageImpl.getRobotConfig();
            // All four robot fields go out together. Because they are written together, key "50"
            // always comes with its siblings, and null values drop their key.
            if (robotConfig != null) {
                messageJsonObject.put("47", robotConfig.getFunction());
                messageJsonObject.put("48", robotConfig.getTopic());
                messageJsonObject.put("49", robotConfig.getCustomContent());
                messageJsonObject.put("50", robotConfig.getAccountId());
            }

            V2NIMMessageRouteConfig routeConfig = messageImpl.getRouteConfig();
            if (routeConfig != null) {
                // The enabled flag becomes 1 or 0, and a null environment string leaves key "43"
                // out.
                messageJsonObject.put("105", routeConfig.isRouteEnabled() ? 1 : 0);
                messageJsonObject.put("43", routeConfig.getRouteEnvironment());
            }

            messageJsonObject.put("106", messageImpl.isAccountInBlockList() ? 1 : 0);
            List<V2NIMAIRAGInfo> rags = null;
            V2NIMMessageAIConfig aiConfig = messageImpl.getAIConfig();
            if (aiConfig != null) {
                messageJsonObject.put("56", aiConfig.getAccountId());
                V2NIMMessageAIStatus type = aiConfig.getAIStatus();
                if (type != null) {
                    messageJsonObject.put("55", type.getValue());
                }

                // The AI config writes the stream keys first. A stream config below overwrites
                // "65", "67" and the RAG list. For example, with an AI config whose stream flag is
                // false and status A, plus a stream config with status B, the output has "65" = 1,
                // "67" = B and the stream config's RAGs.
                messageJsonObject.put("65", aiConfig.isAIStream() ? 1 : 0);
                messageJsonObject.put("67", aiConfig.getAIStreamStatus().getValue());
                rags = aiConfig.getAIRAGs();
            }
            V2NIMMessageStreamConfig streamConfig = messageImpl.getStreamConfig();
            if (streamConfig != null) {
                messageJsonObject.put("65", 1);
                messageJsonObject.put("67", streamConfig.getStatus().getValue());
                rags = streamConfig.getRags();
            }
            // Put even when neither config exists, in which case rags is null. If ragListToJson
            // then returns null, put drops key "66".
            messageJsonObject.put("66", AiProtocolTransfer.ragListToJson(rags));

            // Zero or negative error codes are omitted, and a missing "61" leaves the field at its
            // default on read.
            if (messageImpl.getAIErrorCode() > 0) {
                messageJsonObject.put("61", messageImpl.getAIErrorCode());
            }

            long modifyTime = messageImpl.getModifyTime();
            if (modifyTime > 0) {
                messageJsonObject.put("62", modifyTime);
            }

            String modifyAccountId = messageImpl.getModifyAccountId();
            if (!TextUtils.isEmpty(modifyAccountId)) {
                messageJsonObject.put("63", modifyAccountId);
            }
        } catch (JSONException e) {
            // The exception is logged but not rethrown. The keys put before the failing one stay
            // in the object, so a partial JSON string is still returned.
            LogFacade.logError(TAG, "messageSerialization JSONException: " + e.getMessage());
        }

        return messageJsonObject.toString();
    }

    /**
     * Returns the account on the other side of the conversation for session types 0 and 2, and the
     * receiver ID for every other type. The result becomes the session ID that the reader also
     * passes into the thread references.
     */
    private static String sessionIdOfMsg(int sessionType, String fromAccount, String receiverAccId, String mineAccId) {
        // Without a logged-in account the session ID cannot be derived, and null is returned for
        // every session type.
        if (TextUtils.isEmpty(mineAccId)) {
            return null;
        }
        // 只有会话类型 0 和 2 需要按自己是否为发送方区分会话对方
        if (sessionType != 0 && sessionType != 2) {
            return receiverAccId;
        }
        boolean isMyMsg = false;
        // For session type 0 with own account "a": sender "a" and receiver "b" give "b"; sender
        // "b" and receiver "a" also give "b". A message where neither side is "a" returns null.
        if (mineAccId.equals(fromAccount)) {
            isMyMsg = true;
        } else if (mineAccId.equals(receiverAccId)) {
            isMyMsg = false;
        } else {
            return null;
        }
        String remoteAccId = isMyMsg ? receiverAccId : fromAccount;

        return remoteAccId;
    }
}
