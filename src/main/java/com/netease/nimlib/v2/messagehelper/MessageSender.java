/*
 * Sends, saves and inserts chat messages for the client messaging layer. A send validates the
 * message and may run a local text check. It then copies the send params onto the message, saves
 * it locally with fail status, and refreshes the recent-contact and conversation caches and
 * listeners. Next it either uploads a file attachment first or routes at once: routing hands the
 * prepared message to a SendCallback (the topic path) or builds a packet with numbered fields for
 * a P2P, team or super-team request. saveLocalMessage and insertMessage write a message straight
 * to the database as succeeded without contacting the server, and upload tasks are tracked by
 * client ID so they can be cancelled.
 */
package com.netease.nimlib.v2.messagehelper;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.message.SendMessageRequestCallback;
import com.netease.nimlib.biz.request.message.SendP2PMessageRequest;
import com.netease.nimlib.biz.request.message.SendSuperTeamMessageRequest;
import com.netease.nimlib.biz.request.message.SendTeamMessageRequest;
import com.netease.nimlib.biz.request.topic.message.SendTopicMessageRequest;
import com.netease.nimlib.biz.task.RequestCallback2;
import com.netease.nimlib.biz.task.TaskOption;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.event.CallbackExecutor;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.friend.FriendAliasHelper;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.net.file.upload.UploadManager;
import com.netease.nimlib.net.file.util.FileUtils;
import com.netease.nimlib.push.PushDeviceInfo;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.report.MessageReportManager;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgDBHelperUtils;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.session.SessionAckManager;
import com.netease.nimlib.session.SessionCache;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.util.JsonListUtil;
import com.netease.nimlib.util.Md5Utils;
import com.netease.nimlib.util.ValueUtils;
import com.netease.nimlib.util.storage.StorageType;
import com.netease.nimlib.util.storage.StorageUtil;
import com.netease.nimlib.v2.aiprotocol.AiProtocolTransfer;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.conversation.impl.ConversationInfo;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;
import com.netease.nimlib.v2.invocation.ProgressReplyHandle;
import com.netease.nimlib.v2.message.impl.MessageReferImpl;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl.attachment.FileAttachmentImpl;
import com.netease.nimlib.v2.message.impl2.ClientAntispamResultImpl;
import com.netease.nimlib.v2.message.impl.result.SendMessageResultImpl;
import com.netease.nimlib.v2.local.session.MessageBase;
import com.netease.nimlib.v2.msgstore.MessageSendingStateCache;
import com.netease.nimlib.v2.msgstore.V2MessageDatabaseHelper;
import com.netease.nimlib.v2.service.MessageParamChecker;
import com.netease.nimlib.v2.topic.TopicUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageTargetConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIConfigParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageInsertParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMCreateTopicParams;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

import unnamed.ErrorResponder;
import unnamed.LogFormatter;
import unnamed.SdkToggleTask;
import unnamed.StringUtils;

/**
 * Only sendMessage and sendWithTopic, plus the private helpers they call, need the instance from
 * getInstance; every other entry point is static and can be called on the class.
 */
public class MessageSender {

    /**
     * Marked volatile so that double-checked locking in getInstance never lets another thread see
     * the reference before the constructor has finished.
     */
    private static volatile MessageSender instance;

    private MessageSender() {

    }

    /**
     * The unlocked null check skips the lock once the instance exists; the second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static MessageSender getInstance() {
        if (instance == null) {
            synchronized (MessageSender.class) {
                if (instance == null) {
                    instance = new MessageSender();
                }
            }
        }
        return instance;
    }

    /**
     * Passes no SendCallback, so routeMessage builds and sends a plain P2P, team or super-team
     * request. When referenceMessage is non-null, the conversation type and target given here are
     * replaced by those of the reference message.
     */
    public void sendMessage(ReplyHandle handle, V2NIMMessage message, V2NIMMessage referenceMessage, V2NIMConversationType conversationType, String receiverId, V2NIMSendMessageParams sendMessageParams) {
        sendMessageInternal(handle, message, referenceMessage, conversationType, receiverId, sendMessageParams, null);
    }

    /**
     * Send a message with topic.
     * @param handle The reply handle, used to return errors to the caller.
     * @param message The message to send.
     * @param conversationId The conversation ID of the topic.
     * @param params The topic creation parameters.
     * @param sendMessageParams The send message parameters such as targetConfig and configs.
     */

    public void sendWithTopic(ReplyHandle handle, V2NIMMessage message, String conversationId, V2NIMCreateTopicParams params, V2NIMSendMessageParams sendMessageParams) {
        // MessageParamChecker replies on the handle itself when the ID is bad, so this method only
        // has to return.
        if (!MessageParamChecker.checkConversationId(handle, conversationId)) {
            return;
        }

        // Type and target are both parsed from the single conversation ID. The anonymous
        // SendCallback replaces the default request building, and it runs only after validation,
        // the local save and any attachment upload have finished.
        sendMessageInternal(handle, message, null, V2NIMConversationIdUtil.conversationType(conversationId), V2NIMConversationIdUtil.conversationTargetId(conversationId), sendMessageParams, new SendCallback() {
            @Override
            public void onReady(V2NIMMessageImpl v2Message, V2NIMMessageImpl refer, V2NIMConversationType conversationType, String receiverId, boolean saved, LocalAntiSpamResult clientAntispamResult, ReplyHandle handle) {
                // The topic packet is built from the message's client ID, server ID and create
                // time as they stand when routing happens.
                FriendInfoPacket topicDataPush = TopicUtils.buildTopicPacket(conversationId, params, v2Message.getMessageClientId(), v2Message.getMessageServerId(), v2Message.getCreateTime());

                FriendInfoPacket message = buildPacket(v2Message, refer, conversationType, receiverId, saved, clientAntispamResult);
                // The topic packet and the message packet travel in one request, so the server
                // receives both together.
                SendTopicMessageRequest request = new SendTopicMessageRequest(topicDataPush, message);
                request.setReplyHandle(handle);
                request.setRetryable(true);
                // beforeSend overwrites field 13 of the message packet with 1 just before the
                // request goes out, whatever value buildPacket wrote there from the saved flag; it
                // then defers to the default behaviour.
                RequestManager.getInstance().send(new RequestCallback2(request, TaskOption.DEFAULT) {
                    @Override
                    public boolean beforeSend() {
                        request.getMessagePacket().put(13, 1);
                        return super.beforeSend();
                    }
                });

            }
        });
    }

    /**
     * Public wrapper so SendCallback implementations can build the same packet as the default
     * route. buildPushPacket clears the message's target config, so a second call on the same
     * message yields a packet without the target-config fields.
     */
    public static FriendInfoPacket buildPacket(V2NIMMessageImpl v2Message, V2NIMMessageImpl refer, V2NIMConversationType conversationType, String receiverId, boolean saved, LocalAntiSpamResult clientAntispamResult) {
        return buildPushPacket(v2Message, refer, conversationType, receiverId, saved, clientAntispamResult);
    }


    /**
     * Lets a caller take over the last network step. onReady receives exactly the values
     * routeMessage would have used, after the message has been saved and any file attachment
     * uploaded.
     */
    public interface SendCallback {
        void onReady(V2NIMMessageImpl v2Message, V2NIMMessageImpl refer, V2NIMConversationType conversationType, String receiverId, boolean saved, LocalAntiSpamResult clientAntispamResult, ReplyHandle handle);
    }

