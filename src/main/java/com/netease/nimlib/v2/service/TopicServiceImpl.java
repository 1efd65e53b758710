/*
 * Implements the topic service by checking each call's arguments and then answering either from
 * the local topic database or by sending a BizRequest that is marked as a V2 API call and carries
 * the current responder. Message-list queries read the trusted interval stored for a topic, and
 * TopicMessageHelper turns it into a fetch plan. That plan decides whether the result comes from
 * the local database alone, from the server alone, or from local rows topped up by a
 * thread-history request. Sending and replying are limited to P2P conversations: topic info is
 * attached to the message and MessageSender does the delivery, replying to either the stored root
 * message or one rebuilt from the topic's fields. Listener calls go to TopicListenerManager, and
 * private formatters build the debug log strings.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.msg.GetThreadTalkRequest;
import com.netease.nimlib.biz.request.msg.topic.GetTopicListRequest;
import com.netease.nimlib.biz.request.msg.topic.GetTopicRequest;
import com.netease.nimlib.biz.request.msg.topic.RemoveTopicsRequest;
import com.netease.nimlib.biz.request.msg.topic.UpdateTopicRequest;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.QueryThreadTalkHistoryOption;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicListener;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicService;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicListOption;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicMessageListOption;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMCreateTopicParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMRemoveTopicsParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMSendTopicMessageParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMUpdateTopicParams;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicListResult;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicMessageListResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.listener.TopicListenerManager;
import com.netease.nimlib.v2.messagehelper.MessageSender;
import com.netease.nimlib.v2.local.session.MessageBase;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.MessageReferImpl;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.topic.TopicDatabaseHelper;
import com.netease.nimlib.v2.topic.TopicMessageHelper;
import com.netease.nimlib.v2.topic.TopicMessageQuery;
import com.netease.nimlib.v2.topic.TopicUtils;
import com.netease.nimlib.v2.topic.interval.TrustedInterval;
import com.netease.nimlib.v2.topic.model.MessageListPage;

import java.util.ArrayList;

/**
 * Topic 模块实现
 */
public class TopicServiceImpl extends V2ServiceBase implements V2NIMTopicService {

    /**
     * Registration is handed straight to TopicListenerManager without a state check, so it works
     * regardless of what checkState would report.
     */
    @Override
    public void addTopicListener(V2NIMTopicListener listener) {
        TopicListenerManager.addTopicListener(listener);
    }

    /**
     * Mirrors addTopicListener and also skips checkState.
     */
    @Override
    public void removeTopicListener(V2NIMTopicListener listener) {
        TopicListenerManager.removeTopicListener(listener);
    }

