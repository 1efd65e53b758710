/*
 * Holds every field of one chat message as a mutable record on top of MessageRecord, and answers
 * both the V2 message interface and older V1-style queries (MsgTypeEnum, SessionTypeEnum,
 * MessageKey) from the same state. The getters for the message, push, route and antispam configs
 * return a newly built default when the field is null, so their callers never receive null.
 * Several values are derived rather than stored as given: the conversation ID is built on first
 * use and then cached, the topic reference is rebuilt whenever the topic ID or conversation ID is
 * set, and the upload and sending states combine the attachment, the inherited status and
 * ReportDelayTask. Error codes are kept in a MessageStatusImpl held in status2, which the setters
 * create on demand, while a separate boxed errorCode field keeps the AI error code.
 */
package com.netease.nimlib.v2.message.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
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
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageTargetConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIConfigParams;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.SessionIdHelper;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.v2.local.session.MessageBase;
import com.netease.nimlib.v2.local.session.MessageRecord;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.attachment.FileAttachmentImpl;
import com.netease.nimlib.v2.msgstore.ReportDelayTask;
import com.netease.nimlib.v2.topic.TopicUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.StringUtils;

/**
 * V2 消息实现类,包含消息发送的各种属性和配置
 */
public class V2NIMMessageImpl extends MessageRecord implements V2NIMMessage, MessageBase, MessageInternal {

    /**
     * 消息发送状态
     */
    private MessageStatusImpl status2 = new MessageStatusImpl();

    private String localExtension; // 消息本地扩展字段

    private String messageClientId; // 消息客户端ID

    private long serverId; // 服务端消息ID

    private long createTime; // 消息创建时间

    private String senderId; // 发送者账号ID

    /**
     * 会话类型
     */
    private V2NIMConversationType conversationType;

    private String receiverId; // 接收者账号ID

    private V2NIMMessageType messageType; // 消息类型

    private int subType; // 消息子类型

    private String text; // 消息正文

    private V2NIMMessageAttachment attachment; // 消息附件

    private String serverExtension2; // 服务端扩展字段

    private String callbackExtension; // 消息回调扩展字段

    /**
     * Left null until set; getMessageConfig then substitutes a default, while isSessionUpdate
     * reads this field directly and treats null as enabled.
     */
    private V2NIMMessageConfig messageConfig;

    /**
     * Null until set; getPushConfig then returns a newly built default, and the push getters below
     * all go through it.
     */
    private V2NIMMessagePushConfig pushConfig;

    /**
     * Null until set; getRouteConfig then returns a newly built default, which getEnv reads the
     * route environment from.
     */
    private V2NIMMessageRouteConfig routeConfig;

    private V2NIMMessageAntispamConfig antispamConfig;

    private V2NIMMessageRobotConfig robotConfig;

    private V2NIMMessageRefer threadRoot;

    private V2NIMMessageRefer threadReply;

    /**
     * Starts at -1, so a message never given an ID through setMessageId reports -1 from
     * getMessageId.
     */
    private long messageId = -1;

    private TimeConsumingStatistics timeConsumingStatistics; // 时间消耗统计

    private long modifyTime;

    private String modifyAccountId;

    /**
     * 消息来源
     */
    private int messageSource = 0;

    /**
     * Raw client-type value with a default of 1; getFromClientType maps it through
     * V2NIMLoginClientType.typeOfValue, while getV1FromClientType returns the int unchanged.
     */
    private int fromClientType = 1;

    private String topicId; // 消息所属话题ID

    private V2NIMTopicRefer topicRefer; // 消息所属话题关系

    /**
     * 消息方向
     */
    private MsgDirectionEnum direct;

    /**
     * Cached conversation ID; when null, getConversationId derives it from the session target and
     * the conversation type, then stores the result here.
     */
    private String conversationId;

    private V2NIMMessageStreamConfig streamConfig;

    /**
     * Boxed so that a code that was never set stays null; getAIErrorCode reports null as 0, and
     * setErrorCode ignores 0, so a 0 never overwrites an earlier code.
     */
    private Integer errorCode;

    private V2NIMMessageAIConfig aiConfig;

    /**
     * Set by applyAIConfigParams and cleared by setAIConfig, so it is kept only while the AI
     * config came from these params.
     */
    private V2NIMMessageAIConfigParams aiConfigParams;

