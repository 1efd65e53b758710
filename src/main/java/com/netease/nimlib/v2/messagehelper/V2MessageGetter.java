/*
 * Serves paged message-list queries for a conversation by turning V2 options into a legacy
 * QueryOption and answering through a ReplyHandle with V2 messages. Each public query validates
 * its option first and then builds a QueryOption. The asynchronous path chooses between the local
 * store, a cursor check against it, a last-message fetch and a remote query, depending on the sync
 * mode, direction and time bounds. The synchronous path reads only the local store, while the
 * cloud path sends a CloudQueryRequest directly and converts the server's reply. Static helpers
 * map V2 message types to legacy types and legacy messages to V2 messages, and getInstance creates
 * one shared instance lazily.
 */
package com.netease.nimlib.v2.messagehelper;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.message.handler.MessageQueryHandler;
import com.netease.nimlib.biz.request.message.CloudQueryRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.PushConfig;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMSyncResult;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCloudMessageListOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.SyncStrategy;
import com.netease.nimlib.session.query.LocalMessageStore;
import com.netease.nimlib.session.query.MessageCursor;
import com.netease.nimlib.session.query.QueryOption;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl2.MessageListResultImpl;
import com.netease.nimlib.v2.service.MessageParamChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ErrorResponder;
import unnamed.StringConcatUtils;

/**
 * The only state is the singleton reference; all query state travels in the QueryOption and
 * ReplyHandle passed between methods, so one instance can serve every caller.
 */