    /**
     * Resolves a topic from its refer by checking the local database first and asking the server
     * only on a miss. The refer must have a non-empty conversation id and a topic id and create
     * time that are both strictly positive. For example, a topicId of 0 is rejected before any
     * lookup, with an invalid-parameter error.
     */
    @Override
    public void getTopicByRefer(V2NIMTopicRefer topicRefer, V2NIMSuccessCallback<V2NIMTopic> callback, V2NIMFailureCallback failureCallback) {
        // Each public entry point except the listener methods starts with checkState, passing its
        // own name, and returns at once when it fails.
        if (!checkState("getTopicByRefer")) {
            return;
        }
        if (topicRefer == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "topicRefer is null");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either value is rejected.
        if (TextUtils.isEmpty(topicRefer.getConversationId())) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "topicRefer.conversationId is empty");
            return;
        }
        if (topicRefer.getTopicId() <= 0) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "topicRefer.topicId must be greater than 0");
            return;
        }
        if (topicRefer.getCreateTime() <= 0) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "topicRefer.createTime must be greater than 0");
            return;
        }

        // 查本地
        V2NIMTopic localTopic = TopicDatabaseHelper.getInstance().queryTopic(
                topicRefer.getConversationId(), topicRefer.getTopicId(), topicRefer.getCreateTime()
        );
        // A local hit is answered with code 200 on the spot, so no GetTopicRequest is built.
        if (localTopic != null) {
            // 命中本地缓存，直接返回
            getResponder().setData(localTopic).setCode(200).send();
            return;
        }

        // 本地未命中，发请求
        BizRequest request = new GetTopicRequest(TopicUtils.buildReferProperty(
                topicRefer.getConversationId(), topicRefer.getTopicId(), topicRefer.getCreateTime()
        ));
        request.setV2Api(true);
        // The responder is attached before send, so the server reply goes to the same responder
        // that the local-hit path would have used.
        request.setResponder(getResponder());
        RequestManager.getInstance().send(request);
    }

    /**
     * There is no local lookup for topic lists: every valid call goes to the server.
     * isValidWithErrorMsg returns null when the option is acceptable; otherwise its text is
     * reported unchanged as the error message.
     */
    @Override
    public void getTopicListByOption(V2NIMTopicListOption option, V2NIMSuccessCallback<V2NIMTopicListResult> callback, V2NIMFailureCallback failureCallback) {
        if (!checkState("getTopicListByOption")) {
            return;
        }
        if (option == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "option is null");
            return;
        }
        String validError = option.isValidWithErrorMsg();
        if (validError != null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    validError);
            return;
        }
        BizRequest request = new GetTopicListRequest(option);
        request.setV2Api(true);
        request.setResponder(getResponder());
        RequestManager.getInstance().send(request);
    }

    /**
     * Builds a page of topic replies from the local store, the server, or both. The split is taken
     * from the fetch plan that TopicMessageHelper derives from the stored trusted interval and the
     * caller's option. Each path reports through the responder, and the remote path does so only
     * after the thread-history request completes.
     */
    @Override
    public void getTopicMessageList(V2NIMTopicMessageListOption option,
                                    V2NIMSuccessCallback<V2NIMTopicMessageListResult> callback,
                                    V2NIMFailureCallback failureCallback) {
        if (!checkState("getTopicMessageList")) {
            return;
        }
        if (option == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "option is null");
            return;
        }
        String validError = option.isValidWithErrorMsg();
        if (validError != null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    validError);
            return;
        }

        V2NIMTopic topic = option.getTopic();
        // The trusted interval is keyed by conversation id and topic id only. It may be null, and
        // formatTrustedInterval allows for that.
        TopicDatabaseHelper db = TopicDatabaseHelper.getInstance();
        // 读取可信区间
        TrustedInterval trusted = db.queryTrustedInterval(topic.getConversationId(), topic.getTopicId());

        // 根据可信区间生成查询计划
        TopicMessageHelper.FetchPlan plan = TopicMessageHelper.planFetch(trusted, option);

        // The plan is logged before branching, so the chosen path and its bounds can be matched
        // against the per-path logs below.
        LogFacade.logDebug("V2NIMTopicService", "getTopicMessageList, topic=" + formatTopic(topic)
                + ", option=" + formatMessageListOption(option)
                + ", trustedInterval=" + formatTrustedInterval(trusted)
                + ", queryPlan=" + formatQueryPlan(plan));

        // 1. 纯本地闭环，不触发远程访问
        if (plan.isLocalOnly()) {
            // Local-only path: the plan's start and end bound the database query, and limit,
            // direction, sort order and anchor come from the option. The result goes out as
            // returned, and the log expression still works if it is null.
            V2NIMTopicMessageListResult result = db.queryTopicMessages(topic,
                    plan.getStart(), plan.getEnd(), option.getLimit(),
                    option.getDirection(), option.getSortOrder(), option.getAnchorMessage()
            );
            LogFacade.logDebug("V2NIMTopicService", "getTopicMessageList, path=LOCAL_ONLY_TRUSTED, resultCount="
                    + (result != null && result.getReplyList() != null ? result.getReplyList().size() : 0)
                    + ", hasMore=" + (result != null && result.hasMore())
                    + ", anchor=" + formatMessage(result == null ? null : result.getAnchorMessage()));
            getResponder().setData(result).setCode(200).send();
            return;
        }

        // 2. 计算远程请求条数
        ArrayList<V2NIMMessage> prefetchedMessages = new ArrayList<>();
        // The remote-only mode asks the server for one more row than the caller's limit, e.g. a
        // limit of 20 becomes 21. Other modes start with the plain limit, and the merging mode
        // replaces it below.
        int remoteLimit = plan.isRemoteOnly() ? option.getLimit() + 1 : option.getLimit();

        // 3. 混合模式：先取本地可信数据，不足时再远程补齐
        if (plan.isMerging()) {
            // 执行本地查询合并前序数据
            V2NIMTopicMessageListResult localResult = db.queryTopicMessages(topic,
                    plan.getStart(), plan.getEnd(), option.getLimit(),
                    option.getDirection(), option.getSortOrder(), option.getAnchorMessage()
            );
            // The local rows are copied into prefetchedMessages, and their count decides whether
            // the server needs to be asked at all.
            prefetchedMessages.addAll(localResult.getReplyList());
            LogFacade.logDebug("V2NIMTopicService", "getTopicMessageList, path=MIXED_TRUSTED_PREFETCH"
                    + ", localCount=" + prefetchedMessages.size()
                    + ", localHasMore=" + localResult.hasMore()
                    + ", localAnchor=" + formatMessage(localResult.getAnchorMessage())
                    + ", limit=" + option.getLimit());

            // 本地已经足够，无需远程访问
            if (prefetchedMessages.size() >= option.getLimit()) {
                // Short circuit: when the local query already yields at least the limit, e.g. 20
                // rows for a limit of 20, no request is sent. The anchor returned by
                // buildListWithAnchor is sent in a MessageListPage whose flag is set to true, the
                // same value passed to buildListWithAnchor. With 12 rows and a limit of 20, the
                // code falls through instead.
                V2NIMMessage finalAnchor = TopicMessageHelper.buildListWithAnchor(
                        prefetchedMessages, true, option.getDirection(), option.getSortOrder(),
                        topic.getMessageClientId()
                );
                LogFacade.logDebug("V2NIMTopicService", "getTopicMessageList, path=MIXED_TRUSTED_SHORT_CIRCUIT"
                        + ", skipRemote=true"
                        + ", finalCount=" + prefetchedMessages.size()
                        + ", finalAnchor=" + formatMessage(finalAnchor));
                getResponder().setData(new MessageListPage(prefetchedMessages, true, finalAnchor))
                        .setCode(200).send();
                return;
            }
            // 本地不足，计算还需远程补多少条
            remoteLimit = TopicMessageHelper.countRemaining(
                    option.getLimit(), prefetchedMessages.size()
            );
            // From here, remoteLimit holds countRemaining's result instead of the plain limit, and
            // that value goes into both the remote option and the TopicMessageQuery context.
            LogFacade.logDebug("V2NIMTopicService", "getTopicMessageList, path=MIXED_REMOTE_CONTINUE"
                    + ", localPrefetchedCount=" + prefetchedMessages.size()
                    + ", remoteRequestLimit=" + remoteLimit);
        }

        // 4. 发起远程请求拉取欠缺部分
        IMMessageImpl rootMsg = IMMessageManager.getInstance().completeMessage(
                MsgDBHelper.queryMessageByUuid(topic.getMessageClientId())
        );
        // The thread root is needed to address the history request. A root stored locally is
        // converted through the V2 message model into a refer, and otherwise one is rebuilt from
        // the topic's own fields.
        V2NIMMessageRefer rootRefer;
        if (rootMsg != null) {
            // completeMessage is applied to the stored row before conversion, and a null rootMsg
            // sends control to the fallback branch.
            rootRefer = MessageReferImpl.fromSessionMessage((MessageBase) V2MessageConverter.fromIMMessage(rootMsg));
        } else {
            // 本地无根消息，根据话题信息构造引用（服务端 ID 解析失败时为 0）
            String receiverId = V2NIMConversationIdUtil.conversationTargetId(topic.getConversationId());
            // Sender, target and conversation type are all derived from the topic's conversation
            // id, and the create time comes from the topic's message time.
            V2NIMConversationType conversationType =
                    V2NIMConversationIdUtil.conversationType(topic.getConversationId());
            String senderId = V2NIMConversationIdUtil.conversationSenderId(topic.getConversationId());
            rootRefer = new MessageReferImpl(
                    senderId,
                    receiverId,
                    topic.getMessageClientId(),
                    StringUtils.parseLong(topic.getMessageServerId(), 0L),
                    conversationType,
                    receiverId,
                    topic.getMessageTime()
            );
        }

        // The thread key is the V1 form of the root refer: the conversation type is mapped to a V1
        // session type, and the server id is parsed back to a long with 0 as the default.
        MessageKey threadRootKey = new MessageKey(
                V2NIMConversationIdUtil.sessionTypeV1(rootRefer.getConversationType()),
                rootRefer.getSenderId(),
                rootRefer.getReceiverId(),
                rootRefer.getCreateTime(),
                StringUtils.parseLong(rootRefer.getMessageServerId(), 0L),
                rootRefer.getMessageClientId()
        );

        // The remote time window comes from the plan rather than from the option's begin and end
        // times, so in merging mode it covers only the part the local store could not supply.
        QueryThreadTalkHistoryOption remoteOption = new QueryThreadTalkHistoryOption();
        // 远程查询的时间范围
        remoteOption.setFromTime(plan.getRemoteFrom());
        remoteOption.setToTime(plan.getRemoteTo());
        remoteOption.setLimit(remoteLimit);
        // DESC maps to QUERY_OLD, and every other direction value, null included, maps to
        // QUERY_NEW.
        remoteOption.setDirection(
                option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC ?
                        QueryDirectionEnum.QUERY_OLD
                        : QueryDirectionEnum.QUERY_NEW
        );
        // 排除指定的消息
        remoteOption.setExcludeMessageServerId(plan.getMergeAnchor());
        remoteOption.setPersist(true); // 结果需要持久化

        // This log shows the final remote parameters next to the local prefetch count, which is
        // useful when comparing merged pages.
        LogFacade.logDebug("V2NIMTopicService", "getTopicMessageList, dispatchRemote"
                + ", planType=" + plan.getMode()
                + ", remoteRequestLimit=" + remoteLimit
                + ", localPrefetchedCount=" + prefetchedMessages.size()
                + ", remoteFromTime=" + plan.getRemoteFrom()
                + ", remoteToTime=" + plan.getRemoteTo()
                + ", excludeMsgId=" + plan.getMergeAnchor()
                + ", threadRoot=" + rootRefer.getMessageClientId()
                + "@" + rootRefer.getCreateTime());

        // Unlike the other requests in this class, this one also gets its tag set to Boolean.TRUE
        // before it is sent.
        GetThreadTalkRequest getThreadTalkRequest = new GetThreadTalkRequest(threadRootKey, remoteOption);
        getThreadTalkRequest.setTag(Boolean.TRUE);
        getThreadTalkRequest.setV2Api(true);
        getThreadTalkRequest.setResponder(getResponder());

        // 附带查询上下文，供结果处理使用
        getThreadTalkRequest.setContext(new TopicMessageQuery(
                topic, option, trusted, plan.getMode(), remoteLimit
        ));

        // No response is sent on this path before the request goes out; the page reaches the
        // responder only through the request's result handling, which gets the TopicMessageQuery
        // context.
        RequestManager.getInstance().send(getThreadTalkRequest);
    }

    /**
     * Deleting topics is done only through a RemoveTopicsRequest that carries the params' topic
     * list. Nothing in the local topic database is touched here.
     */
    @Override
    public void removeTopics(V2NIMRemoveTopicsParams params,
                             V2NIMSuccessCallback<Void> callback,
                             V2NIMFailureCallback failureCallback) {
        if (!checkState("removeTopics")) {
            return;
        }
        if (params == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "params is null");
            return;
        }
        String validError = params.isValidWithErrorMsg();
        if (validError != null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    validError);
            return;
        }
        BizRequest request = new RemoveTopicsRequest(params.getTopicList());
        request.setV2Api(true);
        request.setResponder(getResponder());
        RequestManager.getInstance().send(request);
    }

    /**
     * The params are checked with isValidWithErrorMsg and then converted by
     * TopicUtils.buildUpdateProperty into the request property. The updated topic comes back
     * through the responder.
     */
    @Override
    public void updateTopic(V2NIMUpdateTopicParams params, V2NIMSuccessCallback<V2NIMTopic> callback, V2NIMFailureCallback failureCallback) {
        if (!checkState("updateTopic")) {
            return;
        }
        if (params == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "params is null");
            return;
        }
        String validError = params.isValidWithErrorMsg();
        if (validError != null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    validError);
            return;
        }
        BizRequest request = new UpdateTopicRequest(TopicUtils.buildUpdateProperty(params));
        request.setV2Api(true);
        request.setResponder(getResponder());
        RequestManager.getInstance().send(request);
    }

    // =================== 发消息 ===================

    @Override
    public void sendTopicMessage(V2NIMMessage message,
                                 String conversationId,
                                 V2NIMTopic topic,
                                 V2NIMSendTopicMessageParams params,
                                 V2NIMSuccessCallback<V2NIMSendMessageResult> callback,
                                 V2NIMFailureCallback failureCallback,
                                 V2NIMProgressCallback fileUploadProgressCallback) {
        // Sends a message into a P2P conversation. With no topic, it asks MessageSender to create
        // a new topic around the message. With a topic, it sends the message as a reply to that
        // topic's root.
        if (!checkState("sendTopicMessage")) {
            return;
        }
        // The message must be the V2NIMMessageImpl class, because it is cast later to attach topic
        // info. Any other V2NIMMessage implementation is rejected along with an empty conversation
        // id.
        if (!(message instanceof V2NIMMessageImpl) || TextUtils.isEmpty(conversationId)) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "message or conversationId invalid");
            return;
        }
        // The conversation type is taken from the id string. Only P2P passes this check, so it is
        // also the type given to the reply anchor and to MessageSender.
        V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(conversationId);
        if (type != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "sendTopicMessage only supports P2P conversation");
            return;
        }

        // 取出发送参数
        V2NIMSendMessageParams messageParams = params == null ? null : params.getSendMessageParams();
        // The send params and create params are both optional. Create params are checked only when
        // present, and a null params object passes null for both.
        if (topic == null) {
            // 新建话题：如果带有建话题参数，先进行校验
            V2NIMCreateTopicParams createParams = params == null ? null : params.getCreateTopicParams();
            if (createParams != null) {
                String createError = createParams.isValidWithErrorMsg();
                if (createError != null) {
                    reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), createError);
                    return;
                }
            }
            MessageSender.getInstance().sendWithNewTopic(getResponder(), message, conversationId, createParams, messageParams);
        } else {
            // The match uses isSameP2PConversation rather than string equality, so the caller's
            // conversation id and the topic's may differ in form and still be accepted.
            if (!V2NIMConversationIdUtil.isSameP2PConversation(
                    conversationId, topic.getConversationId())) {
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        "conversationId does not match topic conversationId");
                return;
            }

            ((V2NIMMessageImpl) message).setTopicInfo(TopicUtils.buildTopicProperty(topic));
            // 以话题根消息作为回复对象
            IMMessageImpl rootMsg = IMMessageManager.getInstance().completeMessage(
                    MsgDBHelper.queryMessageByUuid(topic.getMessageClientId())
            );
            // The anchor is the topic's root message: the stored copy when MsgDBHelper finds it by
            // client id, or a minimal message otherwise.
            V2NIMMessageImpl anchor;
            if (rootMsg != null) {
                anchor = V2MessageConverter.fromIMMessage(rootMsg);
            } else {
                // Without a stored root, the sender and receiver come from the topic's
                // conversation id, the server id is parsed with 0 as the default, and the session
                // id is the receiver.
                String rootSenderId = V2NIMConversationIdUtil.conversationSenderId(topic.getConversationId());
                String rootReceiverId = V2NIMConversationIdUtil.conversationTargetId(topic.getConversationId());
                anchor = new V2NIMMessageImpl();
                anchor.setSenderId(rootSenderId);
                anchor.setReceiverId(rootReceiverId);
                anchor.setMessageClientId(topic.getMessageClientId());
                anchor.setMessageServerId(StringUtils.parseLong(topic.getMessageServerId(), 0L));
                anchor.setConversationType(type);
                anchor.setSessionId(rootReceiverId);
                anchor.setConversationId(topic.getConversationId());
                anchor.setCreateTime(topic.getMessageTime());
            }
            // The send target is taken from the caller's conversation id, which was already shown
            // to be the same P2P conversation as the topic's.
            String targetId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
            MessageSender.getInstance().replyMessage(getResponder(), message, anchor, type, targetId, messageParams);
        }
    }

    /**
     * Replies inside a topic to a given message rather than to the topic root. The replied-to
     * message must carry a topic refer that matches this topic.
     */
    @Override
    public void replyTopicMessage(V2NIMMessage replyMessage,
                                  V2NIMMessage message,
                                  V2NIMTopic topic,
                                  V2NIMSendMessageParams params,
                                  V2NIMSuccessCallback<V2NIMSendMessageResult> callback,
                                  V2NIMFailureCallback failureCallback,
                                  V2NIMProgressCallback fileUploadProgressCallback) {
        if (!checkState("replyTopicMessage")) {
            return;
        }
        // replyMessage must be the V2NIMMessageImpl class for the later cast. The topic and the
        // message being answered must both be non-null.
        if (!(replyMessage instanceof V2NIMMessageImpl) || topic == null || message == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "message or topic or replyMessage invalid");
            return;
        }
        V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(topic.getConversationId());
        if (type != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "replyTopicMessage only supports P2P conversation");
            return;
        }
        // The check is on message, not replyMessage: its refer must name the same P2P conversation
        // and the same topic id and create time. For example, matching ids with a different create
        // time are rejected.
        V2NIMTopicRefer replyTopicRefer = message.getTopicRefer();
        if (replyTopicRefer == null
                || !V2NIMConversationIdUtil.isSameP2PConversation(
                topic.getConversationId(), replyTopicRefer.getConversationId())
                || topic.getTopicId() != replyTopicRefer.getTopicId()
                || topic.getCreateTime() != replyTopicRefer.getCreateTime()) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "replyMessage does not belong to this topic");
            return;
        }

        ((V2NIMMessageImpl) replyMessage).setTopicInfo(TopicUtils.buildTopicProperty(topic));
        String conversationId = topic.getConversationId();
        String senderId = V2NIMConversationIdUtil.conversationSenderId(conversationId);
        String receiverId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        // With no logged-in account (null), the target falls to senderId, just as it does for any
        // account that is not the sender.
        String accountId = AccountManager.getAccount();
        // 发给对方：如果是当前登录用户发的话，对方 ID 是 receiverId，否则 senderId
        String targetId = (accountId != null && accountId.equals(senderId)) ? receiverId : senderId;
        // Here, unlike sendTopicMessage, the anchor is the message being answered, and the send
        // params go through directly.
        MessageSender.getInstance().replyMessage(getResponder(), replyMessage, message, type, targetId, params);
    }

    // =================== 调试日志 ===================

    private static String formatTopic(V2NIMTopic topic) {
        // All formatters are used only for debug logs and return the text "null" for null input,
        // so logging never has to test for null first.
        if (topic == null) {
            return "null";
        }
        return "{"
                + "conversationId=" + topic.getConversationId()
                + ", topicId=" + topic.getTopicId()
                + ", rootClientId=" + topic.getMessageClientId()
                + "}";
    }

    private static String formatTrustedInterval(TrustedInterval trustedInterval) {
        if (trustedInterval == null) {
            return "null";
        }
        // Each bound is written as time:messageId, e.g. "begin=100:m1".
        return "{"
                + "begin=" + trustedInterval.getBeginTime() + ":" + trustedInterval.getBeginMessageId()
                + ", end=" + trustedInterval.getEndTime() + ":" + trustedInterval.getEndMessageId()
                + "}";
    }

    private static String formatQueryPlan(TopicMessageHelper.FetchPlan plan) {
        if (plan == null) {
            return "null";
        }
        // The local bounds, the remote window and the excluded message id are printed next to each
        // other, to show how the plan split the range.
        return "{"
                + "type=" + plan.getMode()
                + ", local=[" + plan.getStart() + "," + plan.getEnd() + "]"
                + ", remote=[" + plan.getRemoteFrom() + "," + plan.getRemoteTo() + "]"
                + ", excludeMsgId=" + plan.getMergeAnchor()
                + "}";
    }

    private static String formatMessageListOption(V2NIMTopicMessageListOption option) {
        if (option == null) {
            return "null";
        }
        return "{"
                + "beginTime=" + option.getBeginTime()
                + ", endTime=" + option.getEndTime()
                + ", limit=" + option.getLimit()
                + ", direction=" + option.getDirection()
                + ", sortOrder=" + option.getSortOrder()
                + ", anchor=" + formatMessage(option.getAnchorMessage())
                + "}";
    }

    /**
     * A message is shown as its client id and create time joined by "@", e.g. "c1@100".
     */
    private static String formatMessage(V2NIMMessage message) {
        if (message == null) {
            return "null";
        }
        return message.getMessageClientId() + "@" + message.getCreateTime();
    }
}
