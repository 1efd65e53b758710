/*
 * Handles topic-related server responses and pushed notifications, keeps the local topic database
 * in step, raises topic events and completes waiting requests. processResponse sends
 * create-and-send results to their own path whether they succeeded or not. Other failures go to
 * notifyResult with no data, and other successes go to a per-type handler. Each handler converts
 * topic packets, upserts or deletes rows, then notifies listeners and/or the caller. The
 * create-and-send path also finishes the message send across the message stores, receipts, recent
 * contacts and conversation caches, then replies through the request's ReplyHandle. Requests are
 * matched by header serial id, with resolveRequest keeping them in a concurrent map for a
 * configured time.
 */
package com.netease.nimlib.biz.topic.response;

import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.ext.topic.RemoveTopicRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ext.topic.AddTopicNotify;
import com.netease.nimlib.biz.response.ext.topic.CreateTopicAndSendResponse;
import com.netease.nimlib.biz.response.ext.topic.QueryTopicListResponse;
import com.netease.nimlib.biz.response.ext.topic.QueryTopicResponse;
import com.netease.nimlib.biz.response.ext.topic.RemoveTopicNotify;
import com.netease.nimlib.biz.response.ext.topic.RemoveTopicResponse;
import com.netease.nimlib.biz.response.ext.topic.UpdateTopicNotify;
import com.netease.nimlib.biz.response.ext.topic.UpdateTopicResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.report.ReportManager;
import com.netease.nimlib.sdk.SecondTimeoutConfig;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.session.cache.SessionMessageCache;
import com.netease.nimlib.team.TeamReceiptManager;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.conversation.impl.ConversationInfo;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;
import com.netease.nimlib.v2.event.TopicNotificationCenter;
import com.netease.nimlib.v2.message.ClientAntispamManager;
import com.netease.nimlib.v2.local.session.MessageBase;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl.result.AntispamSendResult;
import com.netease.nimlib.v2.message.impl2.ClientAntispamResultImpl;
import com.netease.nimlib.v2.msgstore.MessageStatusHelper;
import com.netease.nimlib.v2.msgstore.V2MessageDatabaseHelper;
import com.netease.nimlib.v2.topic.TopicDatabaseHelper;
import com.netease.nimlib.v2.topic.TopicUtils;
import com.netease.nimlib.v2.topic.model.TopicIdEntry;
import com.netease.nimlib.v2.topic.model.TopicListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.LogFormatter;
import unnamed.NamedThreadFactory;

public class TopicResponseHandler extends BaseResponseHandler {
    private static final String TAG = "TopicResponseHandler";

