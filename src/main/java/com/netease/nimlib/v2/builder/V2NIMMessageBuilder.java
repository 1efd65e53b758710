/*
 * Builds a V2NIMMessage: chained setters store the fields, and build copies them into a new
 * V2NIMMessageImpl, deriving several values the caller never sets directly. From the conversation
 * id, build takes the target id. From the conversation type, it takes the older session type, and
 * uses both to look up the sender nickname in SessionCache. It compares the sender with the
 * logged-in account to set the direction, and maps the upload and sending enums onto the older
 * attach and message status enums. Setters only store values and check nothing, so their order
 * does not matter, and each build call makes a separate message from the fields as they are at
 * that moment.
 */
package com.netease.nimlib.v2.builder;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.SessionCache;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl.MessageStatusImpl;
import com.netease.nimlib.v2.topic.TopicUtils;

public class V2NIMMessageBuilder {

    /**
     * Read only by the log line in build, where it is compared with the built message's own isSelf
     * result; it never sets the direction.
     */
    private boolean isSelf;
    /**
     * Stays -1 unless messageId is called, and build passes it on unchanged.
     */
    private long messageId = -1;
    private String messageClientId;
    /**
     * Held as a number even though the setter takes a string; see messageServerId for the parse.
     */
    private long messageServerId;
    private long createTime;
    private String senderId;
    private V2NIMConversationType conversationType;
    private String conversationId;
    private String receiverId;
    private V2NIMMessageType messageType;
    private int subType;
    private String text;
    private V2NIMMessageAttachment attachment;
    private String serverExtension;
    private String localExtension;
    private String callbackExtension;
    private V2NIMMessageConfig messageConfig;
    private V2NIMMessagePushConfig pushConfig;
    private V2NIMMessageRouteConfig routeConfig;
    private V2NIMMessageAntispamConfig antispamConfig;
    private V2NIMMessageRobotConfig robotConfig;
    private V2NIMMessageRefer threadRoot;
    private V2NIMMessageRefer threadReply;
    private V2NIMTopicRefer topicRefer;
    /**
     * Null until messageStatus(int, boolean) is called; build reads its error code to infer a
     * failed status when no sending state was given.
     */
    private MessageStatusImpl messageStatus;
    /**
     * Null means build keeps AttachStatusEnum.def.
     */
    private V2NIMMessageAttachmentUploadState attachmentUploadState;
    /**
     * Null lets build fall back to messageStatus when choosing the status; otherwise this value
     * wins.
     */
    private V2NIMMessageSendingState sendingState;
    private V2NIMMessageAIConfig aiConfig;
    /**
     * Boxed so build can tell "never set" (null) from an explicit 0; only a set value reaches the
     * message.
     */
    private Integer aiErrorCode;
    private long modifyTime;
    private String modifyAccountId;
    private int messageSource = 0;
    private V2NIMMessageStreamConfig streamConfig;
    private int fromClientType;
    private long quickCommentUpdateTime;

    private V2NIMMessageBuilder() {
    }

    public static V2NIMMessageBuilder builder() {
        return new V2NIMMessageBuilder();
    }

    public V2NIMMessageBuilder aiConfig(V2NIMMessageAIConfig aiConfig) {
        this.aiConfig = aiConfig;
        return this;
    }

    public V2NIMMessageBuilder aiErrorCode(int aiErrorCode) {
        this.aiErrorCode = aiErrorCode;
        return this;
    }

    public V2NIMMessageBuilder antispamConfig(V2NIMMessageAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
        return this;
    }

    public V2NIMMessageBuilder attachment(V2NIMMessageAttachment attachment) {
        this.attachment = attachment;
        return this;
    }

    public V2NIMMessageBuilder attachmentUploadState(V2NIMMessageAttachmentUploadState attachmentUploadState) {
        this.attachmentUploadState = attachmentUploadState;
        return this;
    }

