/*
 * Static helpers for paging topic messages: they merge a fetched batch into the synced create-time
 * range, shape a fetched list into a result page with a hasMore flag and a paging cursor, and
 * choose where a query reads from. planFetch calls buildAnchorWindow to turn the query option into
 * a time window. It then compares that window with the synced range to pick a FetchMode and the
 * local and remote time spans, returned as a FetchPlan. resolveRange, buildListResult and
 * buildResultAround work on message lists and share the direction and sort-order checks kept at
 * the bottom.
 */
package com.netease.nimlib.v2.topic;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicMessageListOption;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicMessageListResult;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.topic.impl.MessageListPage;
import com.netease.nimlib.v2.topic.impl.RangeQuery;
import com.netease.nimlib.v2.topic.model.TopicMessageRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.StringConcatUtils;

/**
 * 主题消息访问辅助方法集合。
 * <p>
 *     负责消息区间计算、结果封装以及拉取模式策略。
 * </p>
 */
public final class TopicMessageHelper {

    /**
     * 计算本地/远端消息缓存区间。
     * <p>
     *     返回合并后的区间；无需更新时返回 null。
     * </p>
     */
    public static TopicMessageRange resolveRange(V2NIMTopic topic,
                                   TopicMessageRange range,
                                   List<V2NIMMessage> messages,
                                   V2NIMTopicMessageListOption option,
                                   boolean hasAnchor) {
        // 主题或消息为空时不构造区间。
        if (topic == null || messages == null || messages.isEmpty()) {
            return null;
        }
        // Sorting a copy leaves the caller's list unchanged. Collections.sort is stable, so
        // messages with equal create times keep their input order.
        List<V2NIMMessage> sortedList = new ArrayList<>(messages);
        Collections.sort(sortedList, byCreateTime);
        V2NIMMessage first = sortedList.get(0);
        V2NIMMessage last = (V2NIMMessage) StringConcatUtils.getFromEnd(1, sortedList);
        if (first == null || last == null) {
            return null;
        }
        // With no synced range yet, the whole batch span becomes the new range.
        if (range == null) {
            return new RangeQuery(topic.getTopicId(),
                    topic.getConversationId(),
                    first.getCreateTime(),
                    first.getMessageClientId(),
                    last.getCreateTime(),
                    last.getMessageClientId());
        }
        V2NIMMessage anchor = option == null ? null : option.getAnchorMessage();
        // The start can move earlier only if the batch begins before it and also reaches it: its
        // newest message is after the start, or equals it in both time and clientId, or a
        // descending query was anchored exactly on the start. For example, range 100..200 and
        // batch times 50 and 120 give a new range 50..200.
        boolean foundToStart = first.getCreateTime() < range.getStartTime() &&
                (isAfterStart(last, range) || isAnchorMatch(anchor, option, range, true));
        // The mirror rule for the end: the batch ends after it and either begins at or before it,
        // or an ascending query was anchored exactly on the end.
        boolean foundFromEnd = last.getCreateTime() > range.getEndTime() &&
                (isAtOrBeforeEnd(first, range) || isAnchorMatch(anchor, option, range, false));
        if (!foundToStart && !foundFromEnd) {
            // A batch that does not touch the range replaces it only for anchored queries. For
            // example, range 100..200 and batch 300..400 become range 300..400, not 100..400.
            if (hasAnchor && isOutsideRange(first, last, range)) {
                return new RangeQuery(topic.getTopicId(),
                        topic.getConversationId(),
                        first.getCreateTime(),
                        first.getMessageClientId(),
                        last.getCreateTime(),
                        last.getMessageClientId());
            }
            return null;
        }
        // Each bound keeps the old time and clientId unless its side was extended, so the two
        // sides are merged independently.
        long startTime = foundToStart ? first.getCreateTime() : range.getStartTime();
        String startClientId = foundToStart ? first.getMessageClientId() : range.getStartClientId();
        long endTime = foundFromEnd ? last.getCreateTime() : range.getEndTime();
        String endClientId = foundFromEnd ? last.getMessageClientId() : range.getEndClientId();
        return new RangeQuery(topic.getTopicId(),
                topic.getConversationId(),
                startTime,
                startClientId,
                endTime,
                endClientId);
    }

