/*
 * Validates message-search and message-lookup arguments and answers through a Transaction
 * callback. Each call either replies at once (an error or a local result) or dispatches a server
 * request whose reply handle is that same callback. Server searches only check their arguments and
 * dispatch. Local extended search first works out a time window and an offset, or restores them
 * from a page token. It then either runs a database query and groups the page by conversation, or
 * hands the work to the full-text search manager. Lookups by client id read the local message
 * store, and lookup by refers fetches from the server only those messages that are missing
 * locally, have a server id and are not delete-tagged.
 */
package com.netease.nimlib.v2.messagehelper;

import android.text.TextUtils;

import com.netease.nimlib.biz.RequestDispatcher;
import com.netease.nimlib.biz.request.BaseRequest;
import com.netease.nimlib.biz.request.query.GetMessagesByRefersRequest;
import com.netease.nimlib.biz.request.search.ConversationSearchMessagesRequest;
import com.netease.nimlib.biz.request.search.SearchMessagesRequest;
import com.netease.nimlib.log.core.base.SdkLog;
import com.netease.nimlib.report.util.ReportTimeUtil;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMSyncResult;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchStrategy;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchExParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.search.FullTextSearchManager;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.transaction.Transaction;
import com.netease.nimlib.util.CollectionUtil;
import com.netease.nimlib.v2.service.MessageParamChecker;
import com.netease.nimlib.v2.msgstore.V2MessageDatabaseHelper;
import com.netease.nimlib.v2.error.V2ErrorImpl;
import com.netease.nimlib.v2.messagehelper.converter.MessageConverter;
import com.netease.nimlib.v2.messagehelper.model.V2MessageImpl;
import com.netease.nimlib.v2.messagehelper.model.V2MessageReferImpl;
import com.netease.nimlib.v2.messagehelper.model.search.V2MessageSearchResultImpl;
import com.netease.nimlib.v2.request.message.SearchMessagesExRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ErrorReplyHelper;

/**
 * Holds no fields and every method is static, so calls share no state and can be made in any
 * order.
 */
public class MessageSearcher {

