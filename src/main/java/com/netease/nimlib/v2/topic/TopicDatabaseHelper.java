/*
 * Stores conversation topics and their trusted message intervals in the main V2 message database,
 * and answers local topic message-list queries from that store. Topics are written as
 * content-value rows and read back into TopicImpl objects. Intervals are written after a page is
 * fetched and read back later through queryTrustedInterval. queryTopicMessages fetches reply
 * messages for the root client id, then decides whether the root message itself joins the page,
 * should wait for a later page, or is left out. Every database access goes through getDatabase, so
 * each call uses whatever database the manager currently returns.
 */
package com.netease.nimlib.v2.topic;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicMessageListOption;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicMessageListResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.msgstore.V2MainDatabase;
import com.netease.nimlib.v2.msgstore.V2MainDatabaseManager;
import com.netease.nimlib.v2.model.UploadInfo;
import com.netease.nimlib.v2.topic.query.MessageListPage;
import com.netease.nimlib.v2.topic.query.RangeQuery;
import com.netease.nimlib.v2.topic.query.TopicImpl;

import java.util.ArrayList;
import java.util.List;

public class TopicDatabaseHelper {

    private static final String TAG = "V2TopicDatabaseHelper";

    /**
     * The holder class delays creating the single instance until the holder is first used, and the
     * JVM's class initialisation makes that creation happen only once.
     */
    public static class InstanceHolder {
        private static final TopicDatabaseHelper INSTANCE = new TopicDatabaseHelper();

        public static TopicDatabaseHelper get() {
            return INSTANCE;
        }
    }

    private TopicDatabaseHelper() {
    }

    public static TopicDatabaseHelper getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Fetched on every call instead of being cached in a field, so this helper always uses the
     * database the manager hands out at that moment.
     */
    private V2MainDatabase getDatabase() {
        return V2MainDatabaseManager.getInstance().getDatabase();
    }