    /**
     * 消息是否早于区间终点或与终点一致。
     */
    private static boolean isAtOrBeforeEnd(V2NIMMessage message, TopicMessageRange range) {
        if (message == null || range == null) {
            return false;
        }
        // A strictly earlier time is enough; an equal time counts only with the same clientId.
        if (message.getCreateTime() < range.getEndTime()) {
            return true;
        }
        return matchesAnchor(message, range.getEndTime(), range.getEndClientId());
    }

    /**
     * 消息时间是否已超出区间。
     */
    private static boolean isOutsideRange(V2NIMMessage first,
                                          V2NIMMessage last,
                                          TopicMessageRange range) {
        return last.getCreateTime() < range.getStartTime() ||
                first.getCreateTime() > range.getEndTime();
    }

    /**
     * 时间 / ID 是否与锚点一致。
     */
    private static boolean matchesAnchor(V2NIMMessage message, long time, String clientId) {
        return message != null &&
                message.getCreateTime() == time &&
                TextUtils.equals(message.getMessageClientId(), clientId);
    }

    /**
     * 消息是否晚于区间起点或与起点一致。
     */
    private static boolean isAfterStart(V2NIMMessage message, TopicMessageRange range) {
        if (message == null || range == null) {
            return false;
        }
        long rangeStartTime = range.getStartTime();
        // Same rule as isAtOrBeforeEnd, mirrored: a later time, or the exact start time and
        // clientId.
        return message.getCreateTime() > rangeStartTime
                || matchesAnchor(message, rangeStartTime, range.getStartClientId());
    }

    /**
     * 锚点是否贴近区间的起点或终点。
     */
    private static boolean isAnchorMatch(V2NIMMessage anchor,
                                         V2NIMTopicMessageListOption request,
                                         TopicMessageRange range,
                                         boolean isInitialAnchor) {
        if (anchor == null || request == null || range == null) {
            return false;
        }
        // The start side accepts only descending queries, and the end side only ascending ones,
        // and in each case the anchor must match that boundary in both time and clientId.
        if (isInitialAnchor) {
            return isDescending(request.getDirection()) &&
                    matchesAnchor(anchor, range.getStartTime(), range.getStartClientId());
        }
        return !isDescending(request.getDirection()) &&
                matchesAnchor(anchor, range.getEndTime(), range.getEndClientId());
    }

    /**
     * 时间排序比较器。
     */
    private static final Comparator<V2NIMMessage> byCreateTime = new Comparator<V2NIMMessage>() {
        @Override
        public int compare(V2NIMMessage source, V2NIMMessage target) {
            return Long.compare(source.getCreateTime(), target.getCreateTime());
        }
    };

    /**
     * 结果构造辅助：按列表构造结果。
     */
    public static V2NIMTopicMessageListResult buildListResult(List<V2NIMMessage> source,
                                                      int limit,
                                                      V2NIMQueryDirection direction,
                                                      V2NIMSortOrder sortOrder) {
        // A null source gives an empty page with hasMore false. A limit of zero or below turns off
        // trimming and keeps hasMore false.
        List<V2NIMMessage> messages = source == null ? new ArrayList<>(0) : new ArrayList<>(source);
        // hasMore needs strictly more messages than the limit. For example, 5 messages with limit
        // 3 keep the first 3 and set hasMore; exactly 3 would not.
        boolean hasMore = limit > 0 && messages.size() > limit;
        if (hasMore) {
            messages = new ArrayList<>(messages.subList(0, limit));
        }
        // Trimming is done in fetch order and reversing comes after, so the kept messages are the
        // ones nearest the start of the fetch.
        if (isReversed(direction, sortOrder)) {
            Collections.reverse(messages);
        }
        // The cursor is picked after the reversal; pickEdgeMessage accounts for that.
        V2NIMMessage lastMessage = pickEdgeMessage(messages, direction, sortOrder);
        return new MessageListPage(messages, hasMore, lastMessage);
    }