    /**
     * Keyed by the response header's serial id and filled only by resolveRequest. Each entry is
     * removed by a task scheduled for the timeout delay. put replaces any earlier request stored
     * under the same serial id.
     */
    private final Map<Short, BizRequest> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Runs only the delayed removal tasks for pendingRequests, one at a time.
     */
    private final ScheduledExecutorService timeoutExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(2));

    @Override
    public void processResponse(BizResponse response) {
        LogFacade.logVerbose(TAG, "processResponse, type: " + response.getClass().getSimpleName() + ", resCode: " + response.getResCode());
        // Checked before the success test because a failed send must still update the message's
        // status and reply with the message to the caller.
        if (response instanceof CreateTopicAndSendResponse) {
            onCreateTopicAndSendMessageResponse((CreateTopicAndSendResponse) response);
            return;
        }
        // A failed response of any other type skips its handler, so no topic rows change and no
        // topic event is raised; notifyResult gets only the response and a null result.
        if (!response.isSuccess()) {
            LogFacade.logErrorMessage(TAG, "processResponse failed, type: " + response.getClass().getSimpleName()
                    + ", resCode: " + response.getResCode());
            notifyResult(response, null);
            return;
        }
        if (response instanceof UpdateTopicResponse) {
            onUpdateTopicResponse((UpdateTopicResponse) response);
        } else if (response instanceof RemoveTopicResponse) {
            onRemoveTopicResponse((RemoveTopicResponse) response);
        } else if (response instanceof QueryTopicListResponse) {
            onQueryTopicListResponse((QueryTopicListResponse) response);
        } else if (response instanceof QueryTopicResponse) {
            onQueryTopicResponse((QueryTopicResponse) response);
        } else if (response instanceof AddTopicNotify) {
            onAddTopicNotify((AddTopicNotify) response);
        } else if (response instanceof RemoveTopicNotify) {
            onRemoveTopicNotify((RemoveTopicNotify) response);
        } else if (response instanceof UpdateTopicNotify) {
            onUpdateTopicNotify((UpdateTopicNotify) response);
        } else {
            notifyResult(response, null);
        }
    }

    /**
     * The response carries no topic list, so the removed topics come from the matching
     * RemoveTopicRequest. A missing or different request just forwards the response.
     */
    private void onRemoveTopicResponse(RemoveTopicResponse response) {
        BizRequest request = getRequest(response);
        if (!(request instanceof RemoveTopicRequest)) {
            LogFacade.logErrorMessage(TAG, "onRemoveTopicResponse, request is not RemoveTopicRequest: " + request);
            notifyResult(response, null);
            return;
        }
        RemoveTopicRequest removeTopicRequest = (RemoveTopicRequest) request;
        List<Long> topicIds = new ArrayList<>();
        // A separate list of the same topic objects, passed to the removal event.
        List<V2NIMTopic> removedTopics = new ArrayList<>(removeTopicRequest.getTopics());
        for (V2NIMTopic topic : removeTopicRequest.getTopics()) {
            topicIds.add(topic.getTopicId());
        }
        // Only the first topic's conversation id is used, and every id is deleted under it.
        // Example: topics (c1, 5) and (c1, 7) give deleteTopics("c1", [5, 7]). With an empty list
        // nothing is deleted, but the empty removal event and the result still go out.
        String conversationId = removeTopicRequest.getTopics().isEmpty() ? null : removeTopicRequest.getTopics().get(0).getConversationId();
        LogFacade.logVerbose(TAG, "onRemoveTopicResponse, conversationId: " + conversationId + ", topicIds: " + topicIds);
        if (conversationId != null) {
            TopicDatabaseHelper.getInstance().deleteTopics(conversationId, topicIds);
        }
        TopicNotificationCenter.notifyTopicsRemoved(removedTopics);
        notifyResult(response, null);
    }

    /**
     * Stores and broadcasts the topic as the server returned it, and gives that same topic to the
     * caller as the result.
     */
    private void onUpdateTopicResponse(UpdateTopicResponse response) {
        V2NIMTopic topic = TopicUtils.fromPacket(response.getTopicPacket());
        LogFacade.logVerbose(TAG, "onUpdateTopicResponse, topic: " + topic);
        TopicDatabaseHelper.getInstance().upsertTopic(topic);
        TopicNotificationCenter.notifyTopicUpdated(topic);
        notifyResult(response, topic);
    }

    /**
     * A null packet list yields an empty topic list. The result still carries the response's next
     * token and hasMore flag, so the caller can page on.
     */
    private void onQueryTopicListResponse(QueryTopicListResponse response) {
        List<V2NIMTopic> topics = new ArrayList<>();
        if (response.getTopicPackets() != null) {
            for (FriendInfoPacket topicPacket : response.getTopicPackets()) {
                topics.add(TopicUtils.fromPacket(topicPacket));
            }
        }
        LogFacade.logVerbose(TAG, "onQueryTopicListResponse, totalCount: " + response.getTotalCount()
                + ", topics.size: " + topics.size()
                + ", hasMore: " + response.hasMore()
                + ", hasNextToken: " + (response.getNextToken() != null));
        TopicDatabaseHelper.getInstance().upsertTopics(topics);
        notifyResult(response, new TopicListResult(topics, response.getNextToken(), response.hasMore()));
    }

    /**
     * Unlike an update, a single query stores the topic but raises no topic event.
     */
    private void onQueryTopicResponse(QueryTopicResponse response) {
        V2NIMTopic topic = TopicUtils.fromPacket(response.getTopicPacket());
        LogFacade.logVerbose(TAG, "onQueryTopicResponse, topic: " + topic);
        TopicDatabaseHelper.getInstance().upsertTopic(topic);
        notifyResult(response, topic);
    }

    private void onCreateTopicAndSendMessageResponse(CreateTopicAndSendResponse response) {
        // Uses resolveRequest rather than getRequest so a response whose request is no longer
        // found can still match one kept in pendingRequests.
        BizRequest request = resolveRequest(response);
        ReplyHandle replyHandle = null;
        MessageBase rawMessage = null;
        boolean updateRecord = false;
        // A message is handled only when the transaction is a ReplyHandle whose first argument is
        // a MessageBase. updateRecord comes from needNotify and later decides whether
        // sending-state listeners are called.
        if (request != null && request.getTransaction() instanceof ReplyHandle) {
            replyHandle = (ReplyHandle) request.getTransaction();
            Object[] handleData = replyHandle.getArgs();
            if (handleData != null && handleData.length > 0 && handleData[0] instanceof MessageBase) {
                rawMessage = (MessageBase) handleData[0];
            }
            updateRecord = request.needNotify();
        }

        FriendInfoPacket res = response.getMessagePacket();
        String antiSpamRes = null;
        long serverId = 0;
        long time = 0;
        String callbackExt = null;
        int aiErrCode = 0;
        // Server-assigned fields are read only on success with a message packet. Otherwise they
        // stay 0 or null, and the time of 0 keeps handleSendMessageResult from overwriting the
        // message's local time.
        if (response.isSuccess() && res != null) {
            time = res.getLong(7);
            serverId = res.getLong(12);
            callbackExt = res.getString(40);
            antiSpamRes = res.getString(45);
            aiErrCode = res.getInteger(61);
            ResponseHandler.syncServerTime(time);
        }

        V2NIMTopic topic = null;
        // A topic is built and stored only on success. The topic-added event is raised later,
        // after the message result is handled.
        if (response.isSuccess() && response.getTopicPacket() != null) {
            topic = TopicUtils.fromPacket(response.getTopicPacket());
            TopicDatabaseHelper.getInstance().upsertTopic(topic);
        }

        LogFormatter.appendAndLog((replyHandle == null ? "null" : "found"),
                new StringBuilder("onCreateTopicAndSendMessageResponse, resCode: ").append(response.getResCode())
                        .append(", rawMessage: ").append(rawMessage == null ? null : rawMessage.getMessageClientId())
                        .append(", topic: ").append(topic)
                        .append(", request: ").append(request == null ? "null" : "found").append(", transaction: "),
                TAG);
        // A missing request is only logged. The message and the caller are skipped because
        // replyHandle and rawMessage stay null.
        if (request == null) {
            LogFacade.logErrorMessage(TAG, "onCreateTopicAndSendMessageResponse, request is null, serialId: "
                    + response.getHeader().getSerialId());
        }

        // Runs before the topic event and the reply, so both see the message with its final
        // status, time and server id.
        if (rawMessage != null) {
            handleSendMessageResult(rawMessage, response, res, topic, time, serverId, callbackExt, antiSpamRes, aiErrCode, updateRecord);
        }

        if (response.isSuccess() && topic != null) {
            TopicNotificationCenter.notifyTopicAdded(topic);
        }

        // The reply carries the V2 form of the message, the server antispam string and any client
        // antispam result found by client id. The result code is the raw server code, not the
        // adjusted code computed in handleSendMessageResult.
        if (replyHandle != null) {
            V2NIMMessageImpl v2Message = rawMessage == null ? null : toV2Message(rawMessage);
            ClientAntispamResultImpl clientAntispamResult = v2Message == null ? null
                    : ClientAntispamManager.getInstance().getResult(v2Message.getMessageClientId());
            replyHandle.setResult(new AntispamSendResult(v2Message, antiSpamRes, clientAntispamResult));
            replyHandle.setResCode(response.getResCode()).reply();
        }
    }

    /**
     * Applies a create-and-send result to the message being sent. It updates the stored status,
     * notifies listeners, refreshes recent contacts and conversation caches, and records receipts.
     */
    private void handleSendMessageResult(MessageBase message, CreateTopicAndSendResponse response,
                                         FriendInfoPacket res, V2NIMTopic topic, long myTime,
                                         long serverId, String callbackExt, String antispamResult,
                                         int aiErrCode, boolean updateRecord) {
        MsgStatusEnum msgStat = response.isSuccess() ? MsgStatusEnum.success : MsgStatusEnum.fail;
        int msgStatVal = msgStat.getValue();
        // For V2 messages the topic tag comes from the packet or, failing that, from the new
        // topic. An empty tag leaves the message's existing topic id in place.
        if (message instanceof V2NIMMessageImpl) {
            String messageTag = getMessageTopicTag(res, topic);
            LogFacade.logVerbose(TAG, "handleCreateTopicSendMessage, messageTopicTag: " + messageTag);
            if (!TextUtils.isEmpty(messageTag)) {
                ((V2NIMMessageImpl) message).setTopicId(messageTag);
            }
        }
        V2NIMMessageSendingState msgStatV2;
        // On failure only the sending state changes, and stored status, time and server id are
        // left alone. On success these are written, but a non-empty antispam result still marks
        // the sending state as failed.
        if (msgStat == MsgStatusEnum.fail) {
            msgStatV2 = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED;
            MessageStatusHelper.updateSendingState(message.getMessageClientId(), msgStatV2);
        } else {
            MsgDBHelper.setMessageStatus(message.getMessageId(), msgStatVal, myTime, serverId);
            if (TextUtils.isEmpty(antispamResult)) {
                MessageStatusHelper.markSendSucceeded(message.getMessageClientId());
                msgStatV2 = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED;
            } else {
                msgStatV2 = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED;
                MessageStatusHelper.updateSendingState(message.getMessageClientId(), msgStatV2);
            }
            MsgDBHelper.updateMessageCallbackExt(message.getMessageId(), callbackExt);
        }
        message.setStatus(msgStat);
        // The local time is kept unless the server gave a positive time. The server id and
        // callback extension are set even when they are 0 or null.
        if (myTime > 0) {
            message.setTime(myTime);
        }
        message.setServerId(serverId);
        message.setCallbackExtension(callbackExt);
        message.setYidunAntiSpamRes(antispamResult);
        // The stored code starts as the server code and is changed only on success. Example:
        // server 200, aiErrCode 0 and a non-empty antispam result give the server antispam code.
        // With aiErrCode 5, the result is 5 whatever the antispam result is.
        int code = response.getResCode();
        if (response.isSuccess()) {
            if (aiErrCode != 0) {
                code = aiErrCode;
            } else if (StringUtils.isNotEmpty((CharSequence) antispamResult)) {
                code = V2NIMErrorCode.V2NIM_ERROR_CODE_SERVER_ANTISPAM.getCode();
            }
        }
        MsgDBHelper.setMessageStatusCode(message.getMessageClientId(), code);
        message.setErrorCodeOfMessageStatus(code);
        // Saves the V2 message again with the fields just set.
        if (message instanceof V2NIMMessageImpl) {
            V2MessageDatabaseHelper.saveMessage((V2NIMMessageImpl) message, true);
        }
        ReportManager.getInstance().reportSendComplete(message);
        IMMessageManager.getInstance().removeSending(message.getMessageClientId());

        if (response.isSuccess()) {
            SessionMessageCache.getInstance().onMessageSent(message);
            boolean hasRes = res != null;
            // A team receipt is built only on success when the packet has that key with a value of
            // 0 or more. It is stored in TeamReceiptManager before listeners are told.
            if (hasRes && res.hasKey(112)) {
                int msgPos = res.getInteger(112);
                if (msgPos >= 0) {
                    TeamMsgAckInfo ackInfo = new TeamMsgAckInfo(message.getSessionId(),
                            message.getMessageClientId(),
                            message.getServerIdString(), 0, msgPos);
                    TeamMessageReceipt receipt = new TeamMessageReceipt(ackInfo);
                    List<TeamMessageReceipt> receipts = new ArrayList<>(1);
                    receipts.add(receipt);
                    TeamReceiptManager.getInstance().updateReceipts(receipts);
                    ListenerRegistry.notifyTeamReceipts(receipts);
                }
            }
        }
        ReportManager.getInstance().reportSendResult(message, response.getResCode());
        String sessionId = message.getSessionId();
        String messageClientId = message.getMessageClientId();
        // The recent contact is refreshed only when this message is still the latest
        // session-updating message, so a newer message keeps its place. The V2 local conversation
        // cache is touched only when V2 is enabled.
        IMMessageImpl latestMsg = MsgDBHelper.queryLatestSessionUpdateMessage(sessionId, message.getConversationTypeV1().getValue());
        if (latestMsg != null && !TextUtils.isEmpty(messageClientId)
                && messageClientId.equals(latestMsg.getUuid())) {
            RecentContact2 recentV2 = MsgOptionSerializer.updateRecentContact(message, MsgStatusEnum.statusOfValue(msgStatVal), myTime);
            ListenerRegistry.notifyRecentContact(recentV2);
            if (recentV2 != null && AppContext.isV2Enabled()) {
                ConversationInfo localConv = V2LocalConversationCacheHelper.getInstance().updateByRecentContact(recentV2, latestMsg);
                if (localConv != null) {
                    LocalConversationNotificationCenter.notifyConversationsChanged(Collections.singletonList(localConv));
                }
            }
        }
        IMMessageImpl v1Message = toV1Message(message);
        if (v1Message != null) {
            // Any non-200 code marks the conversation's last message as failed, including a server
            // success turned into an antispam or AI error. A 200 result updates the conversation
            // here only when the message's config disables history.
            if (code != 200) {
                ConversationCacheHelper.getInstance().updateConversationByV1MessageWithStatus(v1Message,
                        MsgStatusEnum.fail, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL, true);
            } else if (v1Message.getConfig() != null && !v1Message.getConfig().enableHistory) {
                ConversationCacheHelper.getInstance().updateConversationByV1MessageWithStatus(v1Message,
                        MsgStatusEnum.success, V2NIMLastMessageState.V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL, true);
            }
            // The V1 message reports the AI error code, which is 0 when none was returned.
            v1Message.setAIErrorCode(aiErrCode);
            ListenerRegistry.notifyMessageStatus(v1Message);
        }

        // Sending-state listeners are called only when the request asked for notification, using
        // the V2 state chosen above.
        if (updateRecord) {
            V2NIMMessageImpl v2Message = toV2Message(message);
            if (v2Message != null) {
                v2Message.setErrorCode(aiErrCode);
                ListenerRegistry.notifySendingState(v2Message, msgStatV2, null);
            }
        }
        // Receives the raw server result code, not the adjusted one.
        MsgOptionSerializer.onSendResult(message, response.getResCode());
    }

    /**
     * The topic tag read from the message packet wins. Otherwise the new topic's tag is used, and
     * null comes back when neither is there.
     */
    public static String getMessageTopicTag(FriendInfoPacket res, V2NIMTopic topic) {
        String resTag = res == null ? null : res.getString(68);
        if (!TextUtils.isEmpty(resTag)) {
            return resTag;
        }
        return topic == null ? null : TopicUtils.getTopicTag(topic);
    }

    /**
     * Returns V1 messages as they are and converts V2 ones. Any other type is logged and yields
     * null, which skips the V1 conversation update and status event.
     */
    private IMMessageImpl toV1Message(MessageBase message) {
        if (message instanceof IMMessageImpl) {
            return (IMMessageImpl) message;
        }
        if (message instanceof V2NIMMessageImpl) {
            return V2MessageConverter.toV1((V2NIMMessageImpl) message);
        }
        LogFacade.logErrorMessage(TAG, "getV1Message instanceof mismatch: " + message);
        return null;
    }

    /**
     * Mirror of toV1Message for the V2 form. A null result skips the sending-state event and
     * leaves the reply without a message.
     */
    private V2NIMMessageImpl toV2Message(MessageBase message) {
        if (message instanceof V2NIMMessageImpl) {
            return (V2NIMMessageImpl) message;
        }
        if (message instanceof IMMessageImpl) {
            return V2MessageConverter.toV2((IMMessageImpl) message);
        }
        LogFacade.logErrorMessage(TAG, "getV2Message instanceof mismatch: " + message);
        return null;
    }

    /**
     * A pushed add has no waiting caller: the topic is stored and then broadcast.
     */
    private void onAddTopicNotify(AddTopicNotify response) {
        V2NIMTopic topic = TopicUtils.fromPacket(response.getTopicPacket());
        LogFacade.logVerbose(TAG, "onAddTopicNotify, topic: " + topic);
        TopicDatabaseHelper.getInstance().upsertTopic(topic);
        TopicNotificationCenter.notifyTopicAdded(topic);
    }

    /**
     * Groups removed topic ids by conversation id in packet order. It skips null packets, empty
     * conversation ids and ids of 0 or less. Example: packets (c1, 5), (c2, 9), (c1, 7) delete
     * c1:[5, 7] and c2:[9], and the event lists all three in packet order.
     */
    private void onRemoveTopicNotify(RemoveTopicNotify response) {
        Map<String, List<Long>> topicIdMap = new LinkedHashMap<>();
        List<TopicIdEntry> topicIds = new ArrayList<>();
        if (response.getTopicPackets() != null) {
            for (FriendInfoPacket topicPacket : response.getTopicPackets()) {
                if (topicPacket == null) {
                    continue;
                }
                int conversationType = topicPacket.getInteger(1);
                String sessionId = V2NIMConversationIdUtil.conversationId(topicPacket.getString(2),
                        V2NIMConversationType.typeOfValue(conversationType));
                long topicId = topicPacket.getLong(3);
                if (TextUtils.isEmpty(sessionId) || topicId <= 0) {
                    continue;
                }
                List<Long> topicIdList = topicIdMap.get(sessionId);
                if (topicIdList == null) {
                    topicIdList = new ArrayList<>();
                    topicIdMap.put(sessionId, topicIdList);
                }
                topicIdList.add(topicId);

                // When the first time field is not positive the second is used. The entry is added
                // even if both are 0.
                long updateTime = topicPacket.getLong(4);
                if (updateTime <= 0) {
                    updateTime = topicPacket.getLong(9);
                }

                topicIds.add(new TopicIdEntry(sessionId, topicId, updateTime));
            }
        }
        LogFacade.logVerbose(TAG, "onRemoveTopicNotify, topicIdsByConversation: " + topicIdMap + ", topics: " + topicIds);
        for (Map.Entry<String, List<Long>> entry : topicIdMap.entrySet()) {
            TopicDatabaseHelper.getInstance().deleteTopics(entry.getKey(), entry.getValue());
        }
        TopicNotificationCenter.notifyTopicsRemoved(topicIds);
    }

    /**
     * Same store and broadcast as an update response, but with no caller to answer.
     */
    private void onUpdateTopicNotify(UpdateTopicNotify response) {
        V2NIMTopic topic = TopicUtils.fromPacket(response.getTopicPacket());
        LogFacade.logVerbose(TAG, "onUpdateTopicNotify, topic: " + topic);
        TopicDatabaseHelper.getInstance().upsertTopic(topic);
        TopicNotificationCenter.notifyTopicUpdated(topic);
    }

    // Keeps a found request for the send-message second timeout, so a later response
    // with the same serial id can still be matched to it.
    private BizRequest resolveRequest(BizResponse response) {
        BizRequest request = getRequest(response);
        long timeout = getSendMessageTimeout();
        short serialId = response.getHeader().getSerialId();
        // With a found request and a positive timeout, the request is stored and its removal is
        // scheduled that many milliseconds later. Example: 5000 keeps it for about five seconds.
        if (request != null && timeout > 0) {
            pendingRequests.put(serialId, request);
            timeoutExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    pendingRequests.remove(serialId);
                }
            }, timeout, TimeUnit.MILLISECONDS);
            return request;
        }
        // With no request found, the stored one is used while it is still in the map, and after
        // removal the result is null.
        if (request == null && timeout > 0) {
            return pendingRequests.get(serialId);
        }
        return request;
    }

    /**
     * Returns 0 when no second-timeout config is set, which turns off the pendingRequests lookup.
     * resolveRequest uses the value as a millisecond delay.
     */
    private long getSendMessageTimeout() {
        SecondTimeoutConfig config = AppContext.getOptions().secondTimeoutForSendMessage;
        if (config == null) {
            return 0;
        }
        return config.sendMessageSecondTimeout;
    }

    /**
     * Returns a new, unstarted thread built by createThread.
     */
    public static Thread newThread(Runnable r) {
        return createThread(r);
    }

    /**
     * Every thread made here gets the same fixed name. It is not started and no daemon flag is
     * set.
     */
    private static Thread createThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("TopicResponseSingleThread");
        return t;
    }
}
