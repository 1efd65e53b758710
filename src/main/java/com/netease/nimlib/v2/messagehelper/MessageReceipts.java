/*
 * Checks and carries out message receipt operations: read acks for team messages, ack-count
 * queries for team messages, and read cursors and receipts for one-to-one chats. The team methods
 * first require SDKOptions.enableTeamMsgAck, then the shared parameter checker, then per-message
 * rules on conversation type and sender, and reply with an error at the first failure. Server
 * calls go through RequestManager with a RequestCallback2 whose onResponse replies on the
 * ReplyHandle. The one-to-one methods answer from the local SessionStore read time, and
 * sendPeerReceipt hands off to P2pReceiptSender.
 */
package com.netease.nimlib.v2.messagehelper;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.helper.P2pReceiptSender;
import com.netease.nimlib.biz.helper.TeamReceiptHelper;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.team.AckTeamMsgRequest;
import com.netease.nimlib.biz.request.team.TeamMsgAckInfoRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.team.AckTeamMsgResponse;
import com.netease.nimlib.biz.team.TeamMsgAckCountResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.SessionStore;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.message.impl.P2PMessageReadReceiptImpl;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.local.session.MessageBase;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.service.MessageParamChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ErrorResponder;

public class MessageReceipts {
    /**
     * Acks messages that other accounts sent, all in one team or super-team conversation, and
     * replies once, either with an error or with the server response.
     */
    public static void ackTeamMessages(final ReplyHandle callback, final List<V2NIMMessage> messages) {
        if (!AppContext.getSdkOptions().enableTeamMsgAck) {
            LogFacade.logUi("team msg ack is disabled");
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
        } else if (!MessageParamChecker.checkMessages(callback, messages)) {
        } else {
            // Transient messages are dropped before the other checks run; if none are left, the
            // call succeeds with a null result and no request is sent.
            CollectionUtils.removeIf(messages, (CollectionUtils.Transformer2<V2NIMMessage, Boolean>) (V2NIMMessage message) -> ((V2NIMMessageImpl) message).isTransientMessage());
            if (CollectionUtils.isEmptyOrNull(messages)) {
                callback.setResult(null).reply();
                return;
            }
            // Distinct conversation ids are collected while validating, and the loop fails as soon
            // as a second id appears: for messages from conversations A, A, B it replies MISUSE at
            // B and sends nothing.
            HashSet conversationIds = new HashSet();
            for (V2NIMMessage message : messages) {
                // Team and super-team messages pass this check; any message sent by the current
                // account is rejected next.
                if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM && message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                    callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).reply();
                    return;
                } else if (TextUtils.equals(message.getSenderId(), AccountManager.getAccountId())) {
                    callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message is from self: " + message + " " + AccountManager.getAccountId()).reply();
                    return;
                } else {
                    conversationIds.add(message.getConversationId());
                    if (conversationIds.size() >= 2) {
                        ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE, callback, "more than one conversation");
                        return;
                    }
                }
            }
            LogFacade.logUi("send team message receipts request, size=" + messages.size());
            // One pair per message of (team target id parsed from the conversation id, server id
            // v1); duplicate messages are not merged here.
            final ArrayList ackPairs = new ArrayList();
            for (V2NIMMessage message : messages) {
                ackPairs.add(new Pair(V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()), Long.valueOf(((V2NIMMessageImpl) message).getServerIdV1())));
            }
            BizRequest request = new AckTeamMsgRequest(ackPairs);
            request.setRetry(true);
            RequestManager.getInstance().sendRequest(new RequestCallback2(request) {
                @Override
                public void onResponse(BizResponse response) {
                    // On failure the server error is passed back and no message is flagged or
                    // stored.
                    if (!response.isSuccess()) {
                        ErrorResponder.replyResponse(response, callback);
                        return;
                    }
                    HashSet ackedClientIds = new HashSet();
                    ArrayList skippedMessages = new ArrayList();
                    // Client ids that the server lists in the response are left unflagged and are
                    // not stored; every other message gets its status flag set and is persisted. A
                    // null set counts as empty, so then all messages are marked. For example,
                    // sending c1, c2, c3 and getting {c2} back marks c1 and c3.
                    Set<String> responseClientIds = ((AckTeamMsgResponse) response).getMessages();
                    if (responseClientIds == null) {
                        responseClientIds = new HashSet<>();
                    }
                    for (V2NIMMessage message : messages) {
                        if (responseClientIds.contains(message.getMessageClientId())) {
                            skippedMessages.add((V2NIMMessageImpl) message);
                        } else {
                            ackedClientIds.add(message.getMessageClientId());
                            ((V2NIMMessageImpl) message).setStatusFlag(true);
                        }
                    }
                    // The hash set removes repeated client ids before the database write.
                    MsgDBHelper.markHasSendTeamMsgAck(new ArrayList(ackedClientIds));
                    ErrorResponder.replyResponse(response, callback);
                }
            });
        }
    }

    /**
     * Sends an ack for one team message that the current account sent, to the accounts in
     * memberAccIds. The empty-or-null state of the set is passed along with the set itself.
     */
    public static void ackTeamMessageInSet(final ReplyHandle callback, final V2NIMMessage msg, Set<String> memberAccIds) {
        if (!AppContext.getSdkOptions().enableTeamMsgAck) {
            LogFacade.logUi("team msg ack is disabled");
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
        } else if (!MessageParamChecker.checkMessage(callback, msg)) {
        } else {
            if (msg.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM && msg.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + msg).reply();
            } else if (!TextUtils.equals(msg.getSenderId(), AccountManager.getAccountId())) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message is not from self: " + msg + " " + AccountManager.getAccountId()).reply();
            } else {
                V2NIMMessageImpl messageImpl = (V2NIMMessageImpl) msg;
                // A message that does not need an ack is an illegal state rather than a bad
                // parameter.
                if (!messageImpl.needMsgAck()) {
                    LogFacade.logUi("msg is null or ack not needed or session type is not team");
                    ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "needMsgAck false");
                    return;
                }
                TeamReceiptHelper.ackMessages(callback, messageImpl, CollectionUtils.isEmptyOrNull(memberAccIds), memberAccIds, true);
            }
        }
    }

    /**
     * Fetches ack counts for the current account's own team messages, which must all be in exactly
     * one conversation. The conversation count is checked only after every message has passed the
     * type and sender checks.
     */
    public static void getTeamReceipts(final ReplyHandle callback, final List<V2NIMMessage> messages) {
        if (!AppContext.getSdkOptions().enableTeamMsgAck) {
            LogFacade.logUi("team msg ack is disabled");
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
        } else if (!MessageParamChecker.checkMessages(callback, messages)) {
        } else {
            HashSet conversationIds = new HashSet();
            for (V2NIMMessage message : messages) {
                if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM && message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                    callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).reply();
                    return;
                } else if (!TextUtils.equals(message.getSenderId(), AccountManager.getAccountId())) {
                    callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message is not from self: " + message + " " + AccountManager.getAccountId()).reply();
                    return;
                } else {
                    conversationIds.add(message.getConversationId());
                }
            }
            // A non-empty list from two conversations gives a size of 2 and fails with MISUSE.
            if (conversationIds.size() != 1) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "allow only one conversationId: " + CollectionUtils.toCommaString(messages)).reply();
                return;
            }
            // Each message is cast to its implementation so it can be used as a MessageBase;
            // TeamReceiptHelper.fetchMessages builds the list that goes into the request.
            List fetchMessages = TeamReceiptHelper.fetchMessages(CollectionUtils.mapToArrayList(messages, new CollectionUtils.Transformer2<V2NIMMessage, MessageBase>() {
                @Override
                public MessageBase transform(V2NIMMessage message) {
                    return (V2NIMMessageImpl) message;
                }
            }));
            // The logged size is that of the fetched list, not of the input list.
            LogFacade.logVerbose("V2NIMReceipts", "getTeamMessageReceipts, size=" + fetchMessages.size());
            TeamMsgAckInfoRequest request = new TeamMsgAckInfoRequest(fetchMessages);
            RequestManager.getInstance().sendRequest(new RequestCallback2(request) {
                @Override
                public void onResponse(BizResponse response) {
                    if (response.isSuccess()) {
                        TeamMsgAckCountResponse teamMsgAckCountResponse = (TeamMsgAckCountResponse) response;
                        ArrayList receipts = new ArrayList();
                        // When the server returns no ack infos, the caller gets an empty list and
                        // no listener is notified.
                        if (teamMsgAckCountResponse.getAckInfos() != null) {
                            for (TeamMsgAckInfo teamMsgAckInfo : teamMsgAckCountResponse.getAckInfos()) {
                                receipts.add(V2MessageConverter.convert(teamMsgAckInfo));
                            }
                            // The same ack infos are turned into two kinds of object: new receipts
                            // returned to the caller, and legacy TeamMessageReceipt objects
                            // broadcast to registered listeners with a false flag.
                            ArrayList<TeamMessageReceipt> legacyReceipts = new ArrayList<>(teamMsgAckCountResponse.getAckInfos().size());
                            for (TeamMsgAckInfo teamMsgAckInfo : teamMsgAckCountResponse.getAckInfos()) {
                                legacyReceipts.add(new TeamMessageReceipt(teamMsgAckInfo));
                            }
                            ListenerRegistry.notifyTeamMessageReceipts(legacyReceipts, false);
                        }
                        callback.setResult(receipts).reply();
                        return;
                    }
                    LogFacade.logVerbose("V2NIMReceipts", "getTeamMessageReceipts failed, code=" + response.getResultCode());
                    ErrorResponder.replyResponse(response, callback);
                }
            });
        }
    }

    /**
     * Reports whether the message status has its read-receipt-sent flag set. A message with no
     * status counts as not sent, and the result is never null.
     */
    public static Boolean isReceiptSent(V2NIMMessage msg) {
        return readReceiptSent(msg);
    }

    /**
     * Answers from local state only, with no request, whether the peer has read a one-to-one
     * message sent by the current account. The callback is not used: parameter checks run with a
     * null handle, and any failure is logged and returns false.
     */
    public static boolean isPeerRead(ReplyHandle callback, V2NIMMessage msg) {
        if (!MessageParamChecker.checkMessage(null, msg)) {
            return false;
        }
        if (!TextUtils.equals(msg.getSenderId(), AccountManager.getAccountId())) {
            LogFacade.logErrorMessage("V2NIMReceipts", "isPeerRead  " + msg.getSenderId() + " equals " + AccountManager.getAccountId());
            return false;
        } else if (V2NIMConversationIdUtil.conversationType(msg.getConversationId()) != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            LogFacade.logErrorMessage("V2NIMReceipts", "conversationType is invalid: " + msg);
            return false;
        } else {
            String conversationTargetId = V2NIMConversationIdUtil.conversationTargetId(msg.getConversationId());
            if (TextUtils.isEmpty(conversationTargetId)) {
                LogFacade.logErrorMessage("V2NIMReceipts", "Message has no sessionId: " + msg);
                return false;
            }
            // The message counts as read when the stored read time is positive and not earlier
            // than its create time: read time 1000 with create time 900 or 1000 gives true, and
            // read time 0 gives false.
            long readTime = SessionStore.getInstance().getReadTime(conversationTargetId);
            return readTime > 0L && readTime >= msg.getCreateTime();
        }
    }

    /**
     * Replies with the peer's read cursor for a one-to-one conversation, taken from the locally
     * stored read time.
     */
    public static void getPeerReadCursor(ReplyHandle callback, String conversationId) {
        if (!MessageParamChecker.checkConversationId(callback, conversationId)) {
            return;
        }
        if (V2NIMConversationIdUtil.conversationType(conversationId) != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            ErrorResponder.replyInvalid("conversationType is invalid: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        String conversationTargetId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        // The target id is checked for emptiness before the full conversation id is validated, so
        // an id with no target gets the sessionId error.
        if (TextUtils.isEmpty(conversationTargetId)) {
            ErrorResponder.replyInvalid("sessionId is invalid: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
        } else if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ErrorResponder.replyInvalid("conversationId is invalid: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
        } else {
            long readTime = SessionStore.getInstance().getReadTime(conversationTargetId);
            // A zero or negative stored read time is reported as 0, so a stored value of -5 comes
            // back as 0; the conversation id in the result is rebuilt from the target id and the
            // P2P type.
            if (readTime <= 0) {
                callback.setResult(new P2PMessageReadReceiptImpl(V2NIMConversationIdUtil.conversationId(conversationTargetId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P), 0L)).reply();
                return;
            }
            callback.setResult(new P2PMessageReadReceiptImpl(V2NIMConversationIdUtil.conversationId(conversationTargetId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P), readTime)).reply();
        }
    }

    /**
     * Sends a read receipt for a one-to-one message received from another account. Messages in
     * other conversation types, and messages the current account sent, are rejected before
     * P2pReceiptSender is called with the message's session id.
     */
    public static void sendPeerReceipt(ReplyHandle callback, V2NIMMessage message) {
        if (!MessageParamChecker.checkMessage(callback, message)) {
            return;
        }
        V2NIMMessageImpl messageImpl = (V2NIMMessageImpl) message;
        if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "ConversationType invalid: " + message.getConversationType()).reply();
        } else if (TextUtils.equals(AccountManager.getAccountId(), message.getSenderId())) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "senderId invalid: " + AccountManager.getAccountId() + " " + message).reply();
        } else {
            P2pReceiptSender.sendReceipt(callback, messageImpl.getSessionId(), messageImpl, true);
        }
    }

    private static Boolean readReceiptSent(V2NIMMessage message) {
        V2NIMMessageStatus messageStatus = message.getMessageStatus();
        return Boolean.valueOf(messageStatus != null && messageStatus.getReadReceiptSent());
    }
}