    /**
     * 构造围绕锚点的消息列表，根据方向与毗邻条数决定 hasMore。
     * <p>
     *     保持锚点在列表中的相对位置，优先保证锚点、其它消息的排序正确。
     * </p>
     */
    public static V2NIMTopicMessageListResult buildResultAround(List<V2NIMMessage> source,
                                                        int requestedLimit,
                                                        V2NIMQueryDirection direction,
                                                        V2NIMSortOrder sortOrder,
                                                        V2NIMMessage anchor,
                                                        V2NIMMessage firstOther) {
        List<V2NIMMessage> messages = source == null ? new ArrayList<>(0) : new ArrayList<>(source);
        if (anchor == null) {
            return buildListResult(messages, requestedLimit, direction, sortOrder);
        }
        boolean desc = isDescending(direction);
        // Descending queries count the anchor inside the limit as it arrives; ascending queries
        // below reserve one slot for it.
        if (desc) {
            if (messages.size() > requestedLimit) {
                return buildListResult(messages, requestedLimit, direction, sortOrder);
            }
            // buildListResult alone would report hasMore false at exactly limit messages. Here
            // hasMore is forced to true, and the cursor is the first non-anchor message scanned
            // from the paging edge.
            if (messages.size() == requestedLimit) {
                // 条数恰好等于 limit 时视为仍有更多，并跳过锚点选取分页游标。
                V2NIMTopicMessageListResult listResult =
                        buildListResult(messages, requestedLimit, direction, sortOrder);
                V2NIMMessage refreshedFirstOther = findFirstOtherMessage(listResult.getReplyList(),
                        true,
                        direction,
                        sortOrder,
                        anchor.getMessageClientId());
                return new MessageListPage(listResult.getReplyList(), true, refreshedFirstOther);
            }
            // Fewer messages than the limit: the anchor is added and hasMore is false.
            return buildListWithAnchor(messages, false, direction, sortOrder, anchor);
        }

        // This branch also serves a null direction. If firstOther is set, the list is returned as
        // a plain page and no anchor is inserted.
        if (firstOther != null) {
            return buildListResult(messages, requestedLimit, direction, sortOrder);
        }
        if (messages.isEmpty()) {
            // 没有其它消息时仅返回锚点，且无更多数据。
            return buildSingleResult(false, direction, anchor);
        }
        // Messages exist but the limit leaves no room beside the anchor, so only the anchor is
        // returned and hasMore is true.
        if (requestedLimit <= 1) {
            return buildSingleResult(true, direction, anchor);
        }
        // One slot goes to the anchor. For example, requestedLimit 5 and 6 messages keep 4, set
        // hasMore, and the page holds 5 with the anchor.
        int limit = requestedLimit - 1;
        boolean hasMore = messages.size() > limit;
        List<V2NIMMessage> trimmed = new ArrayList<>(messages.subList(0, Math.min(messages.size(), limit)));
        return buildListWithAnchor(trimmed, hasMore, direction, sortOrder, anchor);
    }

    /**
     * 将锚点插入列表位置。
     * <p>
     *     根据排序要求在首/尾插入锚点。
     * </p>
     */
    private static V2NIMTopicMessageListResult buildListWithAnchor(List<V2NIMMessage> source,
                                                                  boolean hasMore,
                                                                  V2NIMQueryDirection direction,
                                                                  V2NIMSortOrder sortOrder,
                                                                  V2NIMMessage anchor) {
        List<V2NIMMessage> messages = source == null ? new ArrayList<>(0) : new ArrayList<>(source);
        if (isReversed(direction, sortOrder)) {
            Collections.reverse(messages);
        }
        // The cursor is chosen before the anchor is added, so the anchor itself is never the
        // cursor.
        V2NIMMessage lastMessage = pickEdgeMessage(messages, direction, sortOrder);
        List<V2NIMMessage> result = new ArrayList<>(messages.size() + 1);
        // The anchor goes first only for ascending sort order. Descending or null sort order puts
        // it last.
        if (sortOrder == V2NIMSortOrder.V2NIM_SORT_ORDER_ASC) {
            result.add(anchor);
            result.addAll(messages);
        } else {
            result.addAll(messages);
            result.add(anchor);
        }
        return new MessageListPage(result, hasMore, lastMessage);
    }