    /**
     * A null topic is ignored. Any failure is logged and swallowed, so callers get no signal that
     * the write did not happen.
     */
    public void upsertTopic(V2NIMTopic topic) {
        if (topic == null) {
            return;
        }
        try {
            // replace keeps SQLite's INSERT OR REPLACE behaviour: a row that clashes on a unique
            // constraint is dropped and the new row is inserted in its place.
            getDatabase().replace("topic", null, toContentValues(topic));
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "upsertTopic error", t);
        }
    }

    /**
     * Each topic is written by its own upsertTopic call without a shared transaction, so one
     * failing row does not stop the rest.
     */
    public void upsertTopics(List<V2NIMTopic> topics) {
        if (topics == null || topics.isEmpty()) {
            return;
        }
        for (V2NIMTopic topic : topics) {
            upsertTopic(topic);
        }
    }

    /**
     * An empty conversation id or an empty id list returns without touching the database. Unlike
     * the other writers here, this method has no try/catch, so database errors reach the caller.
     */
    public void deleteTopics(String conversationId, List<Long> topicIds) {
        if (TextUtils.isEmpty(conversationId) || topicIds == null || topicIds.isEmpty()) {
            return;
        }
        String targetId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        int sessionType = V2NIMConversationIdUtil.conversationType(conversationId).getValue();
        // The first two slots hold the conversation filters and the rest hold one id per
        // placeholder. For example, ids [5, 9] give the placeholder text "?,?" and params [type,
        // target, "5", "9"].
        String[] params = new String[topicIds.size() + 2];
        params[0] = String.valueOf(sessionType);
        params[1] = targetId;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < topicIds.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append("?");
            params[i + 2] = String.valueOf(topicIds.get(i));
        }
        // The same WHERE clause and params are reused for both tables, so the topic rows and their
        // trusted interval rows for these ids are removed together.
        getDatabase().delete("topic", "conversation_type=? AND target_id=? AND topic_id IN (" + builder + ")", params);
        getDatabase().delete("topic_trusted_interval", "conversation_type=? AND target_id=? AND topic_id IN (" + builder + ")", params);
    }

    /**
     * The row must match on all four columns. rootServerId is compared with topic_id and rootTime
     * with create_time, and only the first matching row is returned.
     */
    public V2NIMTopic queryTopic(String conversationId, long rootServerId, long rootTime) {
        String[] params = new String[]{
                String.valueOf(V2NIMConversationIdUtil.conversationType(conversationId).getValue()),
                V2NIMConversationIdUtil.conversationTargetId(conversationId),
                String.valueOf(rootServerId),
                String.valueOf(rootTime)
        };
        // try-with-resources closes the cursor on every path. A query failure is logged and the
        // method falls through to return null.
        try (Cursor cursor = getDatabase().rawQuery("SELECT * FROM topic WHERE conversation_type=? AND target_id=? AND topic_id=? AND create_time=?", params)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursorToTopic(cursor);
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "queryTopic error", t);
        }
        return null;
    }

    /**
     * Builds the interval from the first row that matches the conversation and topic. The
     * conversation id is rebuilt from the stored type and target id instead of reusing the
     * caller's string.
     */
    public UploadInfo queryTrustedInterval(String conversationId, long rootServerId) {
        String[] params = new String[]{
                String.valueOf(V2NIMConversationIdUtil.conversationType(conversationId).getValue()),
                V2NIMConversationIdUtil.conversationTargetId(conversationId),
                String.valueOf(rootServerId)
        };
        try (Cursor cursor = getDatabase().rawQuery("SELECT * FROM topic_trusted_interval WHERE conversation_type=? AND target_id=? AND topic_id=?", params)) {
            if (cursor != null && cursor.moveToFirst()) {
                int sessionType = cursor.getInt(cursor.getColumnIndex("conversation_type"));
                String targetId = cursor.getString(cursor.getColumnIndex("target_id"));
                String resolvedConversationId = V2NIMConversationIdUtil.conversationId(targetId, V2NIMConversationType.typeOfValue(sessionType));
                return new RangeQuery(
                        cursor.getLong(cursor.getColumnIndex("topic_id")),
                        resolvedConversationId,
                        cursor.getLong(cursor.getColumnIndex("begin_time")),
                        cursor.getString(cursor.getColumnIndex("begin_message_client_id")),
                        cursor.getLong(cursor.getColumnIndex("end_time")),
                        cursor.getString(cursor.getColumnIndex("end_message_client_id"))
                );
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "queryTrustedInterval error", t);
        }
        return null;
    }

    /**
     * The interval to persist is computed by TopicMessageHelper.resolveRange from the earlier
     * interval, the fetched messages, the option and hasMore. A null result writes nothing.
     */
    public void saveMessagesWithInterval(V2NIMTopic topic, UploadInfo originInterval, List<V2NIMMessage> messages, V2NIMTopicMessageListOption option, boolean hasMore) {
        UploadInfo interval = TopicMessageHelper.resolveRange(topic, originInterval, messages, option, hasMore);
        upsertTrustedInterval(interval);
    }

    /**
     * Builds one page of a topic's messages from the local store. Replies are read first, one more
     * than limit, and then the root message may be added, held back, or skipped using the static
     * checks and range checks below.
     */
    public V2NIMTopicMessageListResult queryTopicMessages(
            V2NIMTopic topic,
            long beginTime,
            long endTime,
            int limit,
            V2NIMQueryDirection direction,
            V2NIMSortOrder sortOrder,
            V2NIMMessage anchorMessage
    ) {
        List<V2NIMMessage> replyMessages = new ArrayList<>();
        LogFacade.logVerbose(TAG, "queryLocalTopicMessages start, topicId="
                + (topic == null ? 0L : topic.getTopicId())
                + ", conversationId=" + (topic == null ? null : topic.getConversationId())
                + ", rootClientId=" + (topic == null ? null : topic.getMessageClientId())
                + ", beginTime=" + beginTime
                + ", endTime=" + endTime
                + ", limit=" + limit
                + ", direction=" + direction
                + ", anchorClientId=" + (anchorMessage == null ? null : anchorMessage.getMessageClientId()));
        // Without a root client id, replies cannot be looked up, so an empty result is built in
        // the caller's requested shape.
        if (topic == null || TextUtils.isEmpty(topic.getMessageClientId())) {
            LogFacade.logVerbose(TAG, "queryLocalTopicMessages return empty, topic is invalid");
            return TopicMessageHelper.buildListResult(replyMessages, limit, direction, sortOrder);
        }
        try {
            Pair<String, SessionTypeEnum> pair = V2NIMConversationIdUtil.parseConversationId(topic.getConversationId());
            if (pair == null) {
                LogFacade.logVerbose(TAG, "queryLocalTopicMessages return empty, conversationId parse failed, topicId=" + topic.getTopicId());
                return TopicMessageHelper.buildListResult(replyMessages, limit, direction, sortOrder);
            }
            String sessionId = pair.first;
            SessionTypeEnum sessionType = pair.second;
            boolean sortDesc = direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
            // A null anchor becomes time 0 and a null client id, which the reply query receives as
            // its anchor values.
            long anchorTime = anchorMessage == null ? 0L : anchorMessage.getCreateTime();
            String anchorClientId = anchorMessage == null ? null : anchorMessage.getMessageClientId();
            // Asks for one extra reply so an overfull result can be detected. For example, limit
            // 20 queries 21 rows. A limit of zero or less is passed through unchanged.
            int replyQueryLimit = limit > 0 ? limit + 1 : limit;
            List<IMMessageImpl> replies = queryReplyMessages(topic.getMessageClientId(), sessionId, sessionType, beginTime, endTime, anchorTime, anchorClientId, sortDesc, replyQueryLimit);
            if (replies != null && !replies.isEmpty()) {
                for (IMMessageImpl message : replies) {
                    if (message == null) {
                        continue;
                    }
                    // Each database row goes through the message manager before conversion. Null
                    // rows are skipped, so replyCount counts converted messages only.
                    IMMessageImpl imMessage = IMMessageManager.getInstance().resolve(message);
                    replyMessages.add(V2MessageConverter.convert(imMessage));
                }
            }
            LogFacade.logVerbose(TAG, "queryLocalTopicMessages reply query done, topicId=" + topic.getTopicId() + ", sessionId=" + sessionId + ", sessionType=" + sessionType + ", queryLimit=" + replyQueryLimit + ", replyCount=" + replyMessages.size());
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "queryLocalTopicMessages error, topicId=" + topic.getTopicId() + ", conversationId=" + topic.getConversationId(), t);
        }
        int replyCount = replyMessages.size();
        // This reply-only result is returned on every path where the root is not added to the
        // page.
        V2NIMTopicMessageListResult replyOnlyResult = TopicMessageHelper.buildListResult(replyMessages, limit, direction, sortOrder);
        if (!needsRootMessage(replyCount, limit, direction, anchorMessage)) {
            LogFacade.logVerbose(TAG, "queryLocalTopicMessages return reply only, root not needed, topicId=" + topic.getTopicId() + ", replyCount=" + replyCount + ", hasMore=" + replyOnlyResult.hasMore());
            return replyOnlyResult;
        }
        if (!isRootInRange(topic, beginTime, endTime, anchorMessage)) {
            LogFacade.logVerbose(TAG, "queryLocalTopicMessages return reply only, topic root skipped by metadata, topicId=" + topic.getTopicId() + ", rootTime=" + topic.getMessageTime() + ", anchorClientId=" + (anchorMessage == null ? null : anchorMessage.getMessageClientId()));
            return replyOnlyResult;
        }
        // For example, with DESC, limit 20 and exactly 20 replies, the page is already full. The
        // root goes to the next page: hasMore is forced true and the next anchor comes from this
        // page's replies, skipping the root's client id.
        if (isDeferringRoot(replyCount, limit, direction)) {
            V2NIMMessage nextAnchor = TopicMessageHelper.findFirstOtherMessage(replyOnlyResult.getReplyList(), true, direction, sortOrder, topic.getMessageClientId());
            LogFacade.logVerbose(TAG, "queryLocalTopicMessages defer root to next page, topicId=" + topic.getTopicId() + ", replyCount=" + replyCount + ", nextAnchorClientId=" + (nextAnchor == null ? null : nextAnchor.getMessageClientId()));
            return new MessageListPage(replyOnlyResult.getReplyList(), true, nextAnchor);
        }
        // Metadata passed the range check, but the stored root must still exist locally and pass
        // the same checks on its own create time.
        V2NIMMessage root = resolveRootMessage(topic);
        if (!isRootMessageInRange(root, beginTime, endTime, anchorMessage)) {
            LogFacade.logVerbose(TAG, "queryLocalTopicMessages return reply only, resolved root unavailable, topicId=" + topic.getTopicId() + ", rootClientId=" + topic.getMessageClientId());
            return replyOnlyResult;
        }
        V2NIMTopicMessageListResult resultWithRoot = TopicMessageHelper.buildListResult(replyMessages, limit, direction, sortOrder, root, anchorMessage);
        LogFacade.logVerbose(TAG, "queryLocalTopicMessages return with root, topicId=" + topic.getTopicId() + ", pageCount=" + (resultWithRoot.getReplyList() == null ? 0 : resultWithRoot.getReplyList().size()) + ", hasMore=" + resultWithRoot.hasMore() + ", rootClientId=" + root.getMessageClientId());
        return resultWithRoot;
    }

    /**
     * Delegates directly to MsgDBHelper. sortDesc and the anchor time and client id select which
     * side of the anchor is read, and limit caps the row count.
     */
    public List<IMMessageImpl> queryReplyMessages(String rootClientId, String sessionId, SessionTypeEnum sessionType, long beginTime, long endTime, long anchorTime, String anchorClientId, boolean sortDesc, int limit) {
        return MsgDBHelper.queryReplyMsgList(rootClientId, sessionId, sessionType, beginTime, endTime, anchorTime, anchorClientId, sortDesc, limit);
    }

    /**
     * Looks up the message by its client id (uuid) and passes the result through the message
     * manager before returning it.
     */
    public IMMessageImpl queryMessage(String clientId) {
        return IMMessageManager.getInstance().resolve(MsgDBHelper.queryMessageByUuid(clientId));
    }

    /**
     * Returns false when limit is zero or less. In ASC order the root is considered only on the
     * first page, where there is no anchor. In DESC order it is considered unless more than limit
     * replies came back. For example, with limit 20, 21 replies means false and 15 replies means
     * true.
     */
    public static boolean needsRootMessage(int replyCount, int limit, V2NIMQueryDirection direction, V2NIMMessage anchorMessage) {
        if (limit <= 0) {
            return false;
        }
        if (direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC) {
            return anchorMessage == null;
        }
        return replyCount <= limit;
    }

    /**
     * Only a DESC page with exactly limit replies defers the root. With limit 20, 20 replies
     * defers, while 19 or 21 do not.
     */
    public static boolean isDeferringRoot(int replyCount, int limit, V2NIMQueryDirection direction) {
        if (limit <= 0) {
            return false;
        }
        return direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC && replyCount == limit;
    }

    /**
     * Checks the topic's stored message time against the bounds before any root lookup. A bound of
     * 0 or less means that side is open. The root is also rejected when it is the anchor itself,
     * so it does not repeat across pages.
     */
    private boolean isRootInRange(V2NIMTopic topic, long beginTime, long endTime, V2NIMMessage anchorMessage) {
        if (topic == null || TextUtils.isEmpty(topic.getMessageClientId())) {
            return false;
        }
        long messageTime = topic.getMessageTime();
        if (beginTime > 0L && messageTime < beginTime) {
            return false;
        }
        if (endTime > 0L && messageTime > endTime) {
            return false;
        }
        return anchorMessage == null || !TextUtils.equals(anchorMessage.getMessageClientId(), topic.getMessageClientId());
    }

    /**
     * Applies the same rules as isRootInRange to the loaded root message, using its create time in
     * place of the topic's stored message time.
     */
    private boolean isRootMessageInRange(V2NIMMessage root, long beginTime, long endTime, V2NIMMessage anchorMessage) {
        if (root == null || TextUtils.isEmpty(root.getMessageClientId())) {
            return false;
        }
        long createTime = root.getCreateTime();
        if (beginTime > 0L && createTime < beginTime) {
            return false;
        }
        if (endTime > 0L && createTime > endTime) {
            return false;
        }
        return anchorMessage == null || !TextUtils.equals(anchorMessage.getMessageClientId(), root.getMessageClientId());
    }

    /**
     * Returns null when the root client id is missing or when no local message has that id; the
     * caller then treats the root as unavailable.
     */
    private V2NIMMessage resolveRootMessage(V2NIMTopic topic) {
        if (topic == null || TextUtils.isEmpty(topic.getMessageClientId())) {
            return null;
        }
        IMMessageImpl rootMessage = queryMessage(topic.getMessageClientId());
        if (rootMessage != null) {
            return V2MessageConverter.convert(rootMessage);
        }
        LogFacade.logVerbose(TAG, "resolveTopicRootMessage local root not found, topicId=" + topic.getTopicId() + ", rootClientId=" + topic.getMessageClientId());
        return null;
    }

    /**
     * type is always written as 0. conversation_type and target_id are split out of the topic's
     * conversation id so they match the filters used by the queries above.
     */
    private ContentValues toContentValues(V2NIMTopic topic) {
        ContentValues values = new ContentValues();
        V2NIMConversationType sessionType = V2NIMConversationIdUtil.conversationType(topic.getConversationId());
        values.put("topic_id", topic.getTopicId());
        values.put("conversation_type", sessionType.getValue());
        values.put("target_id", V2NIMConversationIdUtil.conversationTargetId(topic.getConversationId()));
        values.put("type", 0);
        values.put("message_client_id", topic.getMessageClientId());
        values.put("message_server_id", resolveServerId(topic));
        values.put("message_time", topic.getMessageTime());
        values.put("data", resolveData(topic));
        values.put("server_extension", topic.getServerExtension());
        values.put("create_time", topic.getCreateTime());
        values.put("update_time", topic.getUpdateTime());
        return values;
    }

    /**
     * A TopicImpl supplies its numeric server id directly. Other topic types have their string id
     * parsed, and any value that cannot be parsed is stored as 0.
     */
    private long resolveServerId(V2NIMTopic topic) {
        if (topic instanceof TopicImpl) {
            return ((TopicImpl) topic).getMessageServerIdValue();
        }
        return StringUtils.parseLong(topic.getMessageServerId(), 0L);
    }

    /**
     * Stored data on a TopicImpl is kept as is when it is not empty. Otherwise the data string is
     * built from the topic name, the root client id, the root server id and the root message time.
     */
    private String resolveData(V2NIMTopic topic) {
        if (topic instanceof TopicImpl) {
            String data = ((TopicImpl) topic).getData();
            if (!TextUtils.isEmpty(data)) {
                return data;
            }
        }
        return TopicUtils.buildData(topic.getTopicName(), topic.getMessageClientId(), topic.getMessageServerId(), topic.getMessageTime());
    }

    /**
     * The topic name and root client id come from TopicUtils.fromPacket, applied to a packet
     * rebuilt from the row. All other fields are read straight from their columns, including the
     * raw data string.
     */
    private V2NIMTopic cursorToTopic(Cursor cursor) {
        int sessionType = cursor.getInt(cursor.getColumnIndex("conversation_type"));
        String targetId = cursor.getString(cursor.getColumnIndex("target_id"));
        String conversationId = V2NIMConversationIdUtil.conversationId(targetId, V2NIMConversationType.typeOfValue(sessionType));
        return new TopicImpl(
                conversationId,
                cursor.getLong(cursor.getColumnIndex("topic_id")),
                TopicUtils.fromPacket(cursorToPacket(cursor)).getTopicName(),
                cursor.getInt(cursor.getColumnIndex("type")),
                TopicUtils.fromPacket(cursorToPacket(cursor)).getMessageClientId(),
                cursor.getLong(cursor.getColumnIndex("message_server_id")),
                cursor.getLong(cursor.getColumnIndex("message_time")),
                cursor.getString(cursor.getColumnIndex("server_extension")),
                cursor.getLong(cursor.getColumnIndex("create_time")),
                cursor.getLong(cursor.getColumnIndex("update_time")),
                cursor.getString(cursor.getColumnIndex("data"))
        );
    }

    // Rebuilds the topic's tagged property packet from the current cursor row
    private FriendInfoPacket cursorToPacket(Cursor cursor) {
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.put(1, cursor.getInt(cursor.getColumnIndex("conversation_type")));
        packet.put(2, cursor.getString(cursor.getColumnIndex("target_id")));
        packet.put(3, cursor.getLong(cursor.getColumnIndex("topic_id")));
        packet.put(4, cursor.getLong(cursor.getColumnIndex("create_time")));
        packet.put(5, cursor.getInt(cursor.getColumnIndex("type")));
        packet.put(6, cursor.getString(cursor.getColumnIndex("data")));
        packet.put(7, cursor.getString(cursor.getColumnIndex("server_extension")));
        packet.put(10, cursor.getLong(cursor.getColumnIndex("update_time")));
        return packet;
    }

    /**
     * The interval's getters are stored as follows: getCreateTime goes to topic_id, getExpireTime
     * to begin_time, getToken to begin_message_client_id, getTotalSize to end_time, and getContext
     * to end_message_client_id. getSceneKey is split into the conversation type and the target id.
     */
    private void upsertTrustedInterval(UploadInfo interval) {
        if (interval == null) {
            return;
        }
        ContentValues values = new ContentValues();
        V2NIMConversationType sessionType = V2NIMConversationIdUtil.conversationType(interval.getSceneKey());
        values.put("topic_id", interval.getCreateTime());
        values.put("conversation_type", sessionType.getValue());
        values.put("target_id", V2NIMConversationIdUtil.conversationTargetId(interval.getSceneKey()));
        values.put("begin_time", interval.getExpireTime());
        values.put("begin_message_client_id", interval.getToken());
        values.put("end_time", interval.getTotalSize());
        values.put("end_message_client_id", interval.getContext());
        // As with topics, replace overwrites any existing row that conflicts on a unique
        // constraint. There is no try/catch here, so errors reach saveMessagesWithInterval's
        // caller.
        getDatabase().replace("topic_trusted_interval", null, values);
    }
}
