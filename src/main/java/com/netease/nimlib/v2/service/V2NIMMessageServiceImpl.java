/*
 * Implements the V2 message service on top of the SDK's V1 message layer. Nearly every public
 * method first checks V2 mode and login with inherited helpers, then does one of three things. It
 * hands the work to a helper such as MessageSender, MessageDeleter, MessageSearcher or
 * CollectionHelper, builds a BizRequest and dispatches it through RequestManager, or does local
 * database work with MsgDBHelper and replies itself. Results and errors go through the ReplyHandle
 * from getReplyHandle(); no method body touches its successCallback or failureCallback arguments.
 * Listeners, custom attachment parsers and the message filter live in shared registries, so they
 * outlive any single call.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.helper.VoiceToTextHelper;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.history.QueryThreadTalkHistoryRequest;
import com.netease.nimlib.biz.request.message.ModifyMessageRequest;
import com.netease.nimlib.biz.request.message.SuperTeamModifyMessageRequest;
import com.netease.nimlib.biz.request.message.TeamModifyMessageRequest;
import com.netease.nimlib.biz.request.message.TranslateTextRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.net.file.upload.UploadManager;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.enums.NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.sdk.msg.model.NIMMessageAIConfig;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.QueryThreadTalkHistoryOption;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.V2NIMSyncResult;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCustomAttachmentParser;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickComment;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageQuickCommentPushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageTargetConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIRegenOpType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageFilter;
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCloudMessageListOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMImportMessagesToLocalOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMThreadMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMClearLocalMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIConfigParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIRegenParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIStreamStopParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageInsertParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageRevokeParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchExParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMModifyMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMTextTranslateParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMUpdateLocalMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMVoiceToTextParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMCollectionListResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageListResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageSearchResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMModifyMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMTextTranslationResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMThreadMessageListResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.ClearMessageDBHelper;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.FileUtils;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.conversation.impl.ConversationInfo;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;
import com.netease.nimlib.v2.messagehelper.CollectionHelper;
import com.netease.nimlib.v2.message.CustomAttachmentParserRegistry;
import com.netease.nimlib.v2.message.MessageDeleter;
import com.netease.nimlib.v2.message.MessagePinHelper;
import com.netease.nimlib.v2.message.MessageReceiptHelper;
import com.netease.nimlib.v2.message.MessageRequestBuilder;
import com.netease.nimlib.v2.messagehelper.MessageSearcher;
import com.netease.nimlib.v2.messagehelper.MessageSender;
import com.netease.nimlib.v2.message.MessageTypeUtils;
import com.netease.nimlib.v2.messagehelper.MessageUpdater;
import com.netease.nimlib.v2.message.QuickCommentHelper;
import com.netease.nimlib.v2.messagehelper.V2MessageGetter;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.MessageReferImpl;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl.attachment.LocationAttachmentImpl;
import com.netease.nimlib.v2.message.impl2.ClientAntispamResultImpl;
import com.netease.nimlib.v2.message.impl.result.ClientAntispamShieldImpl;
import com.netease.nimlib.v2.message.impl2.ThreadMessageListResultImpl;
import com.netease.nimlib.v2.protocol.request.RegenAIMessageRequest;
import com.netease.nimlib.v2.protocol.request.StopAIStreamRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ErrorResponder;
import unnamed.LogFormatter;
import unnamed.ObjectStringifier;
import unnamed.StringConcatUtils;
import unnamed.TaskActionHandler;

/**
 * Declares no fields of its own, so every call works only with its arguments, the static helpers
 * and the reply handle from the base class.
 */
public class V2NIMMessageServiceImpl extends V2ServiceBase implements V2NIMMessageService {

    /**
     * Public static entry for other SDK code; it only forwards to shouldIgnoreMessage, so it
     * inherits that method's rule of keeping a message when the filter fails.
     */
    public static boolean filterMessage(V2NIMMessageFilter messageFilter, IMMessage message) {
        return shouldIgnoreMessage(messageFilter, message);
    }

    /**
     * Converts the V1 message to a V2 message and asks the app's filter whether to drop it. Any
     * exception is caught and logged, and false is returned so the message is kept. This covers
     * the filter itself throwing, a null filter, and the cast to IMMessageImpl failing.
     */
    private static boolean shouldIgnoreMessage(V2NIMMessageFilter messageFilter, IMMessage message) {
        boolean result = false;
        try {
            // The cast assumes the V1 message is an IMMessageImpl; a ClassCastException from
            // another type lands in the catch below.
            result = messageFilter.shouldIgnore(V2MessageConverter.toV2NIMMessage((IMMessageImpl) message));
        } catch (Exception e) {
            LogFacade.logError("V2NIMMessageService", "setMessageFilter error: " + e.getMessage());
        }
        return result;
    }

    @Override
    public void addCollection(V2NIMAddCollectionParams addCollectionParams, V2NIMSuccessCallback<V2NIMCollection> successCallback, V2NIMFailureCallback failureCallback) {
        // When the V2-mode/login check fails the method returns without sending anything on the
        // reply handle itself.
        if (!checkV2AndLogin("addCollection")) {
            return;
        }
        // The added collection reaches the caller through the reply handle, not through the
        // successCallback argument.
        CollectionHelper.addCollection(getReplyHandle(), addCollectionParams);
    }

    @Override
    public void addMessageListener(V2NIMMessageListener listener) {
        // No mode or login check, so listeners can be registered before login and stay in the
        // shared registry until removeMessageListener.
        ListenerRegistry.add(listener);
    }