    private V2NIMMessageTargetConfig targetConfig;

    /**
     * Accepts both the V2 block-list code and the old code 7101, which setErrorCodeOfMessageStatus
     * also maps to the block-list code. A code stored raw by setErrorCode and one converted by
     * setErrorCodeOfMessageStatus are therefore both recognized.
     */
    private boolean isBlockListErrorCode(int errorCode) {
        return errorCode == V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_BLOCK_LIST.getCode() || errorCode == 7101;
    }

    /**
     * Rebuilds topicRefer from the stored conversationId and topicId, and clears it while either
     * is empty. Both setters call it, so whichever of the two is set last produces the reference.
     */
    private void updateTopicRefer() {
        if (!TextUtils.isEmpty(this.topicId) && !TextUtils.isEmpty(conversationId)) {
            this.topicRefer = TopicUtils.createTopicRefer(conversationId, topicId);
        } else {
            this.topicRefer = null;
        }
    }

    /**
     * Keeps the params and, when they are non-null, marks the AI config as an @-mention of the
     * params' account with their stream flag. An existing config object is reused so its other
     * settings stay. Passing null stores null params but leaves aiConfig as it was.
     */
    public void applyAIConfigParams(V2NIMMessageAIConfigParams aiConfigParams) {
        this.aiConfigParams = aiConfigParams;
        if (aiConfigParams != null) {
            V2NIMMessageAIConfig aiConfig = this.aiConfig == null ? new V2NIMMessageAIConfig() : this.aiConfig;
            aiConfig.setAIStatus(V2NIMMessageAIStatus.V2NIM_MESSAGE_AI_STATUS_AT);
            aiConfig.setAccountId(aiConfigParams.getAccountId());
            aiConfig.setAIStream(aiConfigParams.isAIStream());
            this.aiConfig = aiConfig;
        }
    }