    /**
     * Builds a new message from the current field values. The setters left uncalled leave their
     * fields null or 0; messageId is the exception and stays -1.
     */
    public V2NIMMessage build() {
        V2NIMMessageImpl message = new V2NIMMessageImpl();

        message.setMessageId(messageId);
        message.setMessageClientId(messageClientId);
        message.setServerId2(messageServerId);
        message.setCreateTime(createTime);
        message.setSenderId(senderId);
        message.setConversationType(conversationType);
        message.setConversationId(conversationId);
        // The target id comes from conversationId, not from receiverId, so a null or malformed
        // conversation id affects both the target id and the nickname lookup below.
        String targetId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        // SessionCache takes the older SessionTypeEnum, so the V2 conversation type is converted
        // first.
        SessionTypeEnum sessionTypeEnum = V2NIMConversationIdUtil.sessionTypeV1(conversationType);
        message.setTargetId(targetId);
        // The nickname is read from the cache when build runs, so it reflects the cache state at
        // that moment; it needs targetId and sessionTypeEnum from the two lines above.
        message.setSenderNick(SessionCache.getInstance().getSenderNick(targetId, sessionTypeEnum, senderId));
        message.setReceiverId(receiverId);
        message.setMessageType(messageType);
        message.setSubType(subType);
        message.setText(text);
        message.setAttachment(attachment);
        message.setServerExtension(serverExtension);
        message.setLocalExtension(localExtension);
        message.setCallbackExtension(callbackExtension);
        message.setMessageConfig(messageConfig);
        message.setPushConfig(pushConfig);
        message.setRouteConfig(routeConfig);
        message.setAntispamConfig(antispamConfig);
        message.setRobotConfig(robotConfig);
        message.setThreadRoot(threadRoot);
        message.setThreadReply(threadReply);
        // Only the topic id taken from topicRefer is stored on the message, not the reference
        // object itself.
        message.setTopicId(TopicUtils.getTopicId(topicRefer));
        message.setErrorStatus(messageStatus);

        // TextUtils.equals treats two nulls as equal, so with no logged-in account and no senderId
        // the message is marked Out; any other mismatch gives In.
        message.setDirect(TextUtils.equals(AccountManager.getAccount(), senderId) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);

        // Starts from def; each of the three listed upload states maps to fail, transferred or
        // transferring (for example UPLOADING becomes transferring), and null or any other value
        // keeps def.
        AttachStatusEnum attachStatusEnum = AttachStatusEnum.def;
        if (attachmentUploadState != null) {
            switch (attachmentUploadState) {
                case V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED: {
                    attachStatusEnum = AttachStatusEnum.fail;
                    break;
                }
                case V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED: {
                    attachStatusEnum = AttachStatusEnum.transferred;
                    break;
                }
                case V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UPLOADING: {
                    attachStatusEnum = AttachStatusEnum.transferring;
                    break;
                }
            }
        }
        message.setAttachStatus(attachStatusEnum);

        // A non-null sendingState decides alone: FAILED gives fail, SENDING gives sending, and any
        // other value keeps success, even if messageStatus holds an error. Only when sendingState
        // is null does a messageStatus whose error code differs from the success code turn the
        // result into fail. For example, with sendingState null and messageStatus(x, false) where
        // x is not the success code, the status becomes fail.
        MsgStatusEnum msgStatusEnum = MsgStatusEnum.success;
        if (sendingState != null) {
            switch (sendingState) {
                case V2NIM_MESSAGE_SENDING_STATE_FAILED: {
                    msgStatusEnum = MsgStatusEnum.fail;
                    break;
                }
                case V2NIM_MESSAGE_SENDING_STATE_SENDING: {
                    msgStatusEnum = MsgStatusEnum.sending;
                    break;
                }
            }
        } else if (messageStatus != null && V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode() != messageStatus.getErrorCode()) {
            msgStatusEnum = MsgStatusEnum.fail;
        }
        message.setStatus(msgStatusEnum);
        message.setAIConfig(aiConfig);
        message.setStreamConfig(streamConfig);
        message.setModifyTime(modifyTime);
        message.setModifyAccountId(modifyAccountId);
        message.setMessageSource(messageSource);
        message.setFromClientType(fromClientType);
        // Skipped when aiErrorCode was never called, so the impl keeps whatever default it has.
        if (aiErrorCode != null) {
            message.setAiErrorCode(aiErrorCode.intValue());
        }
        message.setQuickCommentUpdateTime(quickCommentUpdateTime);

        // Only logs whether the builder's isSelf flag agrees with the message; the returned
        // message is the same either way.
        LogSwitch.logMessage("build message isSelf = " + (isSelf == message.isSelf()));

        return message;
    }