    /**
     * 构造单条消息结果。
     */
    private static V2NIMTopicMessageListResult buildSingleResult(boolean hasMore,
                                                                V2NIMQueryDirection direction,
                                                                V2NIMMessage message) {
        List<V2NIMMessage> messages = new ArrayList<>(1);
        messages.add(message);
        // Only an ascending query gets the message as its cursor; any other direction gets null.
        V2NIMMessage lastMessage = direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC ? message : null;
        return new MessageListPage(messages, hasMore, lastMessage);
    }

    /**
     * 选取方向语义下的尾部消息。
     * <p>
     *     按升序/降序创建时间选择边界消息，供继续分页使用。
     * </p>
     */
    public static V2NIMMessage pickEdgeMessage(List<V2NIMMessage> source, V2NIMQueryDirection direction, V2NIMSortOrder sortOrder) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        // For a reversed list, index 0 is the message that came last in fetch order before the
        // reversal. Otherwise the element from StringConcatUtils.elementFromEnd(1, source) is
        // used.
        return (V2NIMMessage) (isReversed(direction, sortOrder) ? source.get(0) : StringConcatUtils.elementFromEnd(1, source));
    }

    /**
     * 按方向语义从边界开始查找第一条非锚点消息。
     */
    public static V2NIMMessage findFirstOtherMessage(List<V2NIMMessage> source,
                                              boolean fromAnchor,
                                              V2NIMQueryDirection direction,
                                              V2NIMSortOrder sortOrder,
                                              String anchorClientId) {
        // fromAnchor false turns off the search and returns null.
        if (!fromAnchor || source == null || source.isEmpty()) {
            return null;
        }
        // The scan starts at the same edge pickEdgeMessage uses and moves inward. The loop bound
        // stops it at either end of the list.
        int start = isReversed(direction, sortOrder) ? 0 : source.size() - 1;
        int step = isReversed(direction, sortOrder) ? 1 : -1;
        for (int i = start; i >= 0 && i < source.size(); i += step) {
            V2NIMMessage message = source.get(i);
            if (message == null) {
                continue;
            }
            // An empty anchorClientId skips no message, so the first non-null message at the edge
            // is returned.
            if (TextUtils.isEmpty(anchorClientId)
                    || !TextUtils.equals(anchorClientId, message.getMessageClientId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * 计算剩余可继续分页的消息条数。
     * <p>
     *     剩余条数不为 0 时额外加 1。
     * </p>
     */
    public static int countRemaining(int limit, int currentLoaded) {
        // For example, limit 20 with 15 loaded gives 5, returned as 6; 20 or more loaded returns
        // 0.
        int remaining = Math.max(limit - currentLoaded, 0);
        if (remaining == 0) {
            return 0;
        }
        return remaining + 1;
    }

    /**
     * 决定拉取模式与时间区间。
     * <p>
     *     基于锚点、已同步区间与查询方向，输出本地与远端要拉取的时间窗。
     * </p>
     */
    public static FetchPlan planFetch(TopicMessageRange range,
                               V2NIMTopicMessageListOption option) {
        // option must not be null, because buildAnchorWindow reads it without a check.
        AnchorWindow window = buildAnchorWindow(option);
        if (range == null) {
            // With no synced range, everything comes from the remote side: the local span is zero,
            // and the window and the anchor server id go into the plan.
            return new FetchPlan(FetchMode.REMOTE_ONLY, 0L, 0L, window.getBeginTime(), window.getEndTime(), window.getAnchorServerId());
        }
        // An anchor that is not inside the synced range also forces a remote-only fetch.
        if (!isAnchorInRange(range, window)) {
            return new FetchPlan(FetchMode.REMOTE_ONLY, 0L, 0L, window.getBeginTime(), window.getEndTime(), window.getAnchorServerId());
        }
        boolean desc = isDescending(option.getDirection());
        // A begin or end time of 0 means unset. Set bounds are clipped to the range, and unset
        // ones take the range bound.
        long start = window.getBeginTime() > 0L
                ? Math.max(window.getBeginTime(), range.getStartTime())
                : range.getStartTime();
        long end = window.getEndTime() > 0L
                ? Math.min(window.getEndTime(), range.getEndTime())
                : range.getEndTime();
        // If the far bound in the query direction is already inside the range, local data covers
        // the whole query.
        if (hasBoundaryBeyond(range, window, desc)) {
            return new FetchPlan(FetchMode.LOCAL_ONLY, start, end, 0L, 0L, 0L);
        }
        // Otherwise the local part is read and the gap beyond the range is fetched remotely. For
        // example, range 100..200, descending, anchor at 180 and beginTime 50 give local 100..180
        // and remote 50..100.
        if (desc) {
            return new FetchPlan(FetchMode.REMOTE_MERGE_OLDER, start, end, window.getBeginTime(), range.getStartTime(), 0L);
        } else {
            return new FetchPlan(FetchMode.REMOTE_MERGE_NEWER, start, end, range.getEndTime(), window.getEndTime(), 0L);
        }
    }

    /**
     * 根据锚点/边界构造查询的时间窗口。
     * <p>
     *     生成起止时间与锚点信息。
     * </p>
     */
    public static AnchorWindow buildAnchorWindow(V2NIMTopicMessageListOption option) {
        // option is read without a null check.
        boolean desc = isDescending(option.getDirection());
        V2NIMMessage anchorMsg = option.getAnchorMessage();
        long beginTime = option.getBeginTime();
        long endTime = option.getEndTime();
        String anchorClientId = null;
        long anchorServerId = 0L;
        // Without an anchor, the anchor time is the bound that the query starts from: endTime for
        // descending, beginTime otherwise.
        long anchorTime = desc ? endTime : beginTime;
        boolean anchorIsTopic = false;
        if (desc) {
            if (anchorMsg != null) {
                // A descending anchor replaces endTime, so the window ends at the anchor.
                endTime = anchorMsg.getCreateTime();
                anchorTime = endTime;
                anchorClientId = anchorMsg.getMessageClientId();
                // The server id is read through StringUtils.parseLong, with 0L as the second
                // argument.
                anchorServerId = StringUtils.parseLong(anchorMsg.getMessageServerId(), 0L);
            }
        } else {
            if (anchorMsg != null) {
                // An ascending anchor replaces beginTime. Only this branch checks whether the
                // anchor is the topic's own message, by comparing clientIds.
                beginTime = anchorMsg.getCreateTime();
                anchorTime = beginTime;
                anchorClientId = anchorMsg.getMessageClientId();
                anchorServerId = StringUtils.parseLong(anchorMsg.getMessageServerId(), 0L);
                V2NIMTopic topic = option.getTopic();
                anchorIsTopic = topic != null && TextUtils.equals(topic.getMessageClientId(), anchorMsg.getMessageClientId());
            }
        }
        return new AnchorWindow(beginTime, endTime, anchorTime, anchorClientId, anchorServerId, anchorIsTopic);
    }

    /**
     * 判断锚点是否位于已同步区间内。
     * <p>
     *     校验时间戳和 clientId 的组合是否命中区间起止点。
     * </p>
     */
    private static boolean isAnchorInRange(TopicMessageRange range, AnchorWindow window) {
        long referenceTime = window.getAnchorTime();
        // An anchor that is the topic's own message counts as in range whatever its time.
        if (window.isAnchorTopic()) {
            return true;
        }
        if (referenceTime < range.getStartTime() || referenceTime > range.getEndTime()) {
            return false;
        }
        String anchorClientId = window.getAnchorClientId();
        // Without a clientId, being inside the time span is enough.
        if (TextUtils.isEmpty(anchorClientId)) {
            return true;
        }
        // At a boundary time, the clientId must match that boundary's clientId. So a different
        // message sharing the start time counts as out of range, and the plan becomes remote-only.
        if (referenceTime == range.getStartTime() && !TextUtils.equals(anchorClientId, range.getStartClientId())) {
            return false;
        }
        return referenceTime != range.getEndTime() || TextUtils.equals(anchorClientId, range.getEndClientId());
    }

    /**
     * 查询方向上的时间边界是否已被本地区间覆盖。
     */
    private static boolean hasBoundaryBeyond(TopicMessageRange range, AnchorWindow window, boolean desc) {
        if (desc) {
            // For a descending query, the set begin time must be at or after the range start. For
            // an ascending query, the set end time must be at or before the range end.
            return window.getBeginTime() > 0L && window.getBeginTime() >= range.getStartTime();
        }
        return window.getEndTime() > 0L && window.getEndTime() <= range.getEndTime();
    }

    /**
     * 是否为降序查询。
     */
    private static boolean isDescending(V2NIMQueryDirection direction) {
        return direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    }

    /**
     * 查询方向与结果排序是否相反。
     */
    private static boolean isReversed(V2NIMQueryDirection direction, V2NIMSortOrder sortOrder) {
        // True only for the two mismatched pairs. A null direction or null sort order gives false,
        // so no reversal happens.
        return direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC
                && sortOrder == V2NIMSortOrder.V2NIM_SORT_ORDER_ASC
                || direction == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC
                && sortOrder == V2NIMSortOrder.V2NIM_SORT_ORDER_DESC;
    }

    /**
     * 拉取模式决策结果。
     */
    public static final class FetchPlan {

        /**
         * Chosen mode. start and end are the local span; remoteFrom and remoteTo are the remote
         * span, with 0 meaning not used.
         */
        private final FetchMode mode;
        private final long start;
        private final long end;
        private final long remoteFrom;
        private final long remoteTo;
        /**
         * planFetch sets this to the anchor's server id only in its REMOTE_ONLY plans; every other
         * plan gets 0.
         */
        private final long mergeAnchor;

        public FetchPlan(FetchMode mode,
                  long start,
                  long end,
                  long remoteFrom,
                  long remoteTo,
                  long mergeAnchor) {
            this.mode = mode;
            this.start = start;
            this.end = end;
            this.remoteFrom = remoteFrom;
            this.remoteTo = remoteTo;
            this.mergeAnchor = mergeAnchor;
        }

        public FetchMode getMode() {
            return mode;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public long getRemoteFrom() {
            return remoteFrom;
        }

        public long getRemoteTo() {
            return remoteTo;
        }

        public long getMergeAnchor() {
            return mergeAnchor;
        }

        public boolean isLocalOnly() {
            return mode == FetchMode.LOCAL_ONLY;
        }

        public boolean isRemoteOnly() {
            return mode == FetchMode.REMOTE_ONLY;
        }

        public boolean isMerging() {
            return mode == FetchMode.REMOTE_MERGE_OLDER || mode == FetchMode.REMOTE_MERGE_NEWER;
        }
    }

    /**
     * 查询锚点描述。
     */
    public static final class AnchorWindow {

        /**
         * Query window after anchor adjustment, as built by buildAnchorWindow. Bounds of 0 count
         * as unset in planFetch.
         */
        private final long beginTime;
        private final long endTime;
        private final long anchorTime;
        private final String anchorClientId;
        private final long anchorServerId;
        /**
         * Set only for ascending queries whose anchor has the same clientId as the topic's
         * message. isAnchorInRange then skips the time checks.
         */
        private final boolean anchorIsTopic;

        public AnchorWindow(long beginTime,
                     long endTime,
                     long anchorTime,
                     String anchorClientId,
                     long anchorServerId,
                     boolean anchorIsTopic) {
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.anchorTime = anchorTime;
            this.anchorClientId = anchorClientId;
            this.anchorServerId = anchorServerId;
            this.anchorIsTopic = anchorIsTopic;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getAnchorTime() {
            return anchorTime;
        }

        public String getAnchorClientId() {
            return anchorClientId;
        }

        public long getAnchorServerId() {
            return anchorServerId;
        }

        public boolean isAnchorTopic() {
            return anchorIsTopic;
        }
    }

    /**
     * 拉取模式枚举。
     */
    public enum FetchMode {
        /**
         * Read only from the synced range; no remote fields are set.
         */
        LOCAL_ONLY,
        /**
         * Remote fetch with no local part.
         */
        REMOTE_ONLY,
        /**
         * Local part plus a remote span before the range start, used for descending queries.
         */
        REMOTE_MERGE_OLDER,
        /**
         * Local part plus a remote span after the range end, used for all non-descending queries.
         */
        REMOTE_MERGE_NEWER
    }
}