    /**
     * Blocking records the block-list code through setErrorCodeOfMessageStatus. Unblocking resets
     * the code to success only when the current code is a block-list code, so an unrelated failure
     * code is kept.
     */
    public void setAccountBlocked(boolean accountBlocked) {
        if (accountBlocked) {
            setErrorCodeOfMessageStatus(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_BLOCK_LIST.getCode());
        } else {
            MessageStatusImpl s = status2 == null ? new MessageStatusImpl():status2;
            this.status2 = s;
            if(isBlockListErrorCode(s.getErrorCode())){
                s.setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode());
            }
        }
    }

    /**
     * Stores the raw code for getAIErrorCode and copies it into the message status only when it is
     * positive and not 200. For example, 404 reaches both places, 200 or a negative value reaches
     * only the field, and 0 returns early without changing either.
     */
    public void setErrorCode(int errorCode) {
        if (errorCode == 0) {
            return;
        }
        this.errorCode = errorCode;
        if (this.errorCode > 0 && this.errorCode != 200) {
            MessageStatusImpl s = status2 == null ? new MessageStatusImpl():status2;
            s.setErrorCode(errorCode);
            this.status2 = s;
        }
    }

    public String getSessionKey() {
        return getRecordKey();
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Setting the conversation ID also refreshes the topic reference that is built from it.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
        updateTopicRefer();
    }

    @Override
    public V2NIMMessageAIConfig getAIConfig() {
        return this.aiConfig;
    }

    @Override
    public int getAIMessageErrorCode() {
        return getAIErrorCode();
    }

    @Override
    public @NonNull V2NIMMessageAntispamConfig getAntispamConfig() {
        // Never returns null. When no config is set, a new default is built on each call and is
        // not stored, so changes made to that default are not kept on the message.
        return antispamConfig == null ? V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder().build() : antispamConfig;
    }

    @Override
    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getAttachmentText() {
        // Returns an empty string, not null, when there is no attachment.
        return getAttachment() != null ? getAttachment().getRaw() : "";
    }

    /**
     * Resolves the upload state in priority order. A received message always counts as succeeded.
     * For a file attachment, a known upload state wins, and otherwise a non-empty URL means
     * succeeded. Failing those, the inherited AttachStatusEnum is mapped, with cancel and fail
     * both counting as failed and null or any other value as unknown. For example, an outgoing
     * file with state UNKNOWN, no URL and attach status transferring reports UPLOADING.
     */
    @Override
    public V2NIMMessageAttachmentUploadState getAttachmentUploadState() {
        // 接收消息判断
        if (getDirect() == MsgDirectionEnum.In) {
            return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED;
        }

        if (getAttachment() instanceof FileAttachmentImpl) {
            FileAttachmentImpl fileAttachment = (FileAttachmentImpl) getAttachment();
            V2NIMMessageAttachmentUploadState state = fileAttachment.getUploadState();
            if (state != null && state != V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN) {
                return state;
            } else if (!TextUtils.isEmpty(fileAttachment.getUrl())) {
                // 没有有效的状态，但是已经有 url 返回，那就是发送成功了
                return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED;
            }
        }
        // Reached for non-file attachments and for file attachments whose own state and URL gave
        // no answer.
        AttachStatusEnum status = getAttachStatus();

        if (status != null) {
            switch (status) {
                case transferring:
                    return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UPLOADING;
                case cancel:
                case fail:
                    return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED;
                case transferred:
                    return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED;
                default:
                    return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN;

            }
        }

        return V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN;
    }

    @Override
    public String getCallbackExtension() {
        return callbackExtension;
    }

    /**
     * Computes the ID once and then caches it. With nothing stored, it takes the session ID; if
     * that is null, it resolves one via resolveTargetId from the conversation type, sender,
     * receiver and logged-in account, and saves it back as the session ID. Once cached, the value
     * is not recomputed, so later changes to sender, receiver or type do not alter it unless
     * setConversationId is called.
     */
    @Override
    public String getConversationId() {
        if (conversationId != null) {
            return conversationId;
        }
        String targetId = getSessionId();
        if (targetId == null) {
            targetId = resolveTargetId(getConversationType(), getSenderId(), getReceiverId(), AccountManager.getAccount());
            setSessionId(targetId);
        }
        conversationId = V2NIMConversationIdUtil.conversationId(targetId, getConversationType());
        return conversationId;
    }

    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public SessionTypeEnum getConversationTypeV1() {
        return V2MessageConverter.toSessionType(getConversationType());
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getEnv() {
        // getRouteConfig never returns null, so this reads the route environment of either the
        // stored config or a fresh default one.
        return getRouteConfig() != null ? getRouteConfig().getRouteEnvironment() : null;
    }

    @Override
    public V2NIMLoginClientType getFromClientType() {
        return V2NIMLoginClientType.typeOfValue(fromClientType);
    }

    @Override
    public String getLocalExtension() {
        return localExtension;
    }

    @Override
    public String getLocalExtensionStr() {
        return getLocalExtension();
    }

    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    @Override
    public @NonNull V2NIMMessageConfig getMessageConfig() {
        return messageConfig != null ? messageConfig : V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder().build();
    }

    @Override
    public long getMessageId() {
        return messageId;
    }

    @Override
    public MessageKey getMessageKey() {
        // Unlike toMessageKey, the third key part is the session target that SessionIdHelper
        // computes for the current account, not the raw receiver ID.
        return new MessageKey(getConversationTypeV1(), getSenderId(), SessionIdHelper.getTargetId(this, AccountManager.getAccount()), getCreateTime(), serverId, getMessageClientId());
    }

    @Override
    public String getMessageServerId() {
        // Reports a server ID of 0 as an empty string rather than "0"; 12345 becomes "12345".
        return serverId == 0 ? "" : String.valueOf(serverId);
    }

    @Override
    public int getMessageSource() {
        return messageSource;
    }

    @Override
    public V2NIMMessageStatus getMessageStatus() {
        // Returns the status object held by the message itself, not a copy, so callers see later
        // error-code and read-receipt updates.
        return getErrorStatus();
    }

    @Override
    public V2NIMMessageType getMessageType() {
        return messageType;
    }

    @Override
    public MsgTypeEnum getMessageTypeV1() {
        // Requires messageType to be set, since it is dereferenced here; the V2 type is translated
        // to V1 through its numeric value.
        return MsgTypeEnum.typeOfValue(getMessageType().getValue());
    }

    @Override
    public String getModifyAccountId() {
        return modifyAccountId;
    }

    @Override
    public long getModifyTime() {
        return modifyTime;
    }

    @Override
    public @NonNull V2NIMMessagePushConfig getPushConfig() {
        return pushConfig != null ? pushConfig : V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder().build();
    }

    /**
     * Returns the configured push text, or an empty string when that text is empty. For team,
     * super-team and QChat conversations with nickname push enabled, the given uid and ": " are
     * put in front; for example, uid u1 with text hi gives "u1: hi".
     */
    @Override
    public String getPushContent(String currentUid) {
        if (getPushConfig() == null) {
            return "";
        }
        String pushContent = getPushConfig().getPushContent();
        if (TextUtils.isEmpty(pushContent)) {
            return "";
        }
        if ((getConversationTypeV1() == SessionTypeEnum.Team || getConversationTypeV1() == SessionTypeEnum.SUPER_TEAM || getConversationTypeV1() == SessionTypeEnum.QChat) && getPushConfig().isPushNickEnabled()) {
            return StringUtils.concat(currentUid, ": ", pushContent);
        }
        return pushContent;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public V2NIMMessageRobotConfig getRobotConfig() {
        return robotConfig;
    }

    @Override
    public @NonNull V2NIMMessageRouteConfig getRouteConfig() {
        return routeConfig == null ? V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder().build() : routeConfig;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    /**
     * An inherited status of success wins outright. Otherwise the state that ReportDelayTask
     * tracks for this client ID is used. Only when it has none does the inherited status decide:
     * sending maps to SENDING, fail to FAILED, and anything else to UNKNOWN. Any exception during
     * the lookup is logged and reported as UNKNOWN instead of being thrown.
     */
    @Override
    public V2NIMMessageSendingState getSendingState() {

        V2NIMMessageSendingState state;
        // 已经发送成功了--
        MsgStatusEnum msgStatusEnum = getStatus();
        if (msgStatusEnum == MsgStatusEnum.success) {
            return V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED;
        }

        // 消息状态
        try {
            state = ReportDelayTask.getSendingState(getMessageClientId());
            // 消息处于正在发送中，但是没有状态。但是异步发送过程的
            if (state == null) {
                if (msgStatusEnum == MsgStatusEnum.sending) {
                    state = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING;
                } else if (msgStatusEnum == MsgStatusEnum.fail) {
                    state = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED;
                } else {
                    state = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_UNKNOWN;
                }
            }
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2NIMMessageImpl", "getSendingState Exception: " + e, e);
            state = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_UNKNOWN;
        }
        return state;
    }

    @Override
    public String getServerExtension() {
        return serverExtension2;
    }

    @Override
    public String getServerIdString() {
        return getMessageServerId();
    }

    @Override
    public long getServerIdV1() {
        return serverId;
    }

    @Override
    public V2NIMMessageStreamConfig getStreamConfig() {
        return streamConfig;
    }

    @Override
    public int getSubType() {
        return subType;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public V2NIMMessageRefer getThreadReply() {
        return threadReply;
    }

    @Override
    public V2NIMMessageRefer getThreadRoot() {
        return threadRoot;
    }

    @Override
    public TimeConsumingStatistics getTimeConsumingStatistics() {
        return timeConsumingStatistics;
    }

    /**
     * Builds the reference on demand when a topic ID exists but no reference does, and caches it
     * in topicRefer. It goes through getConversationId, so a conversation ID derived from the
     * session target also works here, unlike in updateTopicRefer.
     */
    @Override
    public V2NIMTopicRefer getTopicRefer() {
        if (topicRefer == null && !TextUtils.isEmpty(topicId)) {
            String converstaionId = getConversationId();
            if (!TextUtils.isEmpty(converstaionId)) {
                topicRefer = TopicUtils.createTopicRefer(converstaionId, this.topicId);
            }
        }
        return this.topicRefer;
    }

    @Override
    public MsgDirectionEnum getV1Direct() {
        return getDirect();
    }

    @Override
    public int getV1FromClientType() {
        return this.fromClientType;
    }

    @Override
    public MsgStatusEnum getV1Status() {
        return getStatus();
    }

    @Override
    public boolean isDeleted() {
        return super.isDeleted();
    }

    @Override
    public boolean isEnableUnreadCount() {
        return getMessageConfig().isUnreadEnabled();
    }

    @Override
    public boolean isForcePush() {
        return getPushConfig().isForcePush();
    }

    @Override
    public boolean isPushEnabled() {
        return getPushConfig().isPushEnabled();
    }

    @Override
    public boolean isPushNickEnable() {
        return getPushConfig() == null || getPushConfig().isPushNickEnabled();
    }

    @Override
    public boolean isSelf() {
        // Compares the sender with the logged-in account, so the answer depends on which account
        // is currently signed in.
        return TextUtils.equals(getSenderId(), AccountManager.getAccount());
    }

    @Override
    public boolean isSessionUpdate() {
        // Reads the field directly, so a message with no config set counts as updating the last
        // message.
        return messageConfig == null || messageConfig.isLastMessageUpdateEnabled();
    }

    @Override
    public MessageKey toMessageKey() {
        // Builds the key from the raw receiver ID, unlike getMessageKey.
        return new MessageKey(getConversationTypeV1(), getSenderId(), getReceiverId(), getCreateTime(), serverId, getMessageClientId());
    }

    public int getAIErrorCode() {
        // Unboxes errorCode and reports 0 when no non-zero code was ever set.
        return this.errorCode == null ? 0 : this.errorCode;
    }

    public V2NIMMessageAIConfigParams getAIConfigParams() {
        return this.aiConfigParams;
    }

    public V2NIMMessageTargetConfig getTargetConfig() {
        return this.targetConfig;
    }

    /**
     * Copies the message through a Java serialization round-trip in an in-memory byte array, so
     * every object reachable from it has to be serializable. Any failure, including a
     * non-serializable field, is logged and yields null instead of an exception, so callers have
     * to handle a null result.
     */
    public V2NIMMessageImpl deepCopy() {
        V2NIMMessageImpl newMessage = null;

        try {
            // 将对象写到流里
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(this);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objIn = new ObjectInputStream(byteIn);
            Object newObj = objIn.readObject();
            newMessage = (V2NIMMessageImpl) newObj;
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2NIMMessageImpl", "deep clone error, e=" + e.getMessage(), e);
        }
        return newMessage;
    }

    @Override
    public boolean needMsgAck() {
        return getMessageConfig().isReadReceiptEnabled();
    }

    /**
     * Setting the config directly clears aiConfigParams, so getAIConfigParams returns null
     * afterwards.
     */
    @Override
    public void setAIConfig(V2NIMMessageAIConfig aiConfig) {
        this.aiConfig = aiConfig;
        this.aiConfigParams = null;
    }

    @Override
    public void setAttachment(V2NIMMessageAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    /**
     * Translates old codes before storing them: 0 becomes the V2 success code, 1 and 7101 become
     * the V2 block-list code, and any other value is stored unchanged. The status object is
     * created first if it is missing.
     */
    @Override
    public void setErrorCodeOfMessageStatus(int errorCode) {
        // 旧错误码转换为 V2 错误码
        switch (errorCode) {
            case 0:
                errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode();
                break;
            case 1:
            case 7101:
                errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_BLOCK_LIST.getCode();
                break;
        }
        MessageStatusImpl status = this.status2 == null ? new MessageStatusImpl():this.status2;
        status.setErrorCode(errorCode);
        this.status2 = status;
    }

    @Override
    public void setLocalExtension(String localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public void setServerExtension(String serverExtension) {
        this.serverExtension2 = serverExtension;
    }

    /**
     * Delegates to setServerId2, which is the only place the serverId field is written.
     */
    @Override
    public void setServerId(long serverId) {
        setServerId2(serverId);
    }

    @Override
    public void setStreamConfig(V2NIMMessageStreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }

    @Override
    public void setSubType(int subType) {
        this.subType = subType;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Another name for setCreateTime; the time given becomes the creation time.
     */
    @Override
    public void setTime(long time) {
        setCreateTime(time);
    }

    @Override
    public void setTimeConsumingStatistics(TimeConsumingStatistics timeConsumingStatistics) {
        this.timeConsumingStatistics = timeConsumingStatistics;
    }

    @Override
    public String toString() {

        // Debug logging prints bodies, extensions, configs and the computed sending state, so
        // printing in that mode also queries ReportDelayTask. Otherwise only identifiers, type,
        // source and client type are printed.
        if (LogSwitch.isDebug()) {
            return "V2NIMMessage" +
                    "{" +
                    "getMessageClientId='" + getMessageClientId() + '\'' +
                    ", sessionId='" + getSessionId() + '\'' +
                    ", serverId=" + serverId +
                    ", createTime=" + createTime +
                    ", senderId='" + senderId + '\'' +
                    ", conversationType=" + conversationType +
                    ", receiverId='" + receiverId + '\'' +
                    ", type=" + messageType +
                    ", subType=" + subType +
                    ", body='" + text + '\'' +
                    ", attachment=" + attachment +
                    ", serverExtension='" + serverExtension2 + '\'' +
                    ", localExtension='" + localExtension + '\'' +
                    ", callbackExtension='" + callbackExtension + '\'' +
                    ", messageConfig=" + messageConfig +
                    ", pushConfig=" + pushConfig +
                    ", routeConfig=" + routeConfig +
                    ", antispamConfig=" + antispamConfig +
                    ", robotConfig=" + robotConfig +
                    ", threadRoot=" + threadRoot +
                    ", threadReply=" + threadReply +
                    ", messageId=" + messageId +
                    ", timeConsumingStatistics=" + timeConsumingStatistics +
                    ", getSendingState()=" + getSendingState() +
                    ", getStatus()=" + getStatus() +
                    ", isDeleted()=" + isDeleted() +
                    ", modifyTime=" + modifyTime +
                    ", modifyAccountId='" + modifyAccountId + '\'' +
                    ", messageSource=" + messageSource +
                    ", fromClientType=" + getFromClientType() +
                    '}';
        }

        return "V2NIMMessage" +
                "{" +
                "getMessageClientId='" + getMessageClientId() + '\'' +
                ", sessionId='" + getSessionId() + '\'' +
                ", serverId=" + serverId +
                ", createTime=" + createTime +
                ", senderId='" + senderId + '\'' +
                ", conversationType=" + conversationType +
                ", receiverId='" + receiverId + '\'' +
                ", type=" + messageType +
                ", messageSource=" + messageSource +
                ", fromClientType=" + getFromClientType() +
                '}';
    }


    /**
     * Exposes the same status object that getMessageStatus returns.
     */
    public MessageStatusImpl getErrorStatus() {
        return status2;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    /**
     * Returns false when there is no status object; otherwise reports whether its code is the V2
     * block-list code or the old code 7101.
     */
    public boolean isAccountInBlockList() {
        MessageStatusImpl status = this.status2;
        if (status == null) {
            return false;
        }
        return isBlockListErrorCode(status.getErrorCode());
    }

    public void setMessageClientId(String messageClientId) {
        this.messageClientId = messageClientId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setModifyAccountId(String modifyAccountId) {
        this.modifyAccountId = modifyAccountId;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    public void setConversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Also refreshes the topic reference from the stored conversation ID. If that ID is still
     * null, the reference is cleared until getTopicRefer or setConversationId rebuilds it.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
        updateTopicRefer();
    }

    public void setMessageType(V2NIMMessageType messageType) {
        this.messageType = messageType;
    }

    public void setMessageConfig(V2NIMMessageConfig messageConfig) {
        this.messageConfig = messageConfig;
    }

    /**
     * Records on the status, creating it if missing, whether a read receipt has been sent.
     */
    public void setStatusFlag(boolean readReceiptSent) {
        MessageStatusImpl s = this.status2 == null ? new MessageStatusImpl() : this.status2;
        s.setReadReceiptSent(readReceiptSent);
        this.status2 = s;
    }

    public void setPushConfig(V2NIMMessagePushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setRouteConfig(V2NIMMessageRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }

    public void setAntispamConfig(V2NIMMessageAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setServerId2(long serverId) {
        this.serverId = serverId;
    }

    public void setRobotConfig(V2NIMMessageRobotConfig robotConfig) {
        this.robotConfig = robotConfig;
    }

    public void setThreadReply(V2NIMMessageRefer threadReply) {
        this.threadReply = threadReply;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setThreadRoot(V2NIMMessageRefer threadRoot) {
        this.threadRoot = threadRoot;
    }

    public void setMessageSource(int messageSource) {
        this.messageSource = messageSource;
    }

    /**
     * Replaces null with a fresh status object, so status2 is non-null after this call.
     */
    public void setErrorStatus(MessageStatusImpl errorStatus) {
        this.status2 = errorStatus == null ? new MessageStatusImpl() : errorStatus;
    }

    @Override
    public void setDeleted(boolean deleted) {
        super.setDeleted(deleted);
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    public void setTargetConfig(V2NIMMessageTargetConfig targetConfig) {
        this.targetConfig = targetConfig;
    }
}