    @Override
    public void addQuickComment(V2NIMMessage message, long index, String comment, V2NIMMessageQuickCommentPushConfig pushConfig, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("addQuickComment")) {
            return;
        }
        QuickCommentHelper.addQuickComment(getReplyHandle(), message, index, comment, pushConfig);
    }

    @Override
    public void cancelMessageAttachmentUpload(V2NIMMessage message, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        // Only V2 mode is checked, not login, so an upload can be cancelled while logged out; the
        // failure is only logged, and nothing is replied.
        if (!checkV2Mode("V2NIMMessageService", "cancelMessageAttachmentUpload")) {
            LogFacade.logError("V2NIMMessageService", "cancelMessageAttachmentUpload checkV2ModeValid failed");
            return;
        }
        MessageSender.cancelUpload(getReplyHandle(), message);
    }

    @Override
    public void clearHistoryMessage(V2NIMClearHistoryMessageOption option, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        // Clearing history is left wholly to MessageDeleter, which receives the option without any
        // null check here.
        if (!checkV2AndLogin("clearHistoryMessage")) {
            return;
        }
        MessageDeleter.getInstance().clearHistoryMessage(getReplyHandle(), option);
    }

    @Override
    public void clearLocalMessage(V2NIMClearLocalMessageParams clearLocalMessageParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("clearLocalMessage")) {
            return;
        }
        // A null params object and an invalid one are reported with separate messages, both as
        // INVALID_PARAMETER.
        if (clearLocalMessageParams == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is null");
            return;
        }
        if (!clearLocalMessageParams.isValid()) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is invalid");
            return;
        }

        long anchorTime = clearLocalMessageParams.getAnchorTime();
        boolean deleteConversation = clearLocalMessageParams.isDeleteConversation();
        LogFacade.logVerbose("V2NIMMessageService", "clearLocalMessage: anchorTime = " + anchorTime + ", deleteConversation = " + deleteConversation);
        // Zero is folded into Long.MAX_VALUE, so 0 and MAX_VALUE both mean "clear everything". An
        // anchor of 5000 instead goes to clearLocalMessages with 5000.
        if (anchorTime == 0) {
            anchorTime = Long.MAX_VALUE;
        }

        // Picks the clear-all helper or the anchored helper; both get the same deleteConversation
        // flag.
        if (anchorTime == Long.MAX_VALUE) {
            ClearMessageDBHelper.clearAllLocalMessage(getReplyHandle(), deleteConversation);
        } else {
            ClearMessageDBHelper.clearLocalMessages(getReplyHandle(), anchorTime, deleteConversation);
        }
    }

    @Override
    public void clearRoamingMessage(List<String> conversationIds, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("clearRoamingMessage")) {
            return;
        }
        // The conversation id list is passed through unchecked; empty or null lists are
        // MessageDeleter's concern.
        MessageDeleter.getInstance().clearRoamingMessage(getReplyHandle(), conversationIds);
    }

    @Override
    public void deleteMessage(V2NIMMessage message, String serverExtension, boolean onlineSync, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("deleteMessage")) {
            return;
        }
        // Three-way choice. onlineSync true uses deleteMessageLocal. onlineSync false with a
        // non-null message lacking a server id also uses deleteMessageLocal. Only a message with a
        // server id, or a null message, goes to deleteMessageCloud.
        if (onlineSync) {
            MessageDeleter.getInstance().deleteMessageLocal(getReplyHandle(), message, serverExtension);
        } else if (message != null && TextUtils.isEmpty(message.getMessageServerId())) {
            MessageDeleter.getInstance().deleteMessageLocal(getReplyHandle(), message, serverExtension);
        } else {
            MessageDeleter.getInstance().deleteMessageCloud(getReplyHandle(), message, serverExtension);
        }
    }

    @Override
    public void deleteMessages(List<V2NIMMessage> messages, String serverExtension, boolean onlineSync, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("deleteMessages")) {
            return;
        }
        // An empty or null list is rejected before any delete; the list's own toString is placed
        // in the error text.
        if (CollectionUtils.isEmptyOrNull(messages)) {
            getReplyHandle().setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "List<V2NIMMessage> messages is empty: " + messages).send();
            return;
        }
        // Unlike deleteMessage, there is no per-message server-id check here; the whole list
        // follows onlineSync alone.
        if (onlineSync) {
            MessageDeleter.getInstance().deleteMessagesLocal(getReplyHandle(), messages, serverExtension);
        } else {
            MessageDeleter.getInstance().deleteMessagesCloud(getReplyHandle(), messages, serverExtension);
        }
    }

    @Override
    public void getCloudMessageList(V2NIMCloudMessageListOption cloudMessageListOption, V2NIMSuccessCallback<V2NIMMessageListResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getMessageListEx")) {
            return;
        }
        // The cloud query and its paging are done entirely by V2MessageGetter.
        V2MessageGetter.getInstance().queryCloudMessageList(getReplyHandle(), cloudMessageListOption);
    }

    @Override
    public void getCollectionListByOption(V2NIMCollectionOption collectionOption, V2NIMSuccessCallback<List<V2NIMCollection>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getCollectionListByOption")) {
            return;
        }
        // This variant calls queryCollections, while the Ex variant below calls
        // queryCollectionsLocal with the same option.
        CollectionHelper.queryCollections(getReplyHandle(), collectionOption);
    }

    @Override
    public void getCollectionListExByOption(V2NIMCollectionOption collectionOption, V2NIMSuccessCallback<V2NIMCollectionListResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getCollectionListExByOption")) {
            return;
        }
        // Returns a V2NIMCollectionListResult rather than a bare list, from the local query path.
        CollectionHelper.queryCollectionsLocal(getReplyHandle(), collectionOption);
    }

    @Override
    public void getLocalThreadMessageList(V2NIMMessageRefer threadRootRefer, V2NIMSuccessCallback<V2NIMThreadMessageListResult> successCallback, V2NIMFailureCallback failureCallback) {
        // Everything after the check reads only the local database; no request is dispatched.
        if (!checkV2AndLogin("getLocalThreadMessageList")) {
            return;
        }
        // The error text says the refer is null, but it is also sent when isValidRefer rejects a
        // non-null refer.
        if (!MessageReferImpl.isValidRefer(threadRootRefer)) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "messageRefer is null");
            return;
        }
        // The root is found by its client id; the result may be null when the root is not stored
        // locally.
        IMMessageImpl msg = MsgDBHelper.queryMessageByUuid(threadRootRefer.getMessageClientId());
        V2NIMMessage rootMsg = V2MessageConverter.toV2NIMMessage(IMMessageManager.getInstance().processMessage(msg));
        List<V2NIMMessage> messages = new ArrayList<>();
        V2NIMMessage lastReply = null;
        V2NIMConversationType conversationType = threadRootRefer.getConversationType();
        String conversationId = threadRootRefer.getConversationId();
        // Replies are found by the root's client id together with the target id and the V1 session
        // type derived from the refer's conversation.
        List<IMMessageImpl> replyMsgs = MsgDBHelper.queryReplyMsgList(threadRootRefer.getMessageClientId(),
                V2NIMConversationIdUtil.conversationTargetId(conversationId), V2NIMConversationIdUtil.sessionTypeV1(conversationType));
        int replyCount = 0;
        long replyTime = 0;
        if (replyMsgs != null && !replyMsgs.isEmpty()) {
            // Each reply is run through processMessage before conversion. lastReply is set once,
            // on the first element, so it holds replyMsgs.get(0).
            for (IMMessageImpl msg1 : replyMsgs) {
                V2NIMMessage reply = V2MessageConverter.toV2NIMMessage(IMMessageManager.getInstance().processMessage(msg1));
                messages.add(reply);
                if (lastReply == null) {
                    lastReply = reply;
                }
            }
            // For three replies, replyCount is 3 and replyTime is the create time of
            // messages.get(2). With no replies both stay 0.
            replyCount = replyMsgs.size();
            replyTime = messages.get(replyMsgs.size() - 1).getCreateTime();
        }

        // Root not stored locally: build it from the replies' thread root or from the refer itself
        if (rootMsg == null) {
            if (lastReply != null) {
                V2NIMMessageRefer newRootMsgRefer = lastReply.getThreadRoot();
                rootMsg = MessageReferImpl.fromMessageRefer(newRootMsgRefer);
            } else {
                rootMsg = MessageReferImpl.fromMessageRefer(threadRootRefer);
            }
        }
        // The result goes out through replySuccess; this path never reports a failure once the
        // refer is valid.
        replySuccess(new ThreadMessageListResultImpl(rootMsg, replyTime, replyCount, messages));
    }

    @Override
    public V2NIMSyncResult<List<V2NIMMessage>> getMessageList(V2NIMMessageListOption option) {
        // Synchronous API: only V2 mode is checked, not login, and any mode error is returned
        // inside the V2NIMSyncResult instead of being sent on a reply handle.
        V2NIMError v2NIMError = getV2ModeError("V2NIMMessageService", "getMessageList");
        if (v2NIMError != null) {
            LogFacade.logError("V2NIMMessageService", "getMessageList checkV2ModeValid failed");
            return new V2NIMSyncResult<>(v2NIMError);
        }
        // The reply handle is still passed, although the list is the return value.
        return V2MessageGetter.getInstance().queryMessageListSync(getReplyHandle(), option);
    }

    @Override
    public V2NIMSyncResult<List<V2NIMMessage>> getMessageListByIds(List<String> messageClientIds, String conversationId) {
        // Same synchronous pattern as getMessageList; the lookup is restricted to the given
        // conversation id.
        V2NIMError v2NIMError = getV2ModeError("V2NIMMessageService", "getMessageListByIds");
        if (v2NIMError != null) {
            LogFacade.logError("V2NIMMessageService", "getMessageListByIds checkV2ModeValid failed");
            return new V2NIMSyncResult<>(v2NIMError);
        }
        return MessageSearcher.getMessagesByIdsSync(messageClientIds, conversationId);
    }

    @Override
    public void getMessageListByRefers(List<V2NIMMessageRefer> messageRefers, V2NIMSuccessCallback<List<V2NIMMessage>> successCallback, V2NIMFailureCallback
            failureCallback) {
        if (!checkV2AndLogin("getMessageListByRefers")) {
            return;
        }
        // Refers that do not resolve are handled inside MessageSearcher.
        MessageSearcher.getMessagesByRefers(getReplyHandle(), messageRefers);
    }

    @Override
    public void getMessageListEx(V2NIMMessageListOption messageListOption, V2NIMSuccessCallback<V2NIMMessageListResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getMessageListEx")) {
            return;
        }
        // Passes true as the third argument; the callback form of getMessageList passes false for
        // the same option type.
        V2MessageGetter.getInstance().queryMessageList(getReplyHandle(), messageListOption, true);
    }

    @Override
    public void getP2PMessageReceipt(String conversationId, V2NIMSuccessCallback<V2NIMP2PMessageReadReceipt> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getP2PMessageReceipt")) {
            return;
        }
        // The conversation id is forwarded unchecked.
        MessageReceiptHelper.getP2PMessageReceipt(getReplyHandle(), conversationId);
    }

    @Override
    public void getPinnedMessageList(String conversationId, V2NIMSuccessCallback<List<V2NIMMessagePin>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getPinnedMessageList")) {
            return;
        }
        // Pinned messages are fetched by the MessagePinHelper singleton for one conversation.
        MessagePinHelper.getInstance().getPinnedMessages(getReplyHandle(), conversationId);
    }

    @Override
    public void getQuickCommentList(List<V2NIMMessage> message, V2NIMSuccessCallback<Map<String, List<V2NIMMessageQuickComment>>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getQuickCommentList")) {
            return;
        }
        // The reply is a map from a message key to that message's comments, built by
        // QuickCommentHelper.
        QuickCommentHelper.getQuickCommentList(getReplyHandle(), message);
    }

    @Override
    public void getTeamMessageReceiptDetail(V2NIMMessage teamMessage, Set<String> accountIds, V2NIMSuccessCallback<V2NIMTeamMessageReadReceiptDetail> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getTeamMessageReceiptDetail")) {
            return;
        }
        // accountIds narrows the detail query; it is passed through without a null check.
        MessageReceiptHelper.getTeamMessageReceiptDetail(getReplyHandle(), teamMessage, accountIds);
    }

    @Override
    public void getTeamMessageReceipts(List<V2NIMMessage> teamMessages, V2NIMSuccessCallback<List<V2NIMTeamMessageReadReceipt>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getTeamMessageReceipts")) {
            return;
        }
        // Team receipts for several messages in one call.
        MessageReceiptHelper.getTeamMessageReceipts(getReplyHandle(), teamMessages);
    }

    @Override
    public void getThreadMessageList(V2NIMThreadMessageListOption threadMessageListOption, V2NIMSuccessCallback<V2NIMThreadMessageListResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getThreadMessageList")) {
            return;
        }
        ReplyHandle replyHandle = getReplyHandle();
        // The null check and the isValid check must run before getMessageRefer, which would
        // otherwise dereference a null option.
        if (threadMessageListOption == null) {
            ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "threadMessageListOption is null");
            return;
        }
        if (!threadMessageListOption.isValid()) {
            ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "threadMessageListOption is invalid");
            return;
        }

        V2NIMMessageRefer messageRefer = threadMessageListOption.getMessageRefer();
        // The server id string is parsed to a long, and a missing or unparsable id becomes 0; for
        // example "12345" gives 12345 and "" gives 0.
        MessageKey messageKey = new MessageKey(V2NIMConversationIdUtil.sessionTypeV1(messageRefer.getConversationType()),
                messageRefer.getSenderId(),
                messageRefer.getReceiverId(),
                messageRefer.getCreateTime(),
                StringUtils.toLongOrDefault(messageRefer.getMessageServerId(), 0L),
                messageRefer.getMessageClientId());
        QueryThreadTalkHistoryOption option = new QueryThreadTalkHistoryOption();
        option.setFromTime(threadMessageListOption.getBeginTime());
        option.setToTime(threadMessageListOption.getEndTime());
        option.setLimit(threadMessageListOption.getLimit());
        // Only DESC maps to QUERY_OLD; any other direction, including a null one, maps to
        // QUERY_NEW.
        option.setDirection(threadMessageListOption.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC ? QueryDirectionEnum.QUERY_OLD : QueryDirectionEnum.QUERY_NEW);
        // The excluded server id uses the same parse-or-0 rule as the message key.
        option.setExcludeMessageServerId(StringUtils.toLongOrDefault(threadMessageListOption.getExcludeMessageServerId(), 0L));
        // setPersist(true) asks the history query to keep the fetched thread messages.
        option.setPersist(true);
        BizRequest request = new QueryThreadTalkHistoryRequest(messageKey, option);
        // Marked as a sync request, and the reply handle is attached so the response can complete
        // the caller's callbacks.
        request.setSyncRequest(true);
        request.setReplyHandle(getReplyHandle());
        RequestManager.getDispatcher().dispatch(request);
    }

    @Override
    public void importMessagesToLocal(final List<V2NIMMessage> messages, final V2NIMImportMessagesToLocalOption option, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("importMessagesToLocal")) {
            return;
        }
        // An empty or null list is rejected before the option is read.
        if (CollectionUtils.isEmptyOrNull(messages)) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "messages is empty");
            return;
        }
        LogFacade.logVerbose("V2NIMMessageService", "importMessagesToLocal messages.size: " + messages.size());
        // With no option, conversations are updated by default; only an explicit option can turn
        // that off.
        boolean shouldUpdateConversation = true;
        if (option != null) {
            shouldUpdateConversation = option.isShouldUpdateConversation();
            LogFormatter.formatFlag("importMessagesToLocal shouldUpdateConversation: ", "V2NIMMessageService", shouldUpdateConversation);
        } else {
            LogFacade.logVerbose("V2NIMMessageService", "importMessagesToLocal option is null");
        }

        ArrayList<V2NIMMessage> validList = new ArrayList<>(messages.size());
        List<String> msgClientIdList = new ArrayList<>(messages.size());
        // Every message is checked before anything is written. The first invalid one aborts the
        // whole import with its index, for example "message[2]: " followed by the checker's text,
        // and no message is stored.
        for (int i = 0; i < messages.size(); i++) {
            V2NIMMessage message = messages.get(i);
            String invalidMsg = MessageUpdater.checkMessageError(message);
            if (invalidMsg != null) {
                invalidMsg = "message[" + i + "]: " + invalidMsg;
                LogFacade.logError("V2NIMMessageService", "importMessagesToLocal error: " + invalidMsg);
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), invalidMsg);
                return;
            }

            // A message that toInternalMessage turns into null is dropped without an error and
            // does not count against the import.
            V2NIMMessageImpl messageImpl = MessageUpdater.toInternalMessage(message);
            if (messageImpl != null) {
                validList.add(messageImpl);
                msgClientIdList.add(messageImpl.getMessageClientId());
            }
        }

        // One batch query finds which client ids already exist, so each message is put in either
        // the update or the insert list.
        Set<String> existMsgClientIds = MsgDBHelper.queryExistClientIdsByClientIds(msgClientIdList);
        List<V2NIMMessage> messageInsertList = new ArrayList<>(validList.size());
        List<V2NIMMessage> messageUpdateList = new ArrayList<>(validList.size());

        Map<String, List<V2NIMMessage>> messagesMap = new HashMap<>();

        for (V2NIMMessage message : validList) {
            // Existence is checked only against the database, so two input messages with the same
            // new client id both go to the insert list.
            if (existMsgClientIds.contains(message.getMessageClientId())) {
                messageUpdateList.add(message);
            } else {
                messageInsertList.add(message);
            }

            // Messages are also grouped by conversation id, so each conversation can be updated
            // once with all its imported messages.
            String conversationId = message.getConversationId();
            List<V2NIMMessage> messages1 = messagesMap.get(conversationId);
            if (messages1 != null) {
                messages1.add(message);
            } else {
                List<V2NIMMessage> messageList = new ArrayList<>();
                messageList.add(message);
                messagesMap.put(conversationId, messageList);
            }
        }

        // A null map tells insertOrUpdateMessages to skip conversation updates when
        // shouldUpdateConversation is false.
        MessageUpdater.insertOrUpdateMessages(messageInsertList, messageUpdateList, !shouldUpdateConversation ? null : messagesMap);
        // Success is replied right after the write call returns; no count of stored messages is
        // reported.
        replySuccess(null);
    }

    @Override
    public void insertMessageToLocal(V2NIMMessage message, String senderId, String receiverId, long timestamp, V2NIMSuccessCallback<V2NIMMessage> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("insertMessageToLocal")) {
            return;
        }
        // senderId, receiverId and timestamp are passed to saveLocalMessage without checks here.
        MessageSender.saveLocalMessage(getReplyHandle(), message, senderId, receiverId, timestamp);
    }

    @Override
    public void insertMessageToLocalEx(V2NIMMessage message, V2NIMMessageInsertParams messageInsertParams, V2NIMSuccessCallback<V2NIMMessage> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("insertMessageToLocalEx")) {
            return;
        }
        // Params and its conversation id are required; sender and receiver checks, if any, are
        // left to MessageSender.insertMessage.
        if (messageInsertParams == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is null");
            return;
        }
        if (TextUtils.isEmpty(messageInsertParams.getConversationId())) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationId is empty");
            return;
        }

        MessageSender.insertMessage(getReplyHandle(), message, messageInsertParams);
    }

    @Override
    public boolean isPeerRead(V2NIMMessage message) {
        // A failed check also returns false, so a false result cannot tell "not read" apart from
        // "not allowed to ask".
        if (!checkV2AndLogin("isPeerRead")) {
            return false;
        }
        // Answers synchronously, though the reply handle is still passed in.
        return MessageReceiptHelper.isPeerRead(getReplyHandle(), message);
    }

    @Override
    public void modifyMessage(V2NIMMessage message, V2NIMModifyMessageParams modifyMessageParams, V2NIMSuccessCallback<V2NIMModifyMessageResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("modifyMessage")) {
            return;
        }

        // Checks run from cheap to costly: nulls, sending state, message shape, params, type,
        // attachment, local existence, then whether anything changed. The first failure replies
        // and stops.
        if (message == null || modifyMessageParams == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message or params is null");
            return;
        }
        // Only a message whose sending state is SUCCEEDED can be modified; sending or failed
        // messages are rejected.
        if (message.getSendingState() != V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "can not modify message which is not sent successfully");
            return;
        }

        ReplyHandle replyHandle = getReplyHandle();

        // The extra true argument selects a stricter or different check in MessageParamChecker; on
        // failure the checker has already replied.
        if (!MessageParamChecker.checkMessage(replyHandle, message, true)) {
            return;
        }

        if(TextUtils.isEmpty(message.getSenderId()) || TextUtils.isEmpty(message.getReceiverId())){
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "senderId or receiverId is empty");
            return;
        }

        if (!modifyMessageParams.isValid()) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is invalid");
            return;
        }

        V2NIMMessageType messageType = message.getMessageType();
        // Notification, AV-chat and robot messages cannot be modified at all.
        if (messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION
                || messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_AVCHAT
                || messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_ROBOT) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message type is invalid");
            return;
        }

        V2NIMMessageAttachment messageAttachment = modifyMessageParams.getAttachment();
        // A new attachment is accepted only for location and custom messages. Location attachments
        // must also be LocationAttachmentImpl and pass isValid, while custom attachments are not
        // checked further here.
        if (messageAttachment != null && messageType != V2NIMMessageType.V2NIM_MESSAGE_TYPE_LOCATION
                && messageType != V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "attachment can not be modified for this message type");
            return;
        } else if (messageAttachment != null && messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_LOCATION) {
            if (!(messageAttachment instanceof LocationAttachmentImpl)) {
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        "messageType is V2NIM_MESSAGE_TYPE_LOCATION but attachment is not V2NIMMessageLocationAttachment");
                return;
            }
            LocationAttachmentImpl attachment = (LocationAttachmentImpl) messageAttachment;
            if (!attachment.isValid()) {
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "location attachment is invalid");
                return;
            }
        }

        // The message must exist in the local database; an id of 0 means no local row was found
        // for its client id.
        long msgId = MsgDBHelper.queryMessageIdByUuid(message.getMessageClientId());
        if (msgId == 0) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message not exist");
            return;
        }

        boolean modify = false;
        // A field counts as changed only when the param is set and differs from the message. For
        // example, params text "hi" on a message whose text is "hi", with nothing else set, ends
        // in "params no changed".
        if (modifyMessageParams.getSubType() != null
                && modifyMessageParams.getSubType().intValue() != message.getSubType()) {
            modify = true;
        }

        if (modifyMessageParams.getText() != null && !TextUtils.equals(modifyMessageParams.getText(), message.getText())) {
            modify = true;
        }

        // An attachment counts as changed only when the message already has one; a new attachment
        // on a message without one does not set modify.
        if (messageAttachment != null && message.getAttachment() != null
                && !TextUtils.equals(messageAttachment.getRaw(), message.getAttachment().getRaw())) {
            modify = true;
        }

        if (modifyMessageParams.getServerExtension() != null && !TextUtils.equals(modifyMessageParams.getServerExtension(), message.getServerExtension())) {
            modify = true;
        }

        if (!modify) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params no changed");
            return;
        }


        V2NIMConversationType conversationType = message.getConversationType();
        ModifyMessageRequest request;
        // Team and super-team conversations use their own request subclasses; P2P and any other
        // type use the base ModifyMessageRequest.
        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            request = new TeamModifyMessageRequest();
        } else if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            request = new SuperTeamModifyMessageRequest();
        } else {
            request = new ModifyMessageRequest();
        }
        request.setSyncRequest(true);
        request.setReplyHandle(replyHandle);

        LocalAntiSpamResult localAntiSpamResult = null;
        // Client anti-spam runs only when the params enable it and the type supports it; otherwise
        // localAntiSpamResult stays null for the packet builder.
        if (modifyMessageParams.isClientAntispamEnabled() && MessageTypeUtils.isClientAntispamSupported(messageType)) {
            localAntiSpamResult = NIMClient.getService(MsgService.class).checkLocalAntiSpam(modifyMessageParams.getText(), modifyMessageParams.getClientAntispamReplace());
            LogFacade.logVerbose("V2NIMMessageService", "modifyMessage checkLocalAntiSpam localAntiSpamResult: " + localAntiSpamResult);

            ClientAntispamResultImpl clientAntispamResult = ClientAntispamResultImpl.create(localAntiSpamResult, modifyMessageParams.getText());
            if (clientAntispamResult != null) {
                request.setAntispamResult(clientAntispamResult);
                // REPLACE writes the replaced text back into the caller's params object, before
                // the packet is built, so the sent text is the replaced one.
                if (clientAntispamResult.getOperateType() == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE) {
                    modifyMessageParams.setText(clientAntispamResult.getReplacedText());
                } else if (clientAntispamResult.getOperateType() == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD) {
                    int errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CLIENT_ANTISPAM.getCode();
                    ClientAntispamShieldImpl clientAntispamShield = new ClientAntispamShieldImpl(message, "", clientAntispamResult);
                    replyHandle.setResult(clientAntispamShield);
                    replyHandle.setCode(errorCode, "V2NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD: " + modifyMessageParams.getText());
                    replyHandle.send();
                    return;
                }
            }
        }

        // The packet is built after anti-spam, so it sees any replaced text and the local
        // anti-spam result.
        request.setPacket(MessageRequestBuilder.buildModifyPacket(message, modifyMessageParams, localAntiSpamResult));
        RequestManager.getDispatcher().dispatch(request);
    }

    @Override
    public void pinMessage(V2NIMMessage message, String reason, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("pinMessage")) {
            return;
        }
        // Pinning is done entirely by MessagePinHelper with the optional reason.
        MessagePinHelper.getInstance().pinMessage(getReplyHandle(), message, reason);
    }

    @Override
    public void regenAIMessage(V2NIMMessage message, V2NIMMessageAIRegenParams regenParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("regenAIMessage")) {
            return;
        }
        if (message == null) {
            LogFacade.logError("V2NIMMessageService", "regenAIMessage message is null");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "regenAIMessage message is null");
            return;
        }

        // The stored copy, when present, is trusted over the caller's object for the AI config and
        // stream status.
        IMMessageImpl localMsg = MsgDBHelper.queryMessageByUuid(message.getMessageClientId());
        String aiAccountId;
        if (localMsg != null) {
            NIMMessageAIConfig msgAIConfig = localMsg.getAIConfig();
            if (msgAIConfig == null) {
                LogFacade.logError("V2NIMMessageService", "regenAIMessage msg is not AI Message");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "regenAIMessage msg is not AI Message");
                return;
            }
            aiAccountId = msgAIConfig.getAccountId();
            NIMMessageAIStreamStatus msgAIStreamStatus = msgAIConfig.getAIStreamStatus();
            // A message still a placeholder or streaming cannot be regenerated and is reported as
            // MISUSE, not as an invalid parameter.
            if (msgAIStreamStatus == NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_PLACEHOLDER
                    || msgAIStreamStatus == NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_STREAMING) {
                LogFacade.logError("V2NIMMessageService", "regenAIMessage msg is streaming");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "regenAIMessage msg is streaming");
                return;
            }
        } else {
            LogFacade.logVerbose("V2NIMMessageService", "regenAIMessage local msg is not exist");
            // With no stored copy, the same rules are applied to the caller's V2 AI config
            // instead.
            V2NIMMessageAIConfig msgAIConfig = message.getAIConfig();
            if (msgAIConfig == null) {
                LogFacade.logError("V2NIMMessageService", "regenAIMessage msg is not AI Message");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "regenAIMessage msg is not AI Message");
                return;
            }
            aiAccountId = msgAIConfig.getAccountId();
            V2NIMMessageAIStreamStatus msgAIStreamStatus = msgAIConfig.getAIStreamStatus();
            if (msgAIStreamStatus == V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_PLACEHOLDER
                    || msgAIStreamStatus == V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_STREAMING) {
                LogFacade.logError("V2NIMMessageService", "regenAIMessage msg is streaming");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "regenAIMessage msg is streaming");
                return;
            }
        }

        // Params are checked only after the AI checks, so a non-AI message with null params
        // reports "not AI Message" first.
        if (regenParams == null) {
            LogFacade.logError("V2NIMMessageService", "regenAIMessage params is null");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "regenAIMessage params is null");
            return;
        }

        if (!regenParams.isValid()) {
            LogFacade.logError("V2NIMMessageService", "regenAIMessage params is invalid");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "regenAIMessage params is invalid");
            return;
        }

        String messageClientId = message.getMessageClientId();

        // A message carrying the delete tag is rejected only for the UPDATE operation; other
        // operations proceed even when it is deleted.
        if (MsgDBHelper.hasDeleteTag(messageClientId) && regenParams.getOperationType() == V2NIMMessageAIRegenOpType.V2NIM_MESSAGE_AI_REGEN_OP_UPDATE) {
            LogFacade.logError("V2NIMMessageService", "regenAIMessage message is deleted");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode(), "regenAIMessage message is deleted");
            return;
        }

        String fromAccount = message.getSenderId();
        String toAccount = message.getReceiverId();
        String messageServerId = message.getMessageServerId();
        long createTime = message.getCreateTime();

        // P2P maps to 1, team to 2, super team to 3, and any other type leaves 0.
        int sessionType = 0;
        if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            sessionType = 1;
        } else if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            sessionType = 2;
        } else if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            sessionType = 3;
        }
        int optionType = regenParams.getOperationType().getValue();

        V2NIMMessageRefer threadRoot = message.getThreadReply();
        // The request packet is filled by numeric field tags with the sender, receiver, AI
        // account, ids, create time, session type and operation.
        FriendInfoPacket friendOpt = new FriendInfoPacket();
        friendOpt.setField(1, fromAccount);
        friendOpt.setField(2, toAccount);
        friendOpt.setField(3, aiAccountId);
        friendOpt.setField(4, messageServerId);
        friendOpt.setField(5, messageClientId);
        friendOpt.setField(6, createTime);
        friendOpt.setField(7, sessionType);
        friendOpt.setField(8, optionType);

        // Fields 9 to 13 describe the thread root and are set only when the message has a
        // thread-reply refer; otherwise they stay unset.
        if (threadRoot != null) {
            friendOpt.setField(9, threadRoot.getSenderId());
            friendOpt.setField(10, threadRoot.getReceiverId());
            friendOpt.setField(11, threadRoot.getCreateTime());
            friendOpt.setField(12, threadRoot.getMessageServerId());
            friendOpt.setField(13, threadRoot.getMessageClientId());
        }

        BizRequest aiRequest = new RegenAIMessageRequest(friendOpt);
        aiRequest.setReplyHandle(getReplyHandle());
        // The request is wrapped in a RequestCallback2 so extra work can run after the normal
        // response handling.
        RequestManager.getDispatcher().dispatch(new RequestCallback2(aiRequest) {
            @Override
            public void onResponse(BizResponse response) {
                // The base handling runs first; only then, and only on success, is the message
                // marked as being regenerated.
                super.onResponse(response);
                if (response.isSuccess()) {
                    IMMessageManager.getInstance().markAIRegenMessage(messageClientId);
                }
            }
        });
    }

    @Override
    public void registerCustomAttachmentParser(V2NIMMessageCustomAttachmentParser customAttachmentParser) {
        // No mode or login check; parsers stay registered in the shared registry until
        // unregisterCustomAttachmentParser.
        CustomAttachmentParserRegistry.getInstance().register(customAttachmentParser);
    }

    @Override
    public void removeCollections(List<V2NIMCollection> collections, V2NIMSuccessCallback<Integer> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("removeCollections")) {
            return;
        }
        // The reply's Integer comes from CollectionHelper.deleteCollections.
        CollectionHelper.deleteCollections(getReplyHandle(), collections);
    }

    @Override
    public void removeMessageListener(V2NIMMessageListener listener) {
        // Removes from the same registry addMessageListener adds to, again without any check.
        ListenerRegistry.remove(listener);
    }

    @Override
    public void removeQuickComment(V2NIMMessageRefer message, long index, String comment, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("removeQuickComment")) {
            return;
        }
        // Takes a message refer, while addQuickComment takes a full message.
        QuickCommentHelper.removeQuickComment(getReplyHandle(), message, index, comment);
    }

    @Override
    public void replyMessage(V2NIMMessage message, V2NIMMessage replyMsg, V2NIMSendMessageParams sendMessageParams, V2NIMSuccessCallback<V2NIMSendMessageResult> successCallback, V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        if (!checkV2AndLogin("replyMessage")) {
            return;
        }
        // Only the reply is checked here; the message being replied to is passed to the sender
        // unchecked.
        if (!MessageParamChecker.checkMessage(getReplyHandle(), replyMsg)) {
            return;
        }
        // Conversation type and target id are passed as null, unlike sendMessage, which derives
        // both from a conversation id.
        MessageSender.getInstance().sendMessage(getReplyHandle(), message, replyMsg, null, null, sendMessageParams);
    }

    @Override
    public void revokeMessage(V2NIMMessage message, V2NIMMessageRevokeParams messageRevokeParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("revokeMessage")) {
            return;
        }
        // Revoke rules and params handling are left to MessageDeleter.
        MessageDeleter.getInstance().revokeMessage(getReplyHandle(), message, messageRevokeParams);
    }

    @Override
    public void searchCloudMessages(V2NIMMessageSearchParams messageSearchParams, V2NIMSuccessCallback<List<V2NIMMessage>> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("searchCloudMessages")) {
            return;
        }
        // Plain search returns a list, while searchCloudMessagesEx below returns a
        // V2NIMMessageSearchResult.
        MessageSearcher.searchMessages(getReplyHandle(), messageSearchParams);
    }

    @Override
    public void searchCloudMessagesEx(V2NIMMessageSearchExParams messageSearchParams, V2NIMSuccessCallback<V2NIMMessageSearchResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("searchCloudMessagesEx")) {
            return;
        }
        // Extended cloud search, built from V2NIMMessageSearchExParams.
        MessageSearcher.searchMessagesEx(getReplyHandle(), messageSearchParams);
    }

    @Override
    public void searchLocalMessages(V2NIMMessageSearchExParams messageSearchParams, V2NIMSuccessCallback<V2NIMMessageSearchResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("searchLocalMessages")) {
            return;
        }
        // Same params type as the Ex cloud search, but searched in the local database.
        MessageSearcher.searchLocalMessagesEx(getReplyHandle(), messageSearchParams);
    }

    @Override
    public void sendMessage(V2NIMMessage message, String conversationId, V2NIMSendMessageParams sendMessageParams, V2NIMSuccessCallback<V2NIMSendMessageResult> successCallback, V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        if (!checkV2AndLogin("sendMessage")) {
            return;
        }
        // The conversation id must pass the checker before its type and target id can be parsed
        // from it.
        if (!MessageParamChecker.checkConversationId(getReplyHandle(), conversationId)) {
            return;
        }

        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        // Null send params skip all the config checks below.
        if (sendMessageParams != null) {
            V2NIMMessageAIConfigParams aiConfigParams = sendMessageParams.getAIConfig();
            String invalidMsg;
            if (aiConfigParams != null) {
                // getInvalidMsg returns null for a valid config; otherwise its text X is reported
                // as "aiConfigParams.X".
                invalidMsg = aiConfigParams.getInvalidMsg();
                if (invalidMsg != null) {
                    getReplyHandle().setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "aiConfigParams.".concat(invalidMsg)).send();
                    return;
                }
            }
            V2NIMMessageTargetConfig targetConfig = sendMessageParams.getTargetConfig();
            if (targetConfig != null) {
                // Same rule for the target config, reported as "targetConfig.X".
                invalidMsg = targetConfig.getInvalidMsg();
                if (invalidMsg != null) {
                    getReplyHandle().setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "targetConfig.".concat(invalidMsg)).send();
                    return;
                }
                // Super teams accept only an inclusive target config; a non-inclusive one is
                // rejected before sending.
                if (!targetConfig.isInclusive() && conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                    ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, getReplyHandle(), "super team targetConfig.inclusive can not be false");
                    return;
                }
            }
        }

        // The target id is taken from the conversation id and passed with the type, so the sender
        // does not have to parse it again.
        String conversationTargetId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        MessageSender.getInstance()
                .sendMessage(getReplyHandle(), message, null, conversationType, conversationTargetId, sendMessageParams);
    }

    @Override
    public void sendP2PMessageReceipt(V2NIMMessage message, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("sendP2PMessageReceipt")) {
            return;
        }
        // The receipt is sent by MessageReceiptHelper for the given message.
        MessageReceiptHelper.sendP2PMessageReceipt(getReplyHandle(), message);
    }

    @Override
    public void sendTeamMessageReceipts(List<V2NIMMessage> teamMessages, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("sendTeamMessageReceipts")) {
            return;
        }
        // Team receipts are sent as one batch.
        MessageReceiptHelper.sendTeamMessageReceipts(getReplyHandle(), teamMessages);
    }

    @Override
    public void setMessageFilter(V2NIMMessageFilter messageFilter) {
        // Only V2 mode is checked, so a filter can be set before login.
        if (!checkV2Mode("V2NIMMessageService", "setMessageFilter")) {
            LogFacade.logError("V2NIMMessageService", "setMessageFilter checkV2ModeValid failed");
            return;
        }
        // Null clears the filter; the cast makes the null an IMMessageFilter argument. A non-null
        // filter is wrapped in a TaskActionHandler, which is set in its place.
        if (messageFilter == null) {
            MsgOptionSerializer.setMessageFilter((IMMessageFilter) null);
        } else {
            MsgOptionSerializer.setMessageFilter(new TaskActionHandler(messageFilter, 13));
        }
    }

    @Override
    public void stopAIStreamMessage(V2NIMMessage message, V2NIMMessageAIStreamStopParams stopParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("stopAIStreamMessage")) {
            return;
        }
        // Unlike regenAIMessage, no stored copy is looked up; only the caller's message and params
        // are used.
        if (message == null) {
            LogFacade.logError("V2NIMMessageService", "stopAIStreamMessage message is null");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "stopAIStreamMessage message is null");
            return;
        }
        if (stopParams == null) {
            LogFacade.logError("V2NIMMessageService", "stopAIStreamMessage params is null");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "stopAIStreamMessage params is null");
            return;
        }
        if (!stopParams.isValid()) {
            LogFacade.logError("V2NIMMessageService", "stopAIStreamMessage params is invalid");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "stopAIStreamMessage params is invalid");
            return;
        }

        // A message counts as AI only when it has an AI config with a non-empty account id.
        boolean isAIMessage = false;
        V2NIMMessageAIConfig msgAIConfig = message.getAIConfig();
        if (msgAIConfig != null && !TextUtils.isEmpty(msgAIConfig.getAccountId())) {
            isAIMessage = true;
        }

        // The account id is passed even for non-AI messages, so the packet can get null or an
        // empty string.
        String aiAccountId = msgAIConfig != null ? msgAIConfig.getAccountId() : null;

        String messageClientId = message.getMessageClientId();
        String messageServerId = message.getMessageServerId();

        // With an AI account the session type is 1-3, otherwise 5-7
        int sessionType = 0;
        // A team message with no AI account id gives 6, one with an AI account gives 2; any other
        // conversation type leaves 0.
        if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            sessionType = isAIMessage ? 1 : 5;
        } else if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            sessionType = isAIMessage ? 2 : 6;
        } else if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            sessionType = isAIMessage ? 3 : 7;
        }

        String fromAccount = message.getSenderId();
        String toAccount = message.getReceiverId();
        int optType = stopParams.getOperationType().getValue();
        String updateContent = stopParams.getUpdateContent();

        // Fields are set by numeric tag. Tags 9 and 10 are not used, and the create time goes in
        // tag 11.
        FriendInfoPacket friendOpt = new FriendInfoPacket();
        friendOpt.setField(1, messageServerId);
        friendOpt.setField(2, messageClientId);
        friendOpt.setField(3, sessionType);
        friendOpt.setField(4, fromAccount);
        friendOpt.setField(5, toAccount);
        friendOpt.setField(6, aiAccountId);
        friendOpt.setField(7, optType);
        friendOpt.setField(8, updateContent);
        friendOpt.setField(11, message.getCreateTime());

        BizRequest socialRequest = new StopAIStreamRequest(friendOpt);
        socialRequest.setReplyHandle(getReplyHandle());
        // As in regenAIMessage, the base response handling runs before the local follow-up.
        RequestManager.getDispatcher().dispatch(new RequestCallback2(socialRequest) {
            @Override
            public void onResponse(BizResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    // On success the stream is marked stopped before pending content is flushed.
                    // Its state and pending entry are then cleared, and listeners are notified
                    // last, after that cleanup.
                    IMMessageManager.getInstance().markStreamStopped(messageClientId);
                    IMMessageManager.getInstance().flushPending();
                    IMMessageManager.getInstance().clearStreamState(messageClientId);
                    IMMessageManager.getInstance().removeStreamPending(messageClientId);
                    IMMessageManager.getInstance().notifyStreamStopped(messageClientId);
                }
            }
        });
    }

    @Override
    public void translateText(V2NIMTextTranslateParams textTranslateParams, V2NIMSuccessCallback<V2NIMTextTranslationResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("translateText")) {
            return;
        }

        // Params are checked for null and validity before MessageRequestBuilder reads them.
        if (textTranslateParams == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is null");
            return;
        }
        if (!textTranslateParams.isValid()) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is invalid");
            return;
        }

        BizRequest request = new TranslateTextRequest(MessageRequestBuilder.buildTranslateParams(textTranslateParams));
        // Marked as a sync request with the reply handle attached, as in getThreadMessageList.
        request.setSyncRequest(true);
        request.setReplyHandle(getReplyHandle());
        RequestManager.getDispatcher().dispatch(request);
    }

    @Override
    public void unpinMessage(V2NIMMessageRefer message, String reason, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("unpinMessage")) {
            return;
        }
        // Takes a refer, as removeQuickComment does, while pinMessage takes a full message.
        MessagePinHelper.getInstance().unpinMessage(getReplyHandle(), message, reason);
    }

    @Override
    public void unregisterCustomAttachmentParser(V2NIMMessageCustomAttachmentParser customAttachmentParser) {
        // No check, matching registerCustomAttachmentParser.
        CustomAttachmentParserRegistry.getInstance().unregister(customAttachmentParser);
    }

    @Override
    public void updateCollectionExtension(V2NIMCollection collection, String serverExtension, V2NIMSuccessCallback<V2NIMCollection> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("updateCollectionExtension")) {
            return;
        }
        // The new server extension is passed to CollectionHelper with the collection, unchecked
        // here.
        CollectionHelper.updateCollectionExtension(getReplyHandle(), collection, serverExtension);
    }

    @Override
    public void updateLocalMessage(V2NIMMessage message, V2NIMUpdateLocalMessageParams updateLocalMessageParams, V2NIMSuccessCallback<V2NIMMessage> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("updateLocalMessage")) {
            return;
        }
        if (!MessageParamChecker.checkMessage(getReplyHandle(), message)) {
            return;
        }
        // The error texts mention localExtension, but these two checks are about the whole params
        // object.
        if (updateLocalMessageParams == null) {
            ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, getReplyHandle(), "localExtension is null");
            return;
        }
        if (!updateLocalMessageParams.isValid()) {
            ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, getReplyHandle(), "localExtension is invalid");
            return;
        }

        // Edits are applied to the stored copy found by client id, not to the caller's object; an
        // unknown id replies RESOURCE_NOT_EXIST.
        IMMessageImpl internalMessage = MsgDBHelper.queryMessageByUuid(message.getMessageClientId());
        if (internalMessage == null) {
            getReplyHandle().setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST).send();
            return;
        }

        // Each field is applied only when its param is non-null, so unset fields keep their stored
        // values.
        Integer subType = updateLocalMessageParams.getSubType();
        if (subType != null) {
            internalMessage.setSubtype(subType);
        }

        String text = updateLocalMessageParams.getText();
        if (text != null) {
            internalMessage.setContent(text);
        }

        V2NIMMessageAttachment attachment = updateLocalMessageParams.getAttachment();
        // An attachment is stored only through its raw string; one whose raw is null leaves the
        // stored attachment unchanged.
        String attachStr = attachment == null ? null : attachment.getRaw();
        if (attachStr != null) {
            internalMessage.setAttachStr(attachStr);
        }

        String localExtension = updateLocalMessageParams.getLocalExtension();
        if (localExtension != null) {
            internalMessage.setLocalExtensionStr(localExtension);
        }

        V2NIMMessageSendingState status = updateLocalMessageParams.getSendingState();
        if (status != null) {
            // SUCCEEDED maps to success and any other non-null state maps to fail; for example
            // SENDING is stored as fail.
            internalMessage.setStatus(status == V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED ? MsgStatusEnum.success : MsgStatusEnum.fail);
        }

        // The update is saved before the conversation check, so the latest-message query below
        // sees the new row.
        MsgDBHelper.insertOrUpdateMessage(internalMessage, true);
        V2NIMMessageImpl latestMessage = V2MessageConverter.toV2NIMMessage(internalMessage);
        // Fetches the message that currently updates this session, by session id and V1 session
        // type value.
        IMMessageImpl internalLastMessage = MsgDBHelper.queryLatestSessionUpdateMessage(internalMessage.getSessionId(),
                internalMessage.getSessionType().getValue());
        // Only the conversation's latest message drives the conversation update
        if (internalLastMessage != null && latestMessage.getMessageClientId().equals(internalLastMessage.getUuid())) {
            RecentContact2 recent = MsgOptionSerializer.toRecentContact(internalMessage);
            ListenerRegistry.notifyRecentContact(recent);

            // The V2 local conversation cache is touched only when a recent contact was built and
            // the app context is initialized. An active recent contact is announced as created,
            // any other as changed.
            if (recent != null && AppContext.isInitialized()) {
                ConversationInfo conversationInfo = V2LocalConversationCacheHelper.getInstance().upsertConversation(recent, internalLastMessage);
                if (conversationInfo != null) {
                    if (recent.isActive()) {
                        LocalConversationNotificationCenter.notifyConversationCreated(conversationInfo);
                    } else {
                        LocalConversationNotificationCenter.notifyConversationChanged(Collections.singletonList(conversationInfo));
                    }
                }
            }

            // The conversation is then forced to this message as its last message, with the
            // CLIENT_FILL state.
            ConversationCacheHelper.getInstance().updateConversationByV2MessageWithForce(latestMessage, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL, true);
        }

        // The reply carries the message rebuilt from the stored copy, not the caller's object.
        getReplyHandle()
                .setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS)
                .setResult(latestMessage)
                .send();
    }

    @Override
    public void updateMessageLocalExtension(V2NIMMessage message, String localExtension, V2NIMSuccessCallback<V2NIMMessage> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("updateMessageLocalExtension")) {
            return;
        }
        if (!MessageParamChecker.checkMessage(getReplyHandle(), message)) {
            return;
        }
        // Null is rejected but an empty string is accepted, so "" can be used to clear the
        // extension.
        if (localExtension == null) {
            ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, getReplyHandle(), "localExtension is null");
            return;
        }
        // Only existence is checked in the database; the stored copy itself is not used
        // afterwards.
        if (MsgDBHelper.queryMessageByUuid(message.getMessageClientId()) == null) {
            getReplyHandle().setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST).send();
            return;
        }
        // The caller's own object is cast and changed in place, so the caller's instance already
        // holds the new extension; the reply returns that same instance.
        V2NIMMessageImpl messageImpl = (V2NIMMessageImpl) message;
        messageImpl.setLocalExtension(localExtension);
        MsgDBHelper.updateMessageLocalExt(messageImpl);
        getReplyHandle()
                .setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS)
                .setResult(messageImpl)
                .send();
    }

    @Override
    public void updatePinMessage(V2NIMMessage message, String reason, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("updatePinMessage")) {
            return;
        }
        // Updates only the reason of an existing pin through MessagePinHelper.
        MessagePinHelper.getInstance().updatePin(getReplyHandle(), message, reason);
    }

    @Override
    public void voiceToText(V2NIMVoiceToTextParams voiceToTextParams, V2NIMSuccessCallback<String> successCallback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("voiceToText")) {
            return;
        }
        final ReplyHandle replyHandle = getReplyHandle();
        if (voiceToTextParams == null) {
            ErrorResponder.respondError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "params is null");
            return;
        }
        final long duration = voiceToTextParams.getDuration();
        // Only a negative duration is rejected; 0 passes.
        if (duration < 0) {
            replyHandle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "duration is invalid: " + voiceToTextParams).send();
            return;
        }

        // A voice URL takes priority: conversion starts at once with the params' sample rate, and
        // the path checks below are skipped.
        if (!TextUtils.isEmpty(voiceToTextParams.getVoiceUrl())) {
            VoiceToTextHelper.requestVoiceToText(voiceToTextParams.getVoiceUrl(), duration, voiceToTextParams.getSampleRate(), replyHandle, true);
            return;
        }

        final String voicePath = voiceToTextParams.getVoicePath();
        // Without a URL, the local path must be non-empty and must exist, checked in that order.
        if (TextUtils.isEmpty(voicePath)) {
            ErrorResponder.respondErrorWithMessage("voicePath is empty: ", voicePath, replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        if (!StringConcatUtils.exists(voicePath)) {
            ErrorResponder.respondErrorWithMessage("voicePath is not exist: ", voicePath, replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        // The sample rate comes from the file when ObjectStringifier reports one, otherwise it
        // falls back to 16000; this value is used only on the upload path.
        int sampleRate = ObjectStringifier.hasSampleRate(voicePath) ? ObjectStringifier.getSampleRate(voicePath) : 16000;

        // Upload the local voice file first, then convert from the uploaded URL
        UploadManager.getInstance().uploadFile(voicePath, FileUtils.getFileName(voicePath), replyHandle,
                voiceToTextParams.getSceneName(), false, new UploadListener<Object>() {

                    @Override
                    public void onSuccess(Object tag, String url) {
                        // Conversion starts only after the upload succeeds, using the returned
                        // URL.
                        VoiceToTextHelper.requestVoiceToText(url, voiceToTextParams.getDuration(), sampleRate, replyHandle, true);
                    }

                    @Override
                    public void onFailure(Object tag, int code, HAvailableFCSErrorCode errorCode, String status, Throwable exception) {
                        if (replyHandle != null) {
                            // Code 5 or kInvalidTag is reported as an invalid scene parameter; any
                            // other failure is FILE_UPLOAD_FAILED.
                            if (code == 5 || errorCode == HAvailableFCSErrorCode.kInvalidTag) {
                                replyHandle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                                        "scene invalid: " + tag + " " + code + " " + errorCode + " " + status).send();
                            } else {
                                replyHandle.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_UPLOAD_FAILED.getCode(),
                                        "upload onFailure: " + tag + " " + code + " " + errorCode + " " + status).send();
                            }
                        }
                    }

                    // Upload progress is not reported; the progressCallback form does not exist on
                    // this method.
                    @Override
                    public void onProgress(Object tag, long uploaded, long total) {

                    }

                    @Override
                    public void onCancel(Object tag) {
                        // A cancel is routed through onFailure with code 400 and a null error
                        // code, so it matches neither scene case and is reported as
                        // FILE_UPLOAD_FAILED.
                        onFailure(tag, 400, null, null, null);
                    }
                });
    }

    @Override
    public void getMessageListByIds(List<String> list, V2NIMSuccessCallback<List<V2NIMMessage>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        // Unlike the synchronous overload, this one checks login and takes no conversation id.
        if (!checkV2AndLogin("getMessageListByIds")) {
            return;
        }
        MessageSearcher.getMessagesByIds(getReplyHandle(), list);
    }

    @Override
    public void getMessageList(V2NIMMessageListOption option, V2NIMSuccessCallback<List<V2NIMMessage>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if (!checkV2AndLogin("getMessageList")) {
            return;
        }
        // Passes false where getMessageListEx passes true, and replies with a bare list.
        V2MessageGetter.getInstance().queryMessageList(getReplyHandle(), option, false);
    }
}