    /**
     * The steps run in a fixed order: validation, duplicate checks, client text check, thread
     * linking, config copy, a local save with fail status, cache and listener updates, then upload
     * or route. The parameter named senderId carries the conversation target passed by callers,
     * for example the receiverId given to sendMessage. Every early exit replies on the handle
     * before returning.
     */
    private void sendMessageInternal(ReplyHandle handle, V2NIMMessage message, V2NIMMessage referenceMessage, V2NIMConversationType conversationType, String senderId, V2NIMSendMessageParams sendMessageParams, SendCallback callback) {
        // This starting value is always overwritten by validateConversationPrepare before it is
        // used.
        boolean needRealSaveMessage = true;
        // With a reference message the conversation is later taken from the reference, so only the
        // message pair is checked; without one, the given type and target must be valid.
        if (referenceMessage != null) {
            if (!validateMessagePair(handle, message, referenceMessage)) {
                return;
            }
        } else {
            if (!validateConversation(handle, message, conversationType, senderId)) {
                return;
            }
        }

        // A non-empty server ID means the message object has already been sent, so reusing it is
        // rejected with MISUSE.
        if (!TextUtils.isEmpty(message.getMessageServerId())) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(),
                    "message.serverId is not empty: " + message);
            handle.reply();
            return;
        }

        // parseLong falls back to 0 for a missing or unparsable value, so only a positive server
        // ID stored for this client ID blocks the send; a row saved earlier without a server ID
        // passes this check.
        long oldId = ValueUtils.parseLong(MsgDBHelper.queryServerIdByUuid(message.getMessageClientId()), 0L);
        if (oldId > 0) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(),
                    "message has exist in db: " + message);
            handle.reply();
            return;
        }

        // Upload tasks are keyed by client ID (see uploadAttachment), so a second send of the same
        // message while its file is still uploading is refused with RESOURCE_ALREADY_EXIST.
        if (message.getAttachment() instanceof V2NIMMessageFileAttachment) {
            boolean alreadyUploading = IMMessageManager.getInstance().hasUploadTask(message.getMessageClientId());
            if (alreadyUploading) {
                handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_ALREADY_EXIST.getCode(),
                        "message is uploading: " + message);
                handle.reply();
                return;
            }
        }

        // Null params are replaced by the builder's defaults, so the getters below always have an
        // object to read from.
        V2NIMSendMessageParams params = sendMessageParams;
        if (params == null) {
            LogFacade.logVerbose("V2MessageSender", "sendMessage sendMessageParams is null, use default");
            //set default for config null
            params = V2NIMSendMessageParams.V2NIMSendMessageParamsBuilder.builder().build();
        }
        V2NIMMessageImpl v2Message = (V2NIMMessageImpl) message;
        LocalAntiSpamResult clientAntispamResult = null;
        // The local check runs only when the params enable it and ClientAntispamTypeChecker
        // accepts the message type. Its result is cached against the message so it can be looked
        // up later.
        if (params.isClientAntispamEnabled() && ClientAntispamTypeChecker.isSupported(v2Message.getMessageType())) {
            MsgService msgService = NIMClient.getService(MsgService.class);
            clientAntispamResult = msgService.checkLocalAntiSpam(message.getText(), params.getClientAntispamReplace());
            ClientAntispamResultImpl sdkCilentAntiSpamResult = ClientAntispamResultImpl.create(clientAntispamResult, message.getText());
            if (sdkCilentAntiSpamResult != null) {
                ClientAntispamResultCache.getInstance().put(message, sdkCilentAntiSpamResult);
                // REPLACE swaps the text before the message is saved and sent. CLIENT_SHIELD
                // stores the message and fails it locally without any network call. Any other
                // operate type falls through with the text unchanged; SERVER_SHIELD is flagged
                // later in the packet.
                if (sdkCilentAntiSpamResult.getOperateType() == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE) {
                    v2Message.setText(sdkCilentAntiSpamResult.getReplacedText());
                } else if (sdkCilentAntiSpamResult.getOperateType() == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD) {
                    // The blocked message goes through the same sender and conversation setup as a
                    // normal send, so it is stored in the right conversation; the returned flag
                    // tells saveMessage whether a row with this client ID already exists.
                    v2Message.setSenderId(AccountManager.getAccount());
                    boolean saved = validateConversationPrepare(conversationType, senderId, senderId, v2Message);
                    v2Message.setStatus(MsgStatusEnum.fail);
                    V2MessageDatabaseHelper.saveMessage(v2Message, saved);
                    // Listeners see SENDING and then FAILED, the same sequence as a send that
                    // fails on the network.
                    MessageSendingStateCache.setSendingState(v2Message.getMessageClientId(), V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING);
                    ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING, null);

                    // The anti-spam error code is written to the database row, to the
                    // sending-state cache via the FAILED state, and to the message object, so all
                    // three agree.
                    int errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CLIENT_ANTISPAM.getCode();
                    V2MessageDatabaseHelper.updateMessageErrorCode(v2Message.getMessageClientId(), errorCode);
                    MessageSendingStateCache.setSendingState(v2Message.getMessageClientId(), V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED);
                    ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED, null);
                    v2Message.setErrorCodeOfMessageStatus(errorCode);

                    // The reply carries both data and an error: the result holds an empty server
                    // ID and the anti-spam result, so the caller can see why the message was
                    // blocked.
                    handle.setData(new SendMessageResultImpl(message, "", sdkCilentAntiSpamResult));
                    handle.setError(errorCode, "Message blocked by client anti-spam shield: " + message.getText());
                    handle.reply();
                    return;
                }
            }
        }

        // instanceof is false for null, so refer stays null when there is no reference message.
        V2NIMMessageImpl refer = null;
        if (referenceMessage instanceof V2NIMMessageImpl) {
            refer = (V2NIMMessageImpl) referenceMessage;
            // take the conversation from the referenced message
            conversationType = refer.getConversationType();
            // The reference's conversation overrides the type and target passed in, so a reply
            // always lands in the same conversation as the message it answers.
            senderId = refer.getSessionId();
        }

        // The thread reply always points at the reference, while the thread root is the
        // reference's own root if it has one. Example: B answers root A, so B's root is A; C then
        // answers B, giving C the reply B and the root A, not B.
        if (refer != null) {
            v2Message.setThreadReply(MessageReferImpl.fromSessionMessage((MessageBase) refer));
            if (refer.getThreadRoot() == null) {
                v2Message.setThreadRoot(MessageReferImpl.fromSessionMessage((MessageBase) refer));
            } else {
                v2Message.setThreadRoot(refer.getThreadRoot());
            }
        }

        // isLastMessage stays false when no message config is supplied; it decides whether the
        // recent contact and local conversation show this message as their latest.
        boolean isLastMessage = false;
        V2NIMMessageConfig messageConfig = params.getMessageConfig();
        if (messageConfig != null) {
            isLastMessage = messageConfig.isLastMessageUpdateEnabled();
            v2Message.setMessageConfig(messageConfig);
        }

        // Each config is copied only when the params carry one, so a null entry leaves whatever
        // the message already holds.
        if (params.getAntispamConfig() != null) {
            v2Message.setAntispamConfig(params.getAntispamConfig());
        }

        if (params.getPushConfig() != null) {
            v2Message.setPushConfig(params.getPushConfig());
        }

        if (params.getRobotConfig() != null) {
            v2Message.setRobotConfig(params.getRobotConfig());
        }

        if (params.getRouteConfig() != null) {
            v2Message.setRouteConfig(params.getRouteConfig());
        }

        if (params.getAIConfig() != null) {
            v2Message.applyAIConfigParams(params.getAIConfig());
        }

        if (params.getTargetConfig() != null) {
            v2Message.setTargetConfig(params.getTargetConfig());
        }

        // The sender is always set to the logged-in account, overriding any sender already on the
        // message.
        v2Message.setSenderId(AccountManager.getAccount());
        // The same target ID is passed as both receiver and session. The return value is true when
        // the client ID already has a local row; it tells saveMessage whether to update or insert,
        // and becomes the saved flag written to field 13 of the packet.
        needRealSaveMessage = validateConversationPrepare(conversationType, senderId, senderId, v2Message);
        // The row is stored with fail status before any network work, while the in-memory SENDING
        // state is kept separately in MessageSendingStateCache.
        v2Message.setStatus(MsgStatusEnum.fail);
        V2MessageDatabaseHelper.saveMessage(v2Message, needRealSaveMessage);

        MessageSendingStateCache.setSendingState(v2Message.getMessageClientId(), V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING);
        LogFacade.logVerbose("V2MessageSender", "before send msg, uuid=" + v2Message.getMessageClientId());

        // The recent contact is updated before sending. The client ID is registered as sending;
        // the upload failure and cancel handlers remove it again.
        RecentContact2 recentContact = MsgOptionSerializer.updateRecentContact((MessageBase) v2Message);
        IMMessageManager.getInstance().addSendingMessage(message.getMessageClientId());
        // Listeners are told about the recent contact when this message becomes its latest (marked
        // sending) or when the contact was just created; otherwise they are not notified.
        if (recentContact != null) {
            if (isLastMessage) {
                recentContact.setMsgStatus(MsgStatusEnum.sending);
                ListenerRegistry.notifyRecentContactUpdate(recentContact);
            } else if (recentContact.isNewlyCreated()) {
                ListenerRegistry.notifyRecentContactUpdate(recentContact);
            }
        }

        // The local conversation receives this message as its last message only when isLastMessage
        // is set. A newly created conversation fires a created event; an existing one fires a
        // changed event only when its last message moved.
        if (AppContext.isLocalConversationEnabled()) {
            // create or update the local conversation and notify listeners
            ConversationInfo conversationInfo = V2LocalConversationCacheHelper.getInstance().upsertConversationWithSession(recentContact, isLastMessage ? v2Message : null);
            if (recentContact != null && conversationInfo != null) {
                if (recentContact.isNewlyCreated()) {
                    LocalConversationNotificationCenter.notifyConversationCreated(conversationInfo);
                } else if (isLastMessage) {
                    LocalConversationNotificationCenter.notifyConversationChanged(Collections.singletonList(conversationInfo));
                }
            }
        }

        ConversationCacheHelper.getInstance().updateConversationByV2Message(v2Message, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL, true);

        // elapsedRealtime is monotonic, so the measured send duration is not affected by changes
        // to the wall clock.
        MessageReportManager.getInstance().recordSendStart(v2Message, SystemClock.elapsedRealtime());


        // True means an upload was started, and routing will happen in its onSuccess. False means
        // there was no file attachment, the attachment already had a URL, or the file checks
        // failed; in each of those cases the message is routed at once below.
        boolean realUpload = startAttachmentUpload(v2Message, refer, conversationType, senderId, needRealSaveMessage, clientAntispamResult, handle, callback);
        if (realUpload) {
            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING, V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UPLOADING);
            return;
        }
        ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING, null);
        routeMessage(v2Message, refer, conversationType, senderId, needRealSaveMessage, clientAntispamResult, handle, callback);
    }


    /**
     * Writes a message into the local database as succeeded without sending it. A positive
     * createTime is used as given, zero is replaced by the current server time, and a negative
     * value leaves the message's own time unchanged.
     */
    public static void saveLocalMessage(ReplyHandle handle,
                                        V2NIMMessage message,
                                        String conversationId,
                                        String senderId,
                                        long createTime) {
        // Each checker replies on the handle when it fails; the || stops at the first failure, so
        // only one error reply is sent.
        if (!MessageParamChecker.checkMessage(handle, message) || !MessageParamChecker.checkConversationId(handle, conversationId)) {
            return;
        }
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        String receiverId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        // An empty sender defaults to the logged-in account.
        if (TextUtils.isEmpty(senderId)) {
            senderId = AccountManager.getAccount();
        }
        String realReceiverId = receiverId;
        // A P2P message from another account must come from the conversation target, and its
        // receiver then becomes the logged-in account. Example: conversation with bob, sender bob
        // gives receiver = me and session = bob; sender carol is rejected with INVALID_PARAMETER.
        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P &&
                !TextUtils.equals(AccountManager.getAccount(), senderId)) {
            if (!TextUtils.equals(receiverId, senderId)) {
                ErrorResponder.replyError("sender is invalid: ", senderId, handle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
                return;
            }
            realReceiverId = AccountManager.getAccount();
        }
        V2NIMMessageImpl v2Message = (V2NIMMessageImpl) message;
        v2Message.setSenderId(senderId);
        if (createTime > 0) {
            v2Message.setCreateTime(createTime);
        } else if (createTime == 0) {
            v2Message.setCreateTime(ServerTimeUtil.getServerTime());
        }
        // A missing client ID is replaced by a random UUID, so the duplicate lookup and the
        // database row always have a key.
        if (TextUtils.isEmpty(message.getMessageClientId())) {
            v2Message.setMessageClientId(ValueUtils.randomUuid());
        }

        // realReceiverId becomes the message's receiver and receiverId its session and
        // conversation; the result is true when a row with this client ID already exists.
        boolean exist = validateConversationPrepare(conversationType, realReceiverId, receiverId, v2Message);
        v2Message.setStatus(MsgStatusEnum.success);

        // An existing client ID is reported as RESOURCE_ALREADY_EXIST and nothing is written.
        if (exist) {
            handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_ALREADY_EXIST).reply();
            return;
        }

        // The sender's name is looked up as friend alias, then cached nick; for an account other
        // than the logged-in one, a nick found by query is put into the session cache with its
        // last argument set to true.
        String sessionIdLocal = v2Message.getSessionId();
        SessionTypeEnum sessionTypeLocal = v2Message.getConversationTypeV1();
        String fromAccLocal = v2Message.getSenderId();
        String name = FriendAliasHelper.getAlias(fromAccLocal);

        if (TextUtils.isEmpty(name)) {
            name = SessionCache.getInstance().getCachedNick(sessionIdLocal, sessionTypeLocal, fromAccLocal);
        }
        if (TextUtils.isEmpty(name)) {
            if (fromAccLocal != null && !fromAccLocal.equals(AccountManager.getAccount())) {
                name = SessionCache.getInstance().queryNick(sessionIdLocal, sessionTypeLocal, fromAccLocal);
                if (!TextUtils.isEmpty(name)) {
                    SessionCache.getInstance().putNick(sessionIdLocal, sessionTypeLocal, fromAccLocal, name, true);
                }
            }
        }

        // exist is always false here because the true case has already returned, so this call
        // takes saveMessage's path for a new row.
        boolean insertSuccess = V2MessageDatabaseHelper.saveMessage(v2Message, exist);

        if (insertSuccess) {
            // The unread count grows by 1 only when MsgOptionSerializer says the message counts as
            // unread, otherwise by 0.
            boolean saved = MsgOptionSerializer.isUnreadCountable(v2Message, true);
            int sessionUnreadCount = saved ? 1 : 0;
            // Unlike insertMessage, listeners are told about the recent contact every time,
            // whether or not it changed its latest message.
            RecentContact2 recentContact = MsgOptionSerializer.updateRecentContact(v2Message, sessionUnreadCount, true);
            ListenerRegistry.notifyRecentContactUpdate(recentContact);

            if (recentContact != null && AppContext.isLocalConversationEnabled()) {
                ConversationInfo conversationInfo = null;
                // When the recent contact now points at this message, the conversation is upserted
                // with it. Otherwise the conversation changes only if the unread count went up,
                // using the latest session-updating message read back from the database; an older
                // message that is not counted as unread leaves the conversation untouched.
                if (v2Message.getMessageClientId().equals(recentContact.getRecentMessageId())) {
                    conversationInfo = V2LocalConversationCacheHelper.getInstance().upsertConversationWithSession(recentContact, v2Message);
                } else {
                    if (sessionUnreadCount > 0) {
                        IMMessageImpl lastMessage = MsgDBHelper.queryLatestSessionUpdateMessage(recentContact.getContactId(), recentContact.getSessionType().getValue());
                        conversationInfo = V2LocalConversationCacheHelper.getInstance().upsertConversation(recentContact, lastMessage);
                    }
                }

                // A new recent contact fires a created event; any other upsert fires a changed
                // event.
                if (conversationInfo != null) {
                    if (recentContact.isNewlyCreated()) {
                        LocalConversationNotificationCenter.notifyConversationCreated(conversationInfo);
                    } else {
                        LocalConversationNotificationCenter.notifyConversationChanged(Collections.singletonList(conversationInfo));
                    }
                }
            }

            ConversationCacheHelper.getInstance().updateConversationByV2Message(v2Message, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL);

            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED, null);
            handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).setData(v2Message).reply();
            return;
        } else {
            // On a failed database write the message is marked failed in memory and reported
            // FAILED, and the caller gets DATABASE_WRITE_FAILED.
            v2Message.setStatus(MsgStatusEnum.fail);
            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED, null);
            handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_WRITE_FAILED).reply();
        }
    }

    /**
     * Same flow as saveLocalMessage, but the conversation, sender, create time and last-message
     * flag come from the insert params, and the message config is rebuilt first.
     */
    public static void insertMessage(ReplyHandle handle,
                                     V2NIMMessage message,
                                     V2NIMMessageInsertParams v2NIMMessageInsertParams) {
        if (!MessageParamChecker.checkMessage(handle, message)) {
            return;
        }
        // Read without a null check, so v2NIMMessageInsertParams must not be null.
        String conversationId = v2NIMMessageInsertParams.getConversationId();
        if (!MessageParamChecker.checkConversationId(handle, conversationId)) {
            return;
        }
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        String receiverId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        String senderId = v2NIMMessageInsertParams.getSenderId();
        if (TextUtils.isEmpty(senderId)) {
            senderId = AccountManager.getAccount();
        }
        String realReceiverId = receiverId;
        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P &&
                !TextUtils.equals(AccountManager.getAccount(), senderId)) {
            if (!TextUtils.equals(receiverId, senderId)) {
                ErrorResponder.replyError("sender is invalid: ", senderId, handle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
                return;
            }
            realReceiverId = AccountManager.getAccount();
        }
        V2NIMMessageImpl v2Message = (V2NIMMessageImpl) message;
        v2Message.setSenderId(senderId);
        long createTime = v2NIMMessageInsertParams.getCreateTime();
        if (createTime > 0) {
            v2Message.setCreateTime(createTime);
        } else if (createTime == 0) {
            v2Message.setCreateTime(ServerTimeUtil.getServerTime());
        }
        if (TextUtils.isEmpty(message.getMessageClientId())) {
            v2Message.setMessageClientId(ValueUtils.randomUuid());
        }

        // The rebuilt config takes the last-message flag from the params and copies six flags from
        // the existing config. When the message has no config, only the last-message flag is set
        // and the rest keep the builder's defaults.
        boolean isLastMessage = v2NIMMessageInsertParams.isLastMessageUpdateEnabled();
        V2NIMMessageConfig messageConfig = v2Message.getMessageConfig();
        V2NIMMessageConfig.V2NIMMessageConfigBuilder builder = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder()
                .withLastMessageUpdateEnabled(isLastMessage);
        if (messageConfig != null) {
            builder.withReadReceiptEnabled(messageConfig.isReadReceiptEnabled())
                    .withHistoryEnabled(messageConfig.isHistoryEnabled())
                    .withRoamingEnabled(messageConfig.isRoamingEnabled())
                    .withOnlineSyncEnabled(messageConfig.isOnlineSyncEnabled())
                    .withOfflineEnabled(messageConfig.isOfflineEnabled())
                    .withUnreadEnabled(messageConfig.isUnreadEnabled());
        }
        v2Message.setMessageConfig(builder.build());

        // The arguments follow the same order as in saveLocalMessage: realReceiverId becomes the
        // receiver, receiverId the session; the result is true when the client ID already has a
        // row.
        boolean exist = validateConversationPrepare(conversationType, realReceiverId, receiverId, v2Message);
        v2Message.setStatus(MsgStatusEnum.success);

        if (exist) {
            handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_ALREADY_EXIST).reply();
            return;
        }

        String sessionIdLocal = v2Message.getSessionId();
        SessionTypeEnum sessionTypeLocal = v2Message.getConversationTypeV1();
        String fromAccLocal = v2Message.getSenderId();
        String name = FriendAliasHelper.getAlias(fromAccLocal);

        if (TextUtils.isEmpty(name)) {
            name = SessionCache.getInstance().getCachedNick(sessionIdLocal, sessionTypeLocal, fromAccLocal);
        }
        if (TextUtils.isEmpty(name)) {
            if (fromAccLocal != null && !fromAccLocal.equals(AccountManager.getAccount())) {
                name = SessionCache.getInstance().queryNick(sessionIdLocal, sessionTypeLocal, fromAccLocal);
                if (!TextUtils.isEmpty(name)) {
                    SessionCache.getInstance().putNick(sessionIdLocal, sessionTypeLocal, fromAccLocal, name, true);
                }
            }
        }

        // exist is false here, because the true case returned above.
        boolean insertSuccess = V2MessageDatabaseHelper.saveMessage(v2Message, exist);
        if (insertSuccess) {
            boolean saved = MsgOptionSerializer.isUnreadCountable(v2Message, true);
            int sessionUnreadCount = saved ? 1 : 0;
            RecentContact2 recentContact = MsgOptionSerializer.updateRecentContact(v2Message, sessionUnreadCount, true);
            // Listeners hear about the recent contact only when this message is meant to be the
            // latest or the contact was just created.
            if (recentContact != null) {
                if (isLastMessage) {
                    ListenerRegistry.notifyRecentContactUpdate(recentContact);
                } else if (recentContact.isNewlyCreated()) {
                    ListenerRegistry.notifyRecentContactUpdate(recentContact);
                }
            }
            if (recentContact != null && AppContext.isLocalConversationEnabled()) {
                // Unlike saveLocalMessage, the message is passed as last message only when the
                // insert params ask for it, and the unread count does not decide whether an upsert
                // happens.
                ConversationInfo conversationInfo = V2LocalConversationCacheHelper.getInstance().upsertConversationWithSession(recentContact, isLastMessage ? v2Message : null);
                if (conversationInfo != null) {
                    if (recentContact.isNewlyCreated()) {
                        LocalConversationNotificationCenter.notifyConversationCreated(conversationInfo);
                    } else if (isLastMessage) {
                        LocalConversationNotificationCenter.notifyConversationChanged(Collections.singletonList(conversationInfo));
                    }
                }
            }

            ConversationCacheHelper.getInstance().updateConversationByV2Message(v2Message, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL);
            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED, null);
            handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).setData(v2Message).reply();
            return;
        } else {
            v2Message.setStatus(MsgStatusEnum.fail);
            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED, null);
            handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_WRITE_FAILED).reply();
        }
    }

    /**
     * Fills the routing fields on the message: the first ID becomes its receiver, the second its
     * session, and the conversation ID is built from the second ID and the type. Direction is Out
     * for the user's own messages and In otherwise. The local row ID found for the client ID is
     * stored on the message, and true is returned only when that ID is positive.
     */
    private static boolean validateConversationPrepare(V2NIMConversationType conversationType, String senderId, String receiverId, V2NIMMessageImpl v2Message) {
        v2Message.setReceiverId(senderId);
        v2Message.setSessionId(receiverId);
        v2Message.setConversationType(conversationType);
        v2Message.setConversationId(V2NIMConversationIdUtil.conversationId(receiverId, conversationType));
        v2Message.setDirect(v2Message.isSelf() ? MsgDirectionEnum.Out : MsgDirectionEnum.In);// 1. direct
        long oldId = MsgDBHelper.queryMessageIdByUuid(v2Message.getMessageClientId());//2. old ID
        v2Message.setMessageId(oldId);
        return oldId > 0;
    }

    /**
     * Every failing check has already replied on the handle, so callers simply return when this is
     * false.
     */
    private boolean validateConversation(ReplyHandle handle, V2NIMMessage message, V2NIMConversationType conversationType, String receiverId) {
        if (!MessageParamChecker.checkMessage(handle, message)) {
            return false;
        }
        if (conversationType == null || conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "invalid conversationType: " + conversationType).reply();
            return false;
        }
        if (TextUtils.isEmpty(receiverId)) {
            ErrorResponder.replyError("invalid receiverId: ", receiverId, handle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return false;
        }
        return true;
    }

    /**
     * Both the message and the reference must pass MessageParamChecker; they are checked with
     * different first flags (false for the message, true for the reference).
     */
    private boolean validateMessagePair(ReplyHandle handle,
                                        V2NIMMessage message,
                                        V2NIMMessage referenceMessage) {
        if (!MessageParamChecker.checkMessage(handle, message, false, true)) {
            return false;
        }
        if (!MessageParamChecker.checkMessage(handle, referenceMessage, true, true)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when an upload was actually started. Missing files and mismatched sizes or
     * MD5s are logged and handed to SdkToggleTask, then false is returned. The size is compared
     * only when a non-zero size was declared (declared 2048, file 2000 bytes → mismatch), and the
     * MD5 only when one was declared.
     */
    private static boolean startAttachmentUpload(V2NIMMessageImpl v2Message, V2NIMMessageImpl referenceMessage, V2NIMConversationType conversationType, String recipient, boolean saved, LocalAntiSpamResult clientAntispamResult, ReplyHandle handle, SendCallback callback) {
        V2NIMMessageAttachment attachment = v2Message.getAttachment();
        if (!(attachment instanceof FileAttachmentImpl)) {
            return false;
        }
        FileAttachmentImpl fileAttachmentImpl = (FileAttachmentImpl) attachment;
        // An attachment that already has a URL needs no upload.
        if (!TextUtils.isEmpty(fileAttachmentImpl.getUrl())) {
            return false;
        }
        // check
        File file = new File(fileAttachmentImpl.getPath());
        if (!file.exists()) {
            String errorMessage = "the file not exists: " + fileAttachmentImpl.getPath();
            LogFacade.logError("core", errorMessage);
            SdkToggleTask.throwIllegalArgumentMessage(errorMessage);
            return false;
        }
        if (fileAttachmentImpl.getSize() != 0 && fileAttachmentImpl.getSize() != file.length()) {
            String errorMessage = "the size of file attachment is invalid: " + fileAttachmentImpl.getSize() + " -> " + file.length();
            LogFacade.logError("core", errorMessage);
            SdkToggleTask.throwIllegalArgumentMessage(errorMessage);
            return false;
        }
        // The file's MD5 is always computed, but compared only when the attachment already carries
        // one.
        String md5 = Md5Utils.getFileMd5(fileAttachmentImpl.getPath());
        if (!TextUtils.isEmpty(fileAttachmentImpl.getMd5()) && !TextUtils.equals(fileAttachmentImpl.getMd5(), md5)) {
            String errorMessage = "the md5 of file attachment is invalid: " + fileAttachmentImpl.getMd5() + " -> " + md5;
            LogFacade.logError("core", errorMessage);
            SdkToggleTask.throwIllegalArgumentMessage(errorMessage);
            return false;
        }

        // status update
        v2Message.setAttachStatus(AttachStatusEnum.transferring);
        fileAttachmentImpl.setUploadState(V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UPLOADING);

        // check & switch md5 dir
        organizeFileByMd5(fileAttachmentImpl);

        // start upload
        uploadAttachment(v2Message, fileAttachmentImpl, handle, new UploadListener<Object>() {

            // Kept per listener and starting at -1, so the first progress event, even at 0%, is
            // always reported.
            private int lastProgress = -1;

            @Override
            public void onProgress(Object tag, long current, final long total) {
                ReplyHandle replyHandle = handle;
                if (replyHandle instanceof ProgressReplyHandle) {
                    ProgressReplyHandle requester = (ProgressReplyHandle) replyHandle;
                    V2NIMProgressCallback callback = requester.getProgressCallback();
                    if (callback != null) {
                        // The percentage is truncated to an int, and only changes are forwarded.
                        // Example: 512 of 2048 bytes gives 25.0 → 25 and is sent; 520 of 2048
                        // gives 25.39 → 25 and is skipped.
                        float curP = current * 100.0F / total;
                        final int percent = (int) curP;
                        if (percent == lastProgress) {
                            return;
                        }
                        lastProgress = percent;
                        // The progress callback runs through CallbackExecutor with the handle, not
                        // directly on the upload thread.
                        CallbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(percent);
                            }
                        }, handle);
                    }
                }
            }

            @Override
            public void onFailure(Object tag, int httpCode, HAvailableFCSErrorCode fcsErrorCode, String errorMessage, Throwable exception) {
                int errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_UPLOAD_FAILED.getCode();
                // An httpCode of 5 or an invalid-tag FCS error is reported as INVALID_PARAMETER
                // with a scene-invalid message; every other failure uses FILE_UPLOAD_FAILED.
                if (httpCode == 5 || fcsErrorCode == HAvailableFCSErrorCode.kInvalidTag) {
                    errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();
                    errorMessage = "scene invalid: " + tag + " " + httpCode + " " + fcsErrorCode + " " + errorMessage + ",exception: " + exception;
                } else {
                    errorMessage = "upload onFailure: " + tag + " " + httpCode + " " + fcsErrorCode + " " + errorMessage + ",exception: " + exception;
                }
                // By the time this runs, the wrapping listener in uploadAttachment has already
                // marked the message failed and notified listeners; this step adds the error code
                // to the row and the object and replies to the caller.
                V2MessageDatabaseHelper.updateMessageErrorCode(v2Message.getMessageClientId(), errorCode);
                v2Message.setErrorCodeOfMessageStatus(errorCode);
                if (handle != null) {
                    handle.setError(errorCode, errorMessage).reply();
                }
            }

            @Override
            public void onSuccess(Object tag, String url) {
                // A successful upload continues to routing with the same arguments, so a
                // SendCallback such as the topic path also waits for the upload.
                dispatchMessage(v2Message, referenceMessage, conversationType, recipient, saved, clientAntispamResult, handle, callback);
            }

            @Override
            public void onCanceled(Object tag) {
                // Cancelling uses the CANCELLED code, and the row, the object and the caller all
                // get it just as they do on failure.
                int errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CANCELLED.getCode();
                String errorMessage = "onCanceled: " + tag;
                V2MessageDatabaseHelper.updateMessageErrorCode(v2Message.getMessageClientId(), errorCode);
                v2Message.setErrorCodeOfMessageStatus(errorCode);
                if (handle != null) {
                    handle.setError(errorCode, errorMessage).reply();
                }
            }
        });
        return true;
    }

    /**
     * Public entry to the routing step, used when an upload finishes; it behaves exactly like
     * routeMessage.
     */
    public static void dispatchMessage(V2NIMMessageImpl message, V2NIMMessageImpl referenceMessage, V2NIMConversationType conversationType, String recipient, boolean saved, LocalAntiSpamResult clientAntispamResult, ReplyHandle handle, SendCallback callback) {
        routeMessage(message, referenceMessage, conversationType, recipient, saved, clientAntispamResult, handle, callback);
    }

    /**
     * Moves the attachment into a storage path built from its MD5 and a storage type, with the
     * extension appended. The file is copied only when that path does not exist yet; either way
     * the path and size are then read from the target file. A null attachment or an empty storage
     * directory is logged and leaves the attachment unchanged.
     */
    public static void organizeFileByMd5(FileAttachmentImpl fileAttachmentImpl) {
        if (fileAttachmentImpl == null) {
            LogFacade.logVerbose("V2MessageSender", "calculateMd5 FileAttachment == null");
            return;
        }
        String md5 = fileAttachmentImpl.getMd5();
        String ext = fileAttachmentImpl.getExt();
        StorageType fileType = StorageType.TYPE_FILE;
        // Audio, image and video attachments get their own storage type; anything else is stored
        // as a plain file.
        if (fileAttachmentImpl instanceof V2NIMMessageAudioAttachment) {
            fileType = StorageType.TYPE_AUDIO;
        } else if (fileAttachmentImpl instanceof V2NIMMessageImageAttachment) {
            fileType = StorageType.TYPE_IMAGE;
        } else if (fileAttachmentImpl instanceof V2NIMMessageVideoAttachment) {
            fileType = StorageType.TYPE_VIDEO;
        }
        String dir = StorageUtil.getWritePath(md5, fileType);
        if (TextUtils.isEmpty(dir)) {
            LogFacade.logError("V2MessageSender", "organizeFileByMd5 getWritePath empty, type=" + fileType + ", md5=" + md5);
            return;
        }
        String filePath = StringUtils.concat(dir, ext);
        // An existing file at the target path is reused without copying, so attachments with the
        // same MD5 and extension share one stored copy.
        if (!FileUtils.exists(filePath)) {
            FileUtils.copyFile(fileAttachmentImpl.getPath(), filePath);
            fileAttachmentImpl.setPath(filePath);
            fileAttachmentImpl.setSize(new File(filePath).length());
        } else {
            fileAttachmentImpl.setPath(filePath);
            fileAttachmentImpl.setSize(new File(filePath).length());
        }
    }


    /**
     * Cancelling requires a file attachment, a sending state other than SUCCEEDED, no URL yet, and
     * a tracked upload task. Each failed condition replies with its own error.
     */
    public static void cancelUpload(ReplyHandle handle, V2NIMMessage message) {
        if (!MessageParamChecker.checkMessage(handle, message)) {
            return;
        }
        int errorCode;
        String errorMessage;
        V2NIMMessageAttachment attachment = message.getAttachment();
        if (!(attachment instanceof FileAttachmentImpl)) {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(),
                    "attachment is null: " + message).reply();
            return;
        }
        if (message.getSendingState() == V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED) {
            errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode();
            errorMessage = "message.getSendingState() == V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED: " + message;
            handle.setError(errorCode, errorMessage).reply();
            return;
        }
        FileAttachmentImpl opt = (FileAttachmentImpl) attachment;
        if (!TextUtils.isEmpty(opt.getUrl())) {
            errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode();
            errorMessage = "attachment has url: " + message;
            handle.setError(errorCode, errorMessage).reply();
            return;
        }

        // removeUploadTask both fetches and removes the task, so a second cancel for the same
        // message finds nothing and gets RESOURCE_NOT_EXIST.
        UploadManager.UploadRunnable run = IMMessageManager.getInstance().removeUploadTask(message.getMessageClientId());
        if (run == null) {
            errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode();
            errorMessage = "no UploadRunnable for " + message.getMessageClientId();
            handle.setError(errorCode, errorMessage).reply();
            return;
        }

        // The caller gets SUCCESS as soon as cancel has been requested from the upload manager.
        UploadManager.getInstance().cancel(run);
        handle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).reply();
    }


    /**
     * When a SendCallback is given it takes over completely and no request is built here.
     * Otherwise the request class is chosen by conversation type, and any other type is answered
     * with INVALID_PARAMETER.
     */
    private static void routeMessage(V2NIMMessageImpl message, V2NIMMessageImpl referenceMessage, V2NIMConversationType conversationType, String senderId, boolean saved, LocalAntiSpamResult clientAntispamResult, ReplyHandle handle, SendCallback callback) {
        if (callback != null) {
            callback.onReady(message, referenceMessage, conversationType, senderId, saved, clientAntispamResult, handle);
            return;
        }

        // The variable has the P2P request type; the team and super-team requests are assigned to
        // it below, so those classes extend it.
        SendP2PMessageRequest v2CommonRequestBase = null;
        // The packet is built before the type check, so the message's target config is cleared
        // even when the type then turns out to be invalid.
        FriendInfoPacket info = buildPushPacket(message, referenceMessage, conversationType, senderId, saved, clientAntispamResult);

        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            v2CommonRequestBase = new SendP2PMessageRequest();
        } else if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            v2CommonRequestBase = new SendTeamMessageRequest();
        } else if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            v2CommonRequestBase = new SendSuperTeamMessageRequest();
        } else {
            handle.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "invalid conversation type:" + conversationType).reply();
            return;
        }

        v2CommonRequestBase.setReplyHandle(handle);
        v2CommonRequestBase.setMessagePacket(info);
        // The request is marked retryable, and SendMessageRequestCallback handles the response
        // through the attached reply handle.
        v2CommonRequestBase.setRetryable(true);
        RequestManager.getInstance().send(new SendMessageRequestCallback(v2CommonRequestBase, TaskOption.DEFAULT));
    }

    /**
     * Maps message fields to integer keys in the packet. Optional text fields are added only when
     * non-empty; most flags are written as 1 or 0, the target-config flags as 1 or 2. The message
     * config, push config and receiver ID are used without null checks, so they must be set before
     * this is called.
     */
    private static FriendInfoPacket buildPushPacket(V2NIMMessageImpl message, V2NIMMessageImpl referenceMessage, V2NIMConversationType conversationType, String recipient, boolean saved, LocalAntiSpamResult clientAntispamResult) {
        FriendInfoPacket r = new FriendInfoPacket();

        r.put(1, recipient);
        r.put(9, message.getText());
        r.put(11, message.getMessageClientId());
        r.put(8, message.getMessageType().getValue());
        if (message.getSubType() > 0) {
            r.put(41, message.getSubType());
        }
        // The device ID is added only when the message's receiver is the logged-in account.
        if (message.getReceiverId().equals(AccountManager.getAccount())) {
            r.put(5, PushDeviceInfo.getDeviceId());
        }
        r.put(13, saved ? 1 : 0);
        // The session ack time is added only when session ack is enabled and the stored time is
        // not negative.
        if (AccountManager.isSessionAckEnabled()) {
            long sessionAck = SessionAckManager.getInstance().getLastAckTime();
            if (sessionAck >= 0) {
                r.put(14, sessionAck);
            }
        }
        if (message.getMessageConfig().isReadReceiptEnabled()) {
            r.put(26, 1);
        }
        if (!TextUtils.isEmpty(message.getServerExtension())) {
            r.put(15, message.getServerExtension());
        }
        // The callback extension is always written, even when it is empty or null.
        r.put(40, message.getCallbackExtension());
        if (!TextUtils.isEmpty(message.getExtraField())) {
            r.put(68, message.getExtraField());
        }
        V2NIMMessageAttachment attachment = message.getAttachment();
        if (attachment != null) {
            String content;
            // File attachments are serialised with getRaw(true); every other attachment uses plain
            // getRaw().
            if (attachment instanceof FileAttachmentImpl) {
                content = ((FileAttachmentImpl) attachment).getRaw(true);
            } else {
                content = attachment.getRaw();
            }
            r.put(10, content);
        }
        // With push enabled, three flags plus any non-empty contents and payload are written, and
        // the force-push accounts are joined into one string or replaced by a fixed marker string
        // when the list is null. With push disabled, only the three flags are written, all as 0.
        if (message.getPushConfig().isPushEnabled()) {
            r.put(107, 1);
            if (!TextUtils.isEmpty(message.getPushConfig().getPushContent())) {
                r.put(17, message.getPushConfig().getPushContent());
            }
            if (!TextUtils.isEmpty(message.getPushConfig().getPushPayload())) {
                r.put(16, message.getPushConfig().getPushPayload());
            }
            r.put(110, message.getPushConfig().isPushNickEnabled() ? 1 : 0);
            r.put(20, message.getPushConfig().isForcePush() ? 1 : 0);
            if (!TextUtils.isEmpty(message.getPushConfig().getForcePushContent())) {
                r.put(19, message.getPushConfig().getForcePushContent());
            }
            List<String> forcePushIDsList = message.getPushConfig().getForcePushAccountIds();
            r.put(18, forcePushIDsList == null ? "#%@all@%#" : MsgOptionSerializer.joinAccounts(forcePushIDsList));
        } else {
            r.put(107, 0);
            r.put(110, 0);
            r.put(20, 0);
        }
        // These six config flags are written on every packet, whatever their values.
        r.put(100, message.getMessageConfig().isHistoryEnabled() ? 1 : 0);
        r.put(101, message.getMessageConfig().isRoamingEnabled() ? 1 : 0);
        r.put(102, message.getMessageConfig().isOnlineSyncEnabled() ? 1 : 0);
        r.put(108, message.getMessageConfig().isOfflineEnabled() ? 1 : 0);
        r.put(109, message.getMessageConfig().isUnreadEnabled() ? 1 : 0);
        r.put(28, message.getMessageConfig().isLastMessageUpdateEnabled() ? 1 : 0);
        // Route fields are written only when a route config is present; the environment value is
        // written as given.
        if (message.getRouteConfig() != null) {
            if (message.getRouteConfig().isRouteEnabled()) {
                r.put(105, 1);
            } else {
                r.put(105, 0);
            }
            r.put(43, message.getRouteConfig().getRouteEnvironment());
        }

        // Without an antispam config, none of the server antispam fields are written. When it is
        // present, the cheating and extension values are always written, even when antispam is
        // disabled.
        if (message.getAntispamConfig() != null) {
            if (message.getAntispamConfig().isAntispamEnabled()) {
                r.put(25, 1);
                if (!TextUtils.isEmpty(message.getAntispamConfig().getAntispamCustomMessage())) {
                    r.put(21, 1);
                    r.put(22, message.getAntispamConfig().getAntispamCustomMessage());
                } else {
                    r.put(21, 0);
                }
                if (!TextUtils.isEmpty(message.getAntispamConfig().getAntispamBusinessId())) {
                    r.put(23, message.getAntispamConfig().getAntispamBusinessId());
                }
            } else {
                r.put(25, 0);
            }
            r.put(42, message.getAntispamConfig().getAntispamCheating());
            r.put(44, message.getAntispamConfig().getAntispamExtension());
        }

        // Field 24 is 1 only when the local check result's operator equals the SERVER_SHIELD
        // value; any other result, or none at all, gives 0.
        if (clientAntispamResult != null && clientAntispamResult.getOperator() == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_SERVER_SHIELD.getValue()) {
            r.put(24, 1);
        } else {
            r.put(24, 0);
        }

        V2NIMMessageRobotConfig robotConfig = message.getRobotConfig();
        if (robotConfig != null) {
            r.put(47, robotConfig.getFunction());
            r.put(48, robotConfig.getTopic());
            r.put(49, robotConfig.getCustomContent());
            r.put(50, robotConfig.getAccountId());
        }
        TimeConsumingStatistics ts = message.getTimeConsumingStatistics();
        if (ts != null && ts.getDuration() > 0) {
            r.put(46, ts.toJson().toString());
        }

        // The reference's own fields always fill 29–33. Fields 34–38 take the reference's thread
        // root when it has a non-empty receiver ID, and otherwise the reference itself, mirroring
        // the threadRoot choice in sendMessageInternal.
        if (referenceMessage != null) {
            r.put(29, referenceMessage.getSenderId());
            r.put(30, referenceMessage.getReceiverId());
            r.put(31, referenceMessage.getCreateTime());
            r.put(32, referenceMessage.getMessageServerId());
            r.put(33, referenceMessage.getMessageClientId());
            if (referenceMessage.getThreadRoot() != null && !TextUtils.isEmpty(referenceMessage.getThreadRoot().getReceiverId())) {
                V2NIMMessageRefer threadRoot = referenceMessage.getThreadRoot();
                r.put(34, threadRoot.getSenderId());
                r.put(35, threadRoot.getReceiverId());
                r.put(36, threadRoot.getCreateTime());
                r.put(37, threadRoot.getMessageServerId());
                r.put(38, threadRoot.getMessageClientId());
            } else {
                r.put(34, referenceMessage.getSenderId());
                r.put(35, referenceMessage.getReceiverId());
                r.put(36, referenceMessage.getCreateTime());
                r.put(37, referenceMessage.getMessageServerId());
                r.put(38, referenceMessage.getMessageClientId());
            }
        }
        V2NIMMessageAIConfigParams v2NIMMessageAIConfigParams = message.getAIConfigParams();
        if (v2NIMMessageAIConfigParams != null) {
            r.put(56, v2NIMMessageAIConfigParams.getAccountId());
            V2NIMAIModelCallContent content = v2NIMMessageAIConfigParams.getContent();
            // A text message with AI config but no content sends its own text as the content, with
            // 0 as the second constructor argument.
            if (content == null && message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
                content = new V2NIMAIModelCallContent(message.getText(), 0);
            }
            r.put(57, AiProtocolTransfer.toJson(content));
            r.put(58, AiProtocolTransfer.toJson(v2NIMMessageAIConfigParams.getFilteredMessages()));
            r.put(59, v2NIMMessageAIConfigParams.getPromptVariables());
            r.put(60, AiProtocolTransfer.toJson(v2NIMMessageAIConfigParams.getModelConfigParams()));
            r.put(65, v2NIMMessageAIConfigParams.isAIStream() ? 1 : 0);
        }

        V2NIMMessageTargetConfig targetConfig = message.getTargetConfig();
        // The target config is cleared from the message once it has been written, so a later
        // packet built from the same message leaves out fields 154–156.
        if (targetConfig != null) {
            r.put(155, targetConfig.isInclusive() ? 1 : 2);
            r.put(154, JsonListUtil.toJsonString(targetConfig.getReceiverIds()));
            r.put(156, targetConfig.isNewMemberVisible() ? 1 : 2);

            // reset for single request
            message.setTargetConfig((V2NIMMessageTargetConfig) null);
        }
        return r;
    }

    /**
     * Wraps the caller's listener: the wrapper first does the bookkeeping (task map, upload
     * report, sending state, database, listeners) and then forwards each event. The returned
     * runnable is stored by client ID so that cancelUpload and the duplicate-upload check in
     * sendMessageInternal can find it.
     */
    private static void uploadAttachment(final V2NIMMessageImpl v2Message, final FileAttachmentImpl fileAttachment, Object tag, final UploadListener<Object> listener) {
        IMMessageManager messageManager = IMMessageManager.getInstance();
        final String uuid = v2Message.getMessageClientId();
        MessageReportManager.getInstance().recordUploadStart(v2Message);
        UploadManager.UploadRunnable runnable = UploadManager.getInstance()
                .upload(fileAttachment, tag, new UploadListener<Object>() {
                    @Override
                    public void onProgress(Object tag, long current, long total) {
                        if (listener != null) {
                            listener.onProgress(tag, current, total);
                        }
                    }

                    @Override
                    public void onFailure(Object tag, int code, HAvailableFCSErrorCode errorCode, String errorMessage, Throwable exception) {
                        // The try block means an exception in the bookkeeping or in the forwarded
                        // listener is only logged, and is not passed back into the upload manager.
                        try {
                            IMMessageManager.getInstance().removeUploadTask(uuid);
                            //report api end
                            MessageReportManager.getInstance().recordUploadEnd(v2Message);
                            IMMessageManager.getInstance().removeSendingMessage(uuid);
                            v2Message.setStatus(MsgStatusEnum.fail);
                            fileAttachment.setUploadState(V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED);
                            MessageSendingStateCache.setSendingState(v2Message.getMessageClientId(), V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED);
                            MsgDBHelper.updateAttachStatus(v2Message.getMessageClientId(), AttachStatusEnum.fail.getValue());
                            V2MessageDatabaseHelper.updateMessageStatus(v2Message.getMessageClientId(), MsgStatusEnum.fail);
                            V2MessageDatabaseHelper.updateMessageAttachment(v2Message.getMessageClientId(), fileAttachment);
                            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED, V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED);
                            ConversationCacheHelper.getInstance().updateConversationByV2Message(v2Message, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL, true);

                            if (listener != null) {
                                listener.onFailure(tag, code, errorCode, errorMessage, exception);
                            }
                        } catch (Throwable throwable) {
                            LogFacade.logErrorWithThrowable("V2MessageSender", "upload failed exception,uuid:" + uuid, throwable);
                        }
                    }

                    @Override
                    public void onSuccess(Object tag, String url) {
                        // Appends a createTime query parameter using & when the URL already has a
                        // ?, and ? otherwise. Example: a URL with no query gets ?createTime=<now>,
                        // while one ending in ?x=1 gets &createTime=<now>.
                        String resourceUrl = LogFormatter.newStringBuilder(url).append(url.contains("?") ? "&" : "?").append("createTime=").append(Callbacks.currentTime()).toString();
                        IMMessageManager.getInstance().removeUploadTask(uuid);
                        // report api end
                        MessageReportManager.getInstance().recordUploadEnd(v2Message);
                        fileAttachment.setUrl(resourceUrl);
                        fileAttachment.setUploadState(V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED);
                        v2Message.setAttachStatus(AttachStatusEnum.transferred);
                        v2Message.setAttachment(fileAttachment);
                        //update DB
                        if (MsgDBHelperUtils.isDBOpen()) {
                            DatabaseWrapper db = MsgDBHelperUtils.database();
                            db.beginTransaction();
                            try {
                                V2MessageDatabaseHelper.updateMessageAttachment(v2Message.getMessageClientId(), fileAttachment);
                                MsgDBHelper.updateAttachStatus(v2Message.getMessageClientId(), AttachStatusEnum.transferred.getValue());
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        }
                        // A null sending state means only the upload state changes here; the
                        // message is still sending until routing completes.
                        ListenerRegistry.notifyMessageStatus(v2Message, null, V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED);
                        if (listener != null) {
                            // The outer listener receives the URL with the createTime suffix, the
                            // same value now stored on the attachment.
                            listener.onSuccess(tag, resourceUrl);
                        }
                    }

                    @Override
                    public void onCanceled(Object tag) {
                        try {
                            IMMessageManager.getInstance().removeUploadTask(uuid);
                            //report api end
                            MessageReportManager.getInstance().recordUploadEnd(v2Message);
                            IMMessageManager.getInstance().removeSendingMessage(uuid);
                            v2Message.setStatus(MsgStatusEnum.fail);
                            fileAttachment.setUploadState(V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED);
                            MessageSendingStateCache.setSendingState(v2Message.getMessageClientId(), V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED);
                            // A cancel stores the attach status as cancel instead of fail;
                            // otherwise the bookkeeping matches onFailure.
                            MsgDBHelper.updateAttachStatus(v2Message.getMessageClientId(), AttachStatusEnum.cancel.getValue());
                            V2MessageDatabaseHelper.updateMessageStatus(v2Message.getMessageClientId(), MsgStatusEnum.fail);
                            V2MessageDatabaseHelper.updateMessageAttachment(v2Message.getMessageClientId(), fileAttachment);
                            ListenerRegistry.notifyMessageStatus(v2Message, V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED, V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED);
                            ConversationCacheHelper.getInstance().updateConversationByV2Message(v2Message, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL, true);

                            if (listener != null) {
                                listener.onCanceled(tag);
                            }
                        } catch (Throwable throwable) {
                            LogFacade.logErrorWithThrowable("V2MessageSender", "upload canceled exception,uuid:" + uuid, throwable);
                        }
                    }
                });
        // Only a non-null runnable is recorded; without one, cancelUpload and the duplicate-upload
        // check cannot see this upload.
        if (runnable != null) {
            messageManager.putUploadTask(v2Message.getMessageClientId(), runnable);
        }
    }

}