    /**
     * 扩展消息检索
     */
    public static void searchMessagesEx(final Transaction callback,
                                        V2NIMMessageSearchExParams params) {
        // Checked first because every later check dereferences params; sendError both sets the
        // code and sends, so the method must return right after.
        if (params == null) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams is null");
            return;
        }
        // Only a lower bound is enforced for the server search; the local variant below also caps
        // limit at 100.
        if (params.getLimit() <= 0) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.limit <= 0: " + params.getLimit()).send();
            return;
        }
        // Only a non-empty conversationId is validated, so a null or empty id is passed on to the
        // request unchanged.
        if (!TextUtils.isEmpty(params.getConversationId()) && !V2NIMConversationIdUtil.isConversationIdValid(params.getConversationId())) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.conversationId is invalid: " + params.getConversationId()).send();
            return;
        }
        // At least one of sender ids, message types or keywords must be present; message subtypes
        // alone do not satisfy this check, unlike in the local search.
        if (CollectionUtil.isEmptyOrNull(params.getSenderAccountIds()) && CollectionUtil.isEmptyOrNull(params.getMessageTypes())
                && CollectionUtil.isEmptyOrNull(params.getKeywordList())) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams senderAccountIds & messageTypes & keywordList all empty");
            return;
        }
        // Zero is accepted for both period and start time; only negative values are rejected.
        if (params.getSearchTimePeriod() < 0) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.searchTimePeriod < 0: " + params.getSearchTimePeriod()).send();
            return;
        }
        if (params.getSearchStartTime() < 0) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.searchStartTime < 0: " + params.getSearchStartTime()).send();
            return;
        }
        // The reply handle makes the server response complete the caller's callback;
        // setNeedReply(true) marks that a response is expected.
        BaseRequest request = new SearchMessagesExRequest(params);

        request.setReplyHandle(callback);
        request.setNeedReply(true);
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * params is dereferenced without a null check, so callers must pass a non-null object. The
     * enum fields must be set, and the lists are limited to five entries each.
     */
    public static void searchLocalMessagesEx(final Transaction callback, V2NIMMessageSearchExParams params) {

        if (params.getKeywordMatchType() == null) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams.keywordMatchType is null");
            return;
        }
        if (params.getDirection() == null) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams.direction is null");
            return;
        }
        if (params.getStrategy() == null) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams.strategy is null");
            return;
        }
        if (params.getKeywordList() != null && params.getKeywordList().size() > 5) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams.keywordList size > 5");
            return;
        }
        if (params.getSenderAccountIds() != null && params.getSenderAccountIds().size() > 5) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams.senderAccountIds size > 5");
            return;
        }
        // Limit must fall in 1..100, e.g. 0 and 101 are both rejected.
        if (params.getLimit() <= 0 || params.getLimit() > 100) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.limit is invalid: " + params.getLimit()).send();
            return;
        }
        // Here message subtypes count as a filter, so a search by subtype alone is allowed.
        if (CollectionUtil.isEmptyOrNull(params.getSenderAccountIds())
                && CollectionUtil.isEmptyOrNull(params.getMessageTypes())
                && CollectionUtil.isEmptyOrNull(params.getMessageSubtypes())
                && CollectionUtil.isEmptyOrNull(params.getKeywordList())) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchExParams senderAccountIds & messageTypes & messageSubtypes & keywordList all empty");
            return;
        }
        if (!TextUtils.isEmpty(params.getConversationId()) && !V2NIMConversationIdUtil.isConversationIdValid(params.getConversationId())) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.conversationId is invalid: " + params.getConversationId()).send();
            return;
        }

        long startTime, endTime;
        long lastMessageId;
        // No token means a first page; the time checks run only here because a token carries its
        // own window.
        if (TextUtils.isEmpty(params.getPageToken())) {
            if (params.getSearchTimePeriod() < 0) {
                callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.searchTimePeriod < 0: " + params.getSearchTimePeriod()).send();
                return;
            }
            if (params.getSearchStartTime() < 0) {
                callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.searchStartTime < 0: " + params.getSearchStartTime()).send();
                return;
            }
            // Zero means starting from the beginning; on the SQL path this becomes row offset 0.
            lastMessageId = 0;
            // 无分页标记时，按搜索方向计算时间范围
            if (params.getDirection() == V2NIMSearchDirection.V2NIM_SEARCH_DIRECTION_FORWARD) {
                // Forward with a start time: the window runs from start to start plus period, e.g.
                // start 1000 and period 500 give [1000, 1500]; a period of 0 extends the end to
                // the current time.
                if (params.getSearchStartTime() != 0) {
                    startTime = params.getSearchStartTime();
                    endTime = params.getSearchTimePeriod() == 0 ? ReportTimeUtil.currentTimeMillis() : startTime + params.getSearchTimePeriod();
                } else {
                    // Forward without a start time: the period itself becomes the end, e.g. period
                    // 500 gives [0, 500]; a period of 0 gives [0, now].
                    startTime = 0;
                    endTime = params.getSearchTimePeriod() == 0 ? ReportTimeUtil.currentTimeMillis() : params.getSearchTimePeriod();
                }
            } else {
                // Backward: searchStartTime is the upper edge (now if 0), and the window reaches
                // back by the period, e.g. start 2000 and period 500 give [1500, 2000]; a period
                // of 0 gives [0, 2000].
                endTime = params.getSearchStartTime() == 0 ? ReportTimeUtil.currentTimeMillis() : params.getSearchStartTime();
                startTime = params.getSearchTimePeriod() != 0 ? endTime - params.getSearchTimePeriod() : 0;
            }
        } else {
            // 从分页标记中恢复时间范围和偏移量
            try {
                // The token must have been made for the same search parameters; otherwise its
                // window and offset would apply to a different query, so the request is rejected.
                PageToken.DecodedPageToken decoded = PageToken.decode(params.getPageToken());
                if (!decoded.matches(params)) {
                    callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "Search parameters have changed: " + params).send();
                    return;
                }
                // The restored window is reused unchanged, so later pages keep the same end time
                // even when it was "now" on the first page.
                endTime = decoded.endTime;
                startTime = decoded.startTime;
                lastMessageId = decoded.lastMessageId;
            } catch (Exception e) {
                // Any decode failure, such as a malformed token, is logged and reported as an
                // invalid parameter rather than an internal error.
                SdkLog.logErrorWithThrowable("V2MessageSearches", "searchLocalMessages pageToken", e);

                callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        "searchLocalMessages decodePageToken: " + e).send();
                return;
            }
        }
        // The database path is used when there are no keywords or the SQL_LIKE strategy is chosen;
        // otherwise the full-text branch below is used.
        if (CollectionUtil.isEmptyOrNull(params.getKeywordList()) || params.getStrategy() == V2NIMSearchStrategy.V2NIM_SEARCH_STRATEGY_SQL_LIKE) {
            // On this path the token value is a row offset, not a message id, and is narrowed to
            // int for the query.
            int offset = (int) lastMessageId;
            SdkLog.logVerbose("V2MessageSearches", "searchLocalMessages by sql like: " + startTime + " ~ " + endTime + " offset = " + offset);
            // The direction is passed to the database helper, and for forward searches the
            // returned list is also reversed in memory before conversion.
            boolean reverse = params.getDirection() == V2NIMSearchDirection.V2NIM_SEARCH_DIRECTION_BACKWARD;
            List<IMMessageImpl> imMessages = MsgDBHelperB.searchLocalMessages(params, endTime, startTime, offset, reverse);
            if (!reverse) {
                Collections.reverse(imMessages);
            }
            // transform only casts and delegates to the typed convert, turning each stored message
            // into a V2MessageImpl.
            ArrayList<V2MessageImpl> messages = CollectionUtil.mapToArrayList(imMessages, new CollectionUtil.Transformer() {
                public V2MessageImpl convert(IMMessageImpl from) {
                    return MessageConverter.convert(from);
                }

                @Override
                public Object transform(Object o) {
                    return convert((IMMessageImpl) o);
                }
            });

            // A full page is taken to mean more results may exist, e.g. limit 20 with 20 rows
            // gives true even if none remain, while 19 rows gives false.
            boolean hasMore = messages.size() >= params.getLimit();
            // LinkedHashMap keeps conversations in the order their first message appears in the
            // page, so the result groups follow the message order.
            Map<String, List<V2MessageImpl>> messageMap = new LinkedHashMap<>();
            for (V2MessageImpl message : messages) {
                String conversationId = message.getConversationId();
                if (!messageMap.containsKey(conversationId)) {
                    messageMap.put(conversationId, new ArrayList<V2MessageImpl>());
                }
                messageMap.get(conversationId).add(message);
            }
            // The total covers every match in the window for the requested conversationId, not
            // just this page.
            int totalCount = MsgDBHelperB.getLocalMessagesCount(params, params.getConversationId(), endTime, startTime);
            ArrayList<V2MessageSearchResultImpl.ConversationResult> messageSearchResults = new ArrayList<>();
            for (Map.Entry<String, List<V2MessageImpl>> entry : messageMap.entrySet()) {
                // Each conversation in the page costs one more count query over the same window.
                int conversationMessageCount = MsgDBHelperB.getLocalMessagesCount(params, entry.getKey(), endTime, startTime);
                messageSearchResults.add(new V2MessageSearchResultImpl.ConversationResult(entry.getKey(),
                        CollectionUtil.mapToArrayList(entry.getValue(), new CollectionUtil.Transformer() {
                            public V2NIMMessage convert(V2MessageImpl from) {
                                return from;
                            }

                            @Override
                            public Object transform(Object o) {
                                return convert((V2MessageImpl) o);
                            }
                        }),
                        conversationMessageCount
                ));
            }
            try {
                // The next offset is the old offset plus the rows read, e.g. 40 plus 20 gives 60;
                // the window is stored unchanged so the next call resumes the same query.
                String token = PageToken.encode(params, (long) offset + imMessages.size(), endTime, startTime);
                V2MessageSearchResultImpl result = new V2MessageSearchResultImpl(totalCount, messageSearchResults, token, hasMore);
                callback.setCode(200).setResult(result).send();
            } catch (Exception e) {
                SdkLog.logErrorWithThrowable("V2MessageSearches", "createPageToken", e);
                callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL.getCode(), "searchLocalMessages createPageToken: " + e).send();
            }
        } else {
            SdkLog.logVerbose("V2MessageSearches", "searchLocalMessages by lucene fts: " + startTime + " ~ " + endTime + " lastMessageId = " + lastMessageId);
            // Nothing is sent on this branch; the callback, the raw lastMessageId and the window
            // are handed to the full-text search manager.
            FullTextSearchManager.getInstance().searchMessages(callback, params, lastMessageId, endTime, startTime);
        }
    }

    public static void searchMessages(final Transaction callback,
                                      V2NIMMessageSearchParams params) {
        // validateSearchParams has already sent the error when it returns false, so this method
        // only returns.
        if (!validateSearchParams(callback, params)) {
            return;
        }
        BaseRequest action;
        // A positive conversationLimit selects the request that searches per conversation; zero or
        // negative uses the plain message search request.
        if (params.getConversationLimit() > 0) {
            action = ConversationSearchMessagesRequest.create(params);
        } else {
            action = SearchMessagesRequest.create(params);
        }
        action.setReplyHandle(callback);
        action.setNeedReply(true);
        RequestDispatcher.getInstance().dispatch(action);
    }

    /** 获取本地消息记录
     * 该接口通过消息客户端id从本地消息中获取消息列表
     */
    public static void getMessagesByIds(final Transaction callback,
                                        List<String> messageClientIds) {
        // A null or empty id list is rejected before touching the database.
        if (CollectionUtil.isEmptyOrNull(messageClientIds)) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchParams is isEmpty:" + messageClientIds).send();
            return;
        }
        // Only messages found locally are returned, so the result may be shorter than the id list;
        // there is no server fallback here.
        List<V2MessageImpl> messagesDB = V2MessageDatabaseHelper.queryMessages(messageClientIds);
        callback.setResult(new ArrayList<V2NIMMessage>(messagesDB)).setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).send();
    }

    /**
     * 如果参数conversationId不为空，则需要保证要查询的消息位于该会话内；如果为空，则不需要此限制
     */
    public static V2NIMSyncResult<List<V2NIMMessage>> getMessagesByIdsSync(List<String> messageClientIds, String conversationId) {
        if (CollectionUtil.isEmptyOrNull(messageClientIds)) {
            return new V2NIMSyncResult<>(new V2ErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchParams is isEmpty:" + messageClientIds));
        }
        // A null conversationId skips the check and the conversation restriction; an empty string
        // is still validated.
        if (conversationId != null && !V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            return new V2NIMSyncResult<>(new V2ErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationId invalid: " + conversationId));
        }
        // Errors are returned inside the sync result instead of being sent through a callback.
        List<V2MessageImpl> messagesDB = V2MessageDatabaseHelper.queryMessagesInConversation(conversationId, messageClientIds);
        return new V2NIMSyncResult<>(new ArrayList<V2NIMMessage>(messagesDB));
    }

    /**
     * Returns true when the parameters are usable; on false an error reply has already been sent
     * through the callback.
     */
    private static boolean validateSearchParams(final Transaction callback,
                                                V2NIMMessageSearchParams params) {
        if (params == null) {
            ErrorReplyHelper.sendError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "V2NIMMessageSearchParams is null");
            return false;
        }

        if (TextUtils.isEmpty(params.getKeyword())) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.keyword is empty: " + params).send();
            return false;
        }

        if (params.getMessageLimit() <= 0) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.messageLimit <= 0: " + params).send();
            return false;
        }
        if (params.getBeginTime() < 0) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.beginTime < 0: " + params).send();
            return false;
        }
        if (params.getEndTime() < 0) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.endTime < 0: " + params).send();
            return false;
        }
        // An end time of 0 skips the ordering check, e.g. beginTime 5000 with endTime 0 passes.
        if (params.getEndTime() == 0) {
            return true;
        }
        // Equal begin and end times pass; only a begin time later than the end time is rejected.
        if (params.getBeginTime() > params.getEndTime()) {
            callback.setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMMessageSearchExParams.beginTime > V2NIMMessageSearchExParams.endTime: " + params).send();
            return false;
        }
        return true;
    }


    /**
     * 根据引用对象(V2NIMMessageRefer)获取消息列表
     */
    public static void getMessagesByRefers(final Transaction callback,
                                           List<V2NIMMessageRefer> messageRefers) {
        // When the checker rejects the refers, this method returns without sending anything
        // itself.
        if (!MessageParamChecker.checkMessageRefers(callback, messageRefers)) {
            return;
        }
        // Client ids are taken in the same order as the refers, and the local lookup is made by
        // client id only.
        ArrayList<String> messageClientIds = CollectionUtil.mapToArrayList(messageRefers, new CollectionUtil.Transformer() {
            public String convert(V2NIMMessageRefer from) {
                return from.getMessageClientId();
            }

            @Override
            public Object transform(Object o) {
                return convert((V2NIMMessageRefer) o);
            }
        });

        List<V2MessageImpl> messages = V2MessageDatabaseHelper.queryMessages(messageClientIds);
        // If every id was found locally, the callback succeeds at once and no server request is
        // made.
        if (messages.size() == messageClientIds.size()) {
            callback.setResult(messages).setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode()).send();
            return;
        }
        Set<String> messageClientIdSet = new HashSet<>();
        for (V2MessageImpl message : messages) {
            messageClientIdSet.add(message.getMessageClientId());
        }
        // Delete-tagged ids are excluded below so that messages removed locally are not fetched
        // again from the server.
        Set<String> deletedIds = MsgDBHelper.hasDeleteTagByIds(messageClientIds);
        // 本地缺失、有服务端id且未被删除的消息需从服务端拉取
        List<V2MessageReferImpl> pending = new ArrayList<>();
        for (V2NIMMessageRefer refer : messageRefers) {
            // A refer is skipped if it was found locally, has no server id to fetch by, or carries
            // a delete tag.
            if (messageClientIdSet.contains(refer.getMessageClientId()) || TextUtils.isEmpty(refer.getMessageServerId()) || deletedIds.contains(refer.getMessageClientId())) {
                continue;
            }
            // The cast requires every pending refer to be a V2MessageReferImpl; any other
            // implementation throws ClassCastException.
            pending.add((V2MessageReferImpl) refer);
        }

        // When nothing can be fetched, the partial local list is returned as a success.
        if (pending.size() == 0) {
            callback.setResult(messages).setCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode()).send();
            return;
        }
        ArrayList<MessageKey> messageKeys = CollectionUtil.mapToArrayList(pending, new CollectionUtil.Transformer() {
            public MessageKey convert(V2MessageReferImpl from) {
                return from.getMessageKey();
            }

            @Override
            public Object transform(Object o) {
                return convert((V2MessageReferImpl) o);
            }
        });

        // The request receives the messages already found locally along with the keys of the
        // missing ones, and replies through the same callback.
        BaseRequest action = new GetMessagesByRefersRequest(messages, messageKeys, true);
        action.setReplyHandle(callback);
        action.setNeedReply(true);
        RequestDispatcher.getInstance().dispatch(action);
    }


}