public class V2MessageGetter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile V2MessageGetter instance;

    /**
     * Private so that instances come only from getInstance.
     */
    private V2MessageGetter() {

    }

    /**
     * 校验分页查询消息列表参数
     *
     * @param replyHandle 回调处理
     * @param option      查询参数
     * @return 参数是否合法
     */
    private boolean validateMessageListOption(ReplyHandle replyHandle, V2NIMMessageListOption option) {
        // The checks run in order and the first one that fails decides the message; each failure
        // sends one error through replyHandle and returns false, so callers only need to stop.
        if (option == null) {
            ErrorResponder.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "invalid option: null");
            return false;
        }
        String conversationId = option.getConversationId();
        // A null id is tested first so that isConversationIdValid never receives null;
        // buildQueryOption later splits this id and relies on it passing here.
        if (conversationId == null || !V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ErrorResponder.reportErrorWithId("invalid conversationId: ", conversationId, replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return false;
        }
        List<V2NIMMessageType> messageTypes = option.getMessageTypes();
        // A null or empty type list passes this check; only a list holding a null element is
        // rejected, because each element is later mapped by convertToMsgType.
        if (CollectionUtils.isNotEmpty(messageTypes) && messageTypes.contains(null)) {
            ErrorResponder.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "invalid messageType: null");
            return false;
        }
        long beginTime = option.getBeginTime();
        // Zero is allowed for both bounds; negative values are rejected before any comparison
        // between them.
        if (beginTime < 0) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid beginTime: " + beginTime).send();
            return false;
        }
        long endTime = option.getEndTime();
        if (endTime < 0) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid endTime" + endTime).send();
            return false;
        }
        // An endTime of 0 counts as open, so the order check applies only when endTime is
        // positive. Example: beginTime 1000 with endTime 500 fails, while beginTime 1000 with
        // endTime 0 passes.
        if (endTime > 0 && beginTime > endTime) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "beginTime larger than endTime. beginTime: " + beginTime + " endTime: " + endTime).send();
            return false;
        }
        int limit = option.getLimit();
        // A limit of zero or less is rejected; later code compares local result counts against
        // this limit to decide whether to query remotely.
        if (limit <= 0) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid limit: " + limit).send();
            return false;
        }
        V2NIMMessage anchorMessage = option.getAnchorMessage();
        // Anchor checks apply only when an anchor is given; without one, buildQueryOption keeps
        // the anchor server id at 0, the client id at null and the anchor time at 0.
        if (anchorMessage != null) {
            if (!MessageParamChecker.checkMessage(replyHandle, anchorMessage)) {
                return false;
            }
            // The cast requires the anchor to be a V2NIMMessageImpl once checkMessage has accepted
            // it.
            V2NIMMessageImpl anchorMessageImpl = (V2NIMMessageImpl) anchorMessage;
            String anchorConversationId = anchorMessageImpl.getConversationId();
            // conversationId is known to be non-null here, so equals is called on it; a null
            // anchor conversation id simply fails the comparison.
            if (!conversationId.equals(anchorConversationId)) {
                replyHandle.replyError(
                        V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        StringConcatUtils.concat(
                                "conversationId of anchorMessage must be the same with conversationId. "
                                        + "conversationId of anchorMessage: ", anchorConversationId,
                                ", conversationId: ", conversationId
                        )
                ).send();
                return false;
            }
            String clientId = anchorMessageImpl.getMessageClientId();
            // The anchor's client id is passed into QueryOption, so it must be non-empty.
            if (clientId == null || clientId.isEmpty()) {
                ErrorResponder.reportErrorWithId("invalid clientId: ", clientId, replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
                return false;
            }
            long anchorMessageTime = anchorMessageImpl.getCreateTime();
            V2NIMMessageQueryDirection direction = option.getDirection();
            // With ascending order the anchor marks the start, so a positive beginTime must equal
            // the anchor's create time. Example: anchor time 5000 with beginTime 4000 is rejected;
            // a beginTime of 0 is later filled with 5000 by buildQueryOption.
            if (beginTime > 0
                    && direction == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
                    && anchorMessageTime != beginTime) {
                replyHandle.replyError(
                        V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        StringConcatUtils.buildTimeMessage(
                                anchorMessageTime,
                                "time of anchorMessage is not equal to beginTime. anchor time: ",
                                ", beginTime: "
                        ).append(beginTime).toString()
                ).send();
                return false;
            }
            // A null direction is handled like descending, matching buildQueryOption, which maps
            // anything but ascending to FORWARD; the anchor then marks the end, so a positive
            // endTime must equal its time.
            if (endTime > 0
                    && (direction == null || direction == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC)
                    && anchorMessageTime != endTime) {
                replyHandle.replyError(
                        V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        StringConcatUtils.buildTimeMessage(
                                anchorMessageTime,
                                "time of anchorMessage is not equal to endTime. anchor time: ",
                                ", endTime: "
                        ).append(endTime).toString()
                ).send();
                return false;
            }
        }
        return true;
    }

    /**
     * Public wrapper over convertToMsgType; a null type yields null.
     */
    public static MsgTypeEnum toLegacyMsgType(V2NIMMessageType messageType) {
        return convertToMsgType(messageType);
    }

    /**
     * Public wrapper over convertMsgType, which maps types the same way as convertToMsgType.
     */
    public static MsgTypeEnum toLegacyMsgTypeEnum(V2NIMMessageType messageType) {
        return convertMsgType(messageType);
    }

    /**
     * Returns null unless the message is an IMMessageImpl.
     */
    public static V2NIMMessage toV2Message(IMMessage imMessage) {
        return toV2MessageImpl(imMessage);
    }

    /**
     * wrapedReturn selects whether replies are a MessageListResultImpl or a bare list, and it is
     * also stored on the option as V2 mode. Results come either directly from the local store or
     * from LocalMessageStore's remote and last-message work, which receives both the option and
     * replyHandle.
     */
    public void queryMessageList(ReplyHandle replyHandle, V2NIMMessageListOption param, boolean wrapedReturn) {
        if (!validateMessageListOption(replyHandle, param)) {
            return;
        }
        QueryOption option = buildQueryOption(param);
        // buildQueryOption returns null when the conversation id cannot be split into a target id
        // and a legacy session type.
        if (option == null) {
            ErrorResponder.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "invalid option");
            return;
        }
        option.setV2Mode(wrapedReturn);
        String sessionId = option.getSessionId();
        SessionTypeEnum sessionTypeEnum = option.getSessionType();
        // pullTime is the bound the query starts from: beginTime for BACKWARD (ascending) queries
        // and endTime otherwise. Example: a descending query with endTime 8000 gives a pullTime of
        // 8000.
        long pullTime = option.getBeginTime();
        long endTime = option.getEndTime();
        int limit = option.getLimit();
        GetMessageDirectionEnum direction = option.getDirection();
        // A missing direction is treated as FORWARD, the same default that buildQueryOption
        // applies to a non-ascending option.
        if (direction == null) {
            direction = GetMessageDirectionEnum.FORWARD;
        }
        if (direction != GetMessageDirectionEnum.BACKWARD) {
            pullTime = endTime;
        }
        // Local-only queries reply from the store and never reach the sync strategy or any remote
        // query.
        if (option.isLocalOnly()) {
            ArrayList<IMMessage> imList = LocalMessageStore.getInstance().queryLocal(option);
            List<V2NIMMessage> messageList = toV2MessageList(imList);
            if (wrapedReturn) {
                // The result's anchor is taken from the list by StringConcatUtils.getAt(1, ...)
                // and is null for an empty or null list.
                replyHandle.replyWith(new MessageListResultImpl(messageList, CollectionUtils.isEmptyOrNull(messageList) ? null : (V2NIMMessage) StringConcatUtils.getAt(1, messageList))).send();
            } else {
                replyHandle.replyWith(messageList).send();
            }
            return;
        }
        // The sync mode comes from PushConfig; REMOTE_ONLY skips the local store entirely, and
        // every other mode takes the default branch.
        SyncStrategy strategy = SyncStrategy.typeOfValue(PushConfig.getSyncMode());
        switch (strategy) {
            case REMOTE_ONLY:
                LocalMessageStore.getInstance().queryRemote(option, replyHandle, true);
                break;
            default:
                boolean localReturned = false;
                // The local store is read up front only for a plain newest-first page: local not
                // skipped, FORWARD direction and no endTime. Every other query goes on to the
                // cursor check below, except an ascending query with no start time, which is sent
                // remotely at once.
                if (option.isSkipLocal() || direction != GetMessageDirectionEnum.FORWARD || endTime != 0) {
                    // Example: an ascending query with beginTime 0 and no anchor keeps a pullTime
                    // of 0 and goes remote; with an anchor, buildQueryOption has already raised
                    // beginTime to the anchor time.
                    if (direction == GetMessageDirectionEnum.BACKWARD && pullTime <= 0) {
                        LocalMessageStore.getInstance().queryRemote(option, replyHandle, true);
                        return;
                    }
                } else {
                    // When local rows exist the reply is sent here, but the method still continues
                    // to the cursor check with needRemote set to false.
                    ArrayList<IMMessage> imList = LocalMessageStore.getInstance().queryLocal(option);
                    if (CollectionUtils.isNotEmpty(imList)) {
                        List<V2NIMMessage> messageList = toV2MessageList(imList);
                        if (wrapedReturn) {
                            replyHandle.replyWith(new MessageListResultImpl(messageList, CollectionUtils.isEmptyOrNull(messageList) ? null : (V2NIMMessage) StringConcatUtils.getAt(1, messageList))).send();
                        } else {
                            replyHandle.replyWith(messageList).send();
                        }
                        localReturned = true;
                    }
                }
                // A null cursor sends the query either to a last-message fetch first or straight
                // to queryRemote.
                MessageCursor messageCursor = LocalMessageStore.getInstance().getCursor(option);
                // Kept in its own local variable so the lambda below can capture it; localReturned
                // is reassigned and so could not be captured. It is false once a local reply has
                // gone out.
                boolean needRemote = !localReturned;
                if (messageCursor == null) {
                    if (LocalMessageStore.getInstance().needsLastMessage(option)) {
                        // fetchLastMessage answers asynchronously; this method returns at once,
                        // and onLastMessageCallback continues the query with the captured values.
                        LocalMessageStore.getInstance().fetchLastMessage(sessionId, sessionTypeEnum, lastMessage -> onLastMessageCallback(option, replyHandle, needRemote, sessionId, sessionTypeEnum, limit, wrapedReturn, lastMessage));
                        return;
                    }
                    LocalMessageStore.getInstance().queryRemote(option, replyHandle, needRemote);
                    return;
                }
                ArrayList<IMMessage> imList = LocalMessageStore.getInstance().queryWithCursor(option, messageCursor);
                MessageCursor cursor = MessageCursor.fromQuery(option);
                // The query goes remote only when the local page is short and the stored cursor
                // does not match one built from the query; with a matching cursor the short page
                // is replied as it is. Example: limit 20, 12 local rows and a non-matching cursor
                // call queryRemote, while 20 rows reply locally.
                if (CollectionUtils.sizeOrZero(imList) < limit && !messageCursor.matches(cursor)) {
                    LocalMessageStore.getInstance().queryRemote(option, replyHandle, needRemote);
                } else {
                    List<V2NIMMessage> messageList = toV2MessageList(imList);
                    if (wrapedReturn) {
                        replyHandle.replyWith(new MessageListResultImpl(messageList, CollectionUtils.isEmptyOrNull(messageList) ? null : (V2NIMMessage) StringConcatUtils.getAt(1, messageList))).send();
                    } else {
                        replyHandle.replyWith(messageList).send();
                    }
                }
                break;
        }
    }

    /**
     * After the same validation this variant reads only the local store, ignoring the sync mode
     * and any remote fallback, and returns the converted list. On a validation failure the error
     * result is built from replyHandle's error code and message after the failing check has
     * replied.
     */
    public V2NIMSyncResult<List<V2NIMMessage>> queryMessageListSync(ReplyHandle replyHandle, V2NIMMessageListOption param) {
        if (!validateMessageListOption(replyHandle, param)) {
            return new V2NIMSyncResult<>(new V2NIMErrorImpl(
                    replyHandle.getErrorCode(),
                    replyHandle.getErrorMessage()
            ));
        }
        QueryOption option = buildQueryOption(param);
        if (option == null) {
            // The reply is sent before the code and message are read back, so that the error
            // result carries this failure.
            replyHandle.replyError(
                    V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "invalid option"
            ).send();
            return new V2NIMSyncResult<>(new V2NIMErrorImpl(
                    replyHandle.getErrorCode(),
                    replyHandle.getErrorMessage()
            ));
        }
        ArrayList<IMMessage> imList = LocalMessageStore.getInstance().queryLocal(option);
        List<V2NIMMessage> messageList = toV2MessageList(imList);
        return new V2NIMSyncResult<>(messageList);
    }

    /**
     * Bypasses the local store, sends a CloudQueryRequest and replies with a MessageListResultImpl
     * whose anchor comes from the server response.
     */
    public void queryCloudMessageList(ReplyHandle replyHandle, V2NIMCloudMessageListOption param) {
        boolean isValid = validateCloudMessageListOption(replyHandle, param);
        if (!isValid) return;

        QueryOption option = buildCloudQueryOption(param);
        if (option == null) {
            ErrorResponder.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "invalid option");
            return;
        }

        LogFacade.logDebug("V2MessageGetter", "function: getCloudMessageList(param: " + option + ")");

        final String sessionId = option.getSessionId();
        final SessionTypeEnum sessionType = option.getSessionType();
        List<MsgTypeEnum> types = option.getMessageTypes();
        // A null type list is passed on as null, not as an empty array.
        MsgTypeEnum[] msgTypeEnums = types == null ? null : types.toArray(new MsgTypeEnum[0]);
        final long beginTimestamp = option.getBeginTime();
        final long endTimestamp = option.getEndTime();
        // fromTime is taken from the option's server id, not from one of its time fields.
        final long fromTime = option.getServerId();
        final int limit = option.getLimit();
        // This is true only for ascending queries, because buildCloudQueryOption maps ASC to
        // BACKWARD.
        final boolean backward = GetMessageDirectionEnum.BACKWARD.equals(option.getDirection());
        final String sinceUuid = null;
        final CloudQueryRequest request = new CloudQueryRequest(sessionId, sessionType, beginTimestamp, endTimestamp, fromTime, limit, backward, false, msgTypeEnums, false, sinceUuid, false);
        RequestManager.getInstance().send(new RequestCallback2(request) {
            @Override
            public void onResponse(BizResponse response) {
                // MessageQueryHandler parses the response and delivers results on the account
                // executor.
                MessageQueryHandler.handleResponse(response, request, new MessageQueryHandler.Callback() {
                    @Override
                    public void onResult(int code, List<IMMessageImpl> messages, IMMessageImpl anchorMessage, List<IMMessageImpl> deletedMessages, long earliestTime, boolean hasMore, Throwable exception) {
                        // Any exception or non-200 code ends in a single error reply carrying that
                        // code, and no messages are returned.
                        if (exception != null || code != 200) {
                            // 云查询消息列表接口失败
                            replyHandle.replyError(code,"failed to get message from server").send();
                            return;
                        }
                        // Each server message is resolved through IMMessageManager before it is
                        // converted to V2; the anchor goes through the same two steps.
                        List<V2NIMMessage> messageList = CollectionUtils.mapToList(messages, true,
                                message -> V2MessageConverter.convert(IMMessageManager.getInstance().resolveMessage(message)));
                        V2NIMMessageImpl anchor = V2MessageConverter.convert(IMMessageManager.getInstance().resolveMessage(anchorMessage));
                        replyHandle.replyWith(new MessageListResultImpl(messageList, anchor)).send();
                    }
                }, AccountManager.getExecutor());
            }
        });
    }

    /**
     * With double-checked locking, the unsynchronized read skips the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static V2MessageGetter getInstance() {
        if (instance == null) {
            synchronized (V2MessageGetter.class) {
                if (instance == null) {
                    instance = new V2MessageGetter();
                }
            }
        }
        return instance;
    }

    /**
     * Continues queryMessageList after fetchLastMessage and returns Void so that it can serve as
     * the lambda's result. A null last message sends the query remote; otherwise the local store
     * is read with the session cursor, and that result is replied only if it fills the page.
     */
    private Void onLastMessageCallback(QueryOption option, ReplyHandle replyHandle, boolean needRemote, String sessionId, SessionTypeEnum sessionTypeEnum, int limit, boolean wrapedReturn, IMMessage lastMessage) {
        if (lastMessage == null) {
            LogFacade.logWarn("V2MessageGetter", "on getLastMessage calllback, lastMessage: null");
            LocalMessageStore.getInstance().queryRemote(option, replyHandle, needRemote);
            return null;
        }
        // Logged at warn level, with the message content included.
        LogFacade.logWarn("V2MessageGetter", "on getLastMessage calllback, lastMessage: "
                + "(uuid: " + lastMessage.getUuid()
                + ", serverId: " + lastMessage.getServerId()
                + ", time: " + lastMessage.getTime()
                + ", content: " + lastMessage.getContent() + ")"
        );
        // Uses the session-wide cursor, since getCursor(option) returned null on this path.
        MessageCursor cursor = LocalMessageStore.getInstance().getSessionCursor(sessionId, sessionTypeEnum);
        ArrayList<IMMessage> imList = LocalMessageStore.getInstance().queryWithCursor(option, cursor);
        List<V2NIMMessage> messageList = toV2MessageList(imList);
        // Example: with a limit of 20, 20 or more local rows reply locally; 19 rows go remote with
        // the captured needRemote.
        if (CollectionUtils.sizeOrZero(messageList) >= limit) {
            if (wrapedReturn) {
                replyHandle.replyWith(new MessageListResultImpl(messageList, CollectionUtils.isEmptyOrNull(messageList) ? null : (V2NIMMessage) StringConcatUtils.getAt(1, messageList))).send();
            } else {
                replyHandle.replyWith(messageList).send();
            }
        } else {
            LocalMessageStore.getInstance().queryRemote(option, replyHandle, needRemote);
        }
        return null;
    }

    /**
     * Converts a validated V2 option into a legacy QueryOption and returns null if the
     * conversation id yields no target id or no session type.
     */
    private QueryOption buildQueryOption(V2NIMMessageListOption option) {
        if (option == null) {
            return null;
        }
        String conversationId = option.getConversationId();
        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        SessionTypeEnum sessionTypeEnum = V2NIMConversationIdUtil.sessionTypeV1(V2NIMConversationIdUtil.conversationType(conversationId));
        if (sessionId == null || sessionTypeEnum == null) {
            return null;
        }
        V2NIMMessage anchorMessage = option.getAnchorMessage();
        long anchorServerId = 0;
        long anchorTime = 0;
        String anchorClientId = null;
        // Only a V2NIMMessageImpl anchor supplies the client id, server id and time; any other
        // anchor leaves them at null and 0.
        if (anchorMessage instanceof V2NIMMessageImpl) {
            V2NIMMessageImpl messageV2Impl = (V2NIMMessageImpl) anchorMessage;
            anchorClientId = messageV2Impl.getMessageClientId();
            anchorServerId = messageV2Impl.getServerIdV1();
            anchorTime = anchorMessage.getCreateTime();
        }
        // ASC maps to BACKWARD; both DESC and null map to FORWARD.
        GetMessageDirectionEnum direction = option.getDirection() == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
                ? GetMessageDirectionEnum.BACKWARD
                : GetMessageDirectionEnum.FORWARD;
        ArrayList<MsgTypeEnum> messageTypes = CollectionUtils.mapToArrayList(option.getMessageTypes(),
                messageType -> convertToMsgType(messageType));
        long beginTime = option.getBeginTime();
        // An open start on an ascending query is filled from the anchor time, and Math.max keeps a
        // negative anchor time at 0. Example: ascending with beginTime 0 and anchor time 5000
        // gives a beginTime of 5000; with no anchor it stays 0.
        if (beginTime == 0 && direction == GetMessageDirectionEnum.BACKWARD) {
            beginTime = Math.max(0, anchorTime);
        }
        long endTime = option.getEndTime();
        // Likewise, an open end on a descending query becomes the anchor time, or stays 0 without
        // an anchor.
        if (endTime == 0 && direction != GetMessageDirectionEnum.BACKWARD) {
            endTime = Math.max(0, anchorTime);
        }
        boolean isLocalOnly = option.isOnlyQueryLocal();
        // Saving applies only to non-local queries in strict mode.
        boolean needSave = !isLocalOnly && option.isStrictMode();
        QueryOption opt = new QueryOption(
                sessionId,
                sessionTypeEnum,
                beginTime,
                endTime,
                anchorServerId,
                anchorClientId,
                option.getLimit(),
                direction,
                messageTypes,
                needSave,
                isLocalOnly,
                true
        );
        return opt;
    }

    /**
     * Performs the same conversion as buildQueryOption for cloud queries, except that the result
     * is never local-only, always saves and is always in V2 mode.
     */
    private QueryOption buildCloudQueryOption(V2NIMCloudMessageListOption option) {
        if (option == null) {
            return null;
        }
        String conversationId = option.getConversationId();
        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        SessionTypeEnum sessionTypeEnum = V2NIMConversationIdUtil.sessionTypeV1(V2NIMConversationIdUtil.conversationType(conversationId));
        if (sessionId == null || sessionTypeEnum == null) {
            return null;
        }
        V2NIMMessage anchorMessage = option.getAnchorMessage();
        long anchorServerId = 0;
        long anchorTime = 0;
        String anchorClientId = null;
        if (anchorMessage instanceof V2NIMMessageImpl) {
            V2NIMMessageImpl messageV2Impl = (V2NIMMessageImpl) anchorMessage;
            anchorClientId = messageV2Impl.getMessageClientId();
            anchorServerId = messageV2Impl.getServerIdV1();
            anchorTime = anchorMessage.getCreateTime();
        }
        GetMessageDirectionEnum direction = option.getDirection() == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
                ? GetMessageDirectionEnum.BACKWARD
                : GetMessageDirectionEnum.FORWARD;
        // toLegacyMsgType delegates to the same null-safe mapping that convertToMsgType uses.
        ArrayList<MsgTypeEnum> messageTypes = CollectionUtils.mapToArrayList(option.getMessageTypes(),
                messageType -> toLegacyMsgType(messageType));
        long beginTime = option.getBeginTime();
        if (beginTime == 0 && direction == GetMessageDirectionEnum.BACKWARD) {
            beginTime = Math.max(0, anchorTime);
        }
        long endTime = option.getEndTime();
        if (endTime == 0 && direction != GetMessageDirectionEnum.BACKWARD) {
            endTime = Math.max(0, anchorTime);
        }
        boolean isLocalOnly = false;
        boolean needSave = true;
        QueryOption opt = new QueryOption(
                sessionId,
                sessionTypeEnum,
                beginTime,
                endTime,
                anchorServerId,
                anchorClientId,
                option.getLimit(),
                direction,
                messageTypes,
                needSave,
                isLocalOnly,
                true
        );
        // Set here so that every cloud option is in V2 mode; queryMessageList sets it from
        // wrapedReturn instead.
        opt.setV2Mode(true);
        return opt;
    }


    /**
     * Applies the same rules as validateMessageListOption to the cloud option type, replying once
     * on the first failure and returning false.
     */
    private boolean validateCloudMessageListOption(ReplyHandle replyHandle, V2NIMCloudMessageListOption option) {
        if (option == null) {
            ErrorResponder.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "invalid option: null");
            return false;
        }
        String conversationId = option.getConversationId();
        if (conversationId == null || !V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ErrorResponder.reportErrorWithId("invalid conversationId: ", conversationId, replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return false;
        }
        List<V2NIMMessageType> messageTypes = option.getMessageTypes();
        if (CollectionUtils.isNotEmpty(messageTypes) && messageTypes.contains(null)) {
            ErrorResponder.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "invalid messageType: null");
            return false;
        }
        long beginTime = option.getBeginTime();
        if (beginTime < 0) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid beginTime: " + beginTime).send();
            return false;
        }
        long endTime = option.getEndTime();
        if (endTime < 0) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid endTime" + endTime).send();
            return false;
        }
        // As in the list check, an endTime of 0 is open, so beginTime is compared only against a
        // positive endTime.
        if (endTime > 0 && beginTime > endTime) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "beginTime larger than endTime. beginTime: " + beginTime + " endTime: " + endTime).send();
            return false;
        }
        int limit = option.getLimit();
        if (limit <= 0) {
            replyHandle.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid limit: " + limit).send();
            return false;
        }
        V2NIMMessage anchorMessage = option.getAnchorMessage();
        if (anchorMessage != null) {
            if (!MessageParamChecker.checkMessage(replyHandle, anchorMessage)) {
                return false;
            }
            V2NIMMessageImpl anchorMessageImpl = (V2NIMMessageImpl) anchorMessage;
            String anchorConversationId = anchorMessageImpl.getConversationId();
            if (!conversationId.equals(anchorConversationId)) {
                replyHandle.replyError(
                        V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        StringConcatUtils.concat(
                                "conversationId of anchorMessage must be the same with conversationId. "
                                        + "conversationId of anchorMessage: ", anchorConversationId,
                                ", conversationId: ", conversationId
                        )
                ).send();
                return false;
            }
            String clientId = anchorMessageImpl.getMessageClientId();
            if (clientId == null || clientId.isEmpty()) {
                ErrorResponder.reportErrorWithId("invalid clientId: ", clientId, replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
                return false;
            }
            long anchorMessageTime = anchorMessageImpl.getCreateTime();
            V2NIMMessageQueryDirection direction = option.getDirection();
            // An ascending query whose beginTime is positive must start exactly at the anchor's
            // create time.
            if (beginTime > 0
                    && direction == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
                    && anchorMessageTime != beginTime) {
                replyHandle.replyError(
                        V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        StringConcatUtils.buildTimeMessage(
                                anchorMessageTime,
                                "time of anchorMessage is not equal to beginTime. anchor time: ",
                                ", beginTime: "
                        ).append(beginTime).toString()
                ).send();
                return false;
            }
            // With a null or descending direction, a positive endTime must equal the anchor's
            // create time.
            if (endTime > 0
                    && (direction == null || direction == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC)
                    && anchorMessageTime != endTime) {
                replyHandle.replyError(
                        V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        StringConcatUtils.buildTimeMessage(
                                anchorMessageTime,
                                "time of anchorMessage is not equal to endTime. anchor time: ",
                                ", endTime: "
                        ).append(endTime).toString()
                ).send();
                return false;
            }
        }
        return true;
    }

    /**
     * Null-safe mapping by numeric value through MsgTypeEnum.typeOfValue; it behaves the same as
     * convertToMsgType.
     */
    private static MsgTypeEnum convertMsgType(V2NIMMessageType messageType) {
        if (messageType == null) {
            return null;
        }
        return MsgTypeEnum.typeOfValue(messageType.getValue());
    }

    /**
     * Each legacy message goes through toV2MessageImpl, so any element that is not an
     * IMMessageImpl maps to null.
     */
    private List<V2NIMMessage> toV2MessageList(Collection<? extends IMMessage> list) {
        return CollectionUtils.mapToList(list, true, message -> toV2MessageImpl(message));
    }

    /**
     * Only IMMessageImpl instances can be passed to V2MessageConverter; any other implementation
     * yields null.
     */
    private static V2NIMMessage toV2MessageImpl(IMMessage imMessage) {
        if (!(imMessage instanceof IMMessageImpl)) {
            return null;
        }
        return V2MessageConverter.convert((IMMessageImpl) imMessage);
    }

    /**
     * Used by buildQueryOption and toLegacyMsgType; a null type stays null instead of reaching
     * getValue.
     */
    private static MsgTypeEnum convertToMsgType(V2NIMMessageType messageType) {
        if (messageType == null) {
            return null;
        }
        return MsgTypeEnum.typeOfValue(messageType.getValue());
    }
}