    public V2NIMMessageBuilder callbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
        return this;
    }

    /**
     * Also the source of the target id that build derives for the nickname lookup.
     */
    public V2NIMMessageBuilder conversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public V2NIMMessageBuilder conversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
        return this;
    }

    public V2NIMMessageBuilder createTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public V2NIMMessageBuilder fromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
        return this;
    }

    /**
     * Stored only for the check logged at the end of build.
     */
    public V2NIMMessageBuilder isSelf(boolean isSelf) {
        this.isSelf = isSelf;
        return this;
    }

    public V2NIMMessageBuilder localExtension(String localExtension) {
        this.localExtension = localExtension;
        return this;
    }

    public V2NIMMessageBuilder messageClientId(String messageClientId) {
        this.messageClientId = messageClientId;
        return this;
    }

    public V2NIMMessageBuilder messageConfig(V2NIMMessageConfig messageConfig) {
        this.messageConfig = messageConfig;
        return this;
    }

    public V2NIMMessageBuilder messageId(long messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * Parses the string with a default of 0L passed to StringUtils.parseLong.
     */
    public V2NIMMessageBuilder messageServerId(String messageServerId) {
        this.messageServerId = StringUtils.parseLong(messageServerId, 0L);
        return this;
    }

    public V2NIMMessageBuilder messageSource(int messageSource) {
        this.messageSource = messageSource;
        return this;
    }

    /**
     * Creates a new status object on every call, replacing any earlier one; the error code feeds
     * the fail inference in build.
     */
    public V2NIMMessageBuilder messageStatus(int errorCode, boolean isReadReceiptSent) {
        this.messageStatus = new MessageStatusImpl();
        messageStatus.setErrorCode(errorCode);
        messageStatus.setReadReceiptSent(isReadReceiptSent);
        return this;
    }

    public V2NIMMessageBuilder messageType(V2NIMMessageType messageType) {
        this.messageType = messageType;
        return this;
    }

    public V2NIMMessageBuilder modifyAccountId(String modifyAccountId) {
        this.modifyAccountId = modifyAccountId;
        return this;
    }

    public V2NIMMessageBuilder modifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public V2NIMMessageBuilder pushConfig(V2NIMMessagePushConfig pushConfig) {
        this.pushConfig = pushConfig;
        return this;
    }

    public V2NIMMessageBuilder quickCommentUpdateTime(long quickCommentUpdateTime) {
        this.quickCommentUpdateTime = quickCommentUpdateTime;
        return this;
    }

    public V2NIMMessageBuilder receiverId(String receiverId) {
        this.receiverId = receiverId;
        return this;
    }

    public V2NIMMessageBuilder robotConfig(V2NIMMessageRobotConfig robotConfig) {
        this.robotConfig = robotConfig;
        return this;
    }

    public V2NIMMessageBuilder routeConfig(V2NIMMessageRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
        return this;
    }

    /**
     * Besides being copied, this decides the message direction and is the key for the sender
     * nickname lookup in build.
     */
    public V2NIMMessageBuilder senderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    /**
     * When set, this overrides the error-code fallback in build that reads messageStatus.
     */
    public V2NIMMessageBuilder sendingState(V2NIMMessageSendingState sendingState) {
        this.sendingState = sendingState;
        return this;
    }

    public V2NIMMessageBuilder serverExtension(String serverExtension) {
        this.serverExtension = serverExtension;
        return this;
    }

    public V2NIMMessageBuilder streamConfig(V2NIMMessageStreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        return this;
    }

    public V2NIMMessageBuilder subType(int subType) {
        this.subType = subType;
        return this;
    }

    public V2NIMMessageBuilder text(String text) {
        this.text = text;
        return this;
    }

    public V2NIMMessageBuilder threadReply(V2NIMMessageRefer threadReply) {
        this.threadReply = threadReply;
        return this;
    }

    public V2NIMMessageBuilder threadRoot(V2NIMMessageRefer threadRoot) {
        this.threadRoot = threadRoot;
        return this;
    }

    /**
     * Only the topic id that TopicUtils extracts from this reference ends up on the message.
     */
    public V2NIMMessageBuilder topicRefer(V2NIMTopicRefer topicRefer) {
        this.topicRefer = topicRefer;
        return this;
    }
}
