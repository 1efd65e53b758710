/*
 * Immutable value object holding the options for a paged keyword message search (conversation,
 * keywords and match type, senders, message types and subtypes, time window, direction, limit,
 * strategy and page token). Both constructors are private, so the nested builder is the only way
 * to create an instance from outside the class. builder() returns a builder already holding the
 * defaults (OR match, backward direction, FTS strategy, limit 20, times 0, null lists and token).
 * Each with... call changes one field and returns the same builder for chaining. build() then
 * passes the current builder fields to the all-args constructor, and the result exposes them
 * through getters only.
 */
package com.netease.nimlib.sdk.v2.message.params;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchKeywordMathType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchStrategy;

import java.util.List;

/**
 * 搜索消息记录参数类。<p>
 * 基于某个时间点，继续向前或向后搜索消息的参数。
 * 你可以通过 V2NIMMessageSearchExParamsBuilder 类构造该类
 */
public class V2NIMMessageSearchExParams {

    /**
     * Applied through the builder's field initializer. Because withSearchDirection ignores null,
     * an object built by the builder never carries a null direction.
     */
    private static final V2NIMSearchDirection DIRECTION_DEFAULT = V2NIMSearchDirection.V2NIM_SEARCH_DIRECTION_BACKWARD;
    /**
     * Also applied through the builder's field initializer. Unlike direction, withSearchStrategy
     * stores null as given, so getStrategy can return null if a caller passes it.
     */
    private static final V2NIMSearchStrategy STRATEGY_DEFAULT = V2NIMSearchStrategy.V2NIM_SEARCH_STRATEGY_FTS;

    /**
     * Nothing in this class compares limit against this bound. withLimit stores any int unchanged,
     * so a value of 500 stays 500 in the built object.
     */
    public static final int LIMIT_MAX = 100;
    /**
     * Initial value of the builder's limit field, so a builder whose withLimit is never called
     * yields getLimit() == 20.
     */
    public static final int LIMIT_DEFAULT = 20;

    /**
     * 会话id
     */
    private final String conversationId;

    /**
     * 搜索关键字列表
     */
    private final List<String> keywordList;

    /**
     * 关键字匹配方式，默认为V2NIM_SEARCH_KEYWORD_MATH_TYPE_OR
     */
    private final V2NIMSearchKeywordMathType keywordMatchType;

    /**
     * 要搜索的发送者账号ID列表
     */
    private final List<String> senderAccountIds;

    /**
     * 要搜索的消息方向，默认为V2NIM_SEARCH_DIRECTION_BACKWARD
     */
    private final V2NIMSearchDirection direction;

    /**
     * 要搜索的消息类型，默认为null
     */
    private final List<V2NIMMessageType> messageTypes;

    /**
     * 要搜索的消息的子消息类型
     */
    private final List<Integer> messageSubtypes;

    /**
     * 搜索的起始时间，默认为0
     */
    private final long searchStartTime;

    /**
     * 向前或向后搜索的时间段，默认为0
     */
    private final long searchTimePeriod;

    /**
     * 要搜索的消息数量限制，默认取值[20]
     */
    private final int limit;

    /**
     * 消息搜索策略，默认为V2NIM_SEARCH_STRATEGY_FTS
     */
    private final V2NIMSearchStrategy strategy;

    /**
     * 分页凭证，获取第一页传null
     */
    private final String pageToken;

    /**
     * Stores every argument exactly as given, with no validation, defaulting or list copying;
     * build() is its caller. The parameter order differs from the field order (messageTypes and
     * messageSubtypes come before the times, and direction comes after limit), so arguments must
     * be matched by position against this list and not against the fields.
     */
    private V2NIMMessageSearchExParams(
        String conversationId,
        List<String> keywordList,
        V2NIMSearchKeywordMathType keywordMatchType,
        List<String> senderAccountIds,
        List<V2NIMMessageType> messageTypes,
        List<Integer> messageSubtypes,
        long searchStartTime,
        long searchTimePeriod,
        int limit,
        V2NIMSearchDirection direction,
        V2NIMSearchStrategy strategy,
        String pageToken) {
        this.conversationId = conversationId;
        this.keywordList = keywordList;
        this.keywordMatchType = keywordMatchType;
        this.senderAccountIds = senderAccountIds;
        this.messageTypes = messageTypes;
        this.messageSubtypes = messageSubtypes;
        this.searchStartTime = searchStartTime;
        this.searchTimePeriod = searchTimePeriod;
        this.limit = limit;
        this.direction = direction;
        this.strategy = strategy;
        this.pageToken = pageToken;
    }

    private V2NIMMessageSearchExParams() {
        this(
            null,
            null,
            V2NIMSearchKeywordMathType.V2NIM_SEARCH_KEYWORD_MATH_TYPE_OR,
            null,
            null,
            null,
            0,
            0,
            LIMIT_DEFAULT,
            DIRECTION_DEFAULT,
            STRATEGY_DEFAULT,
            null);
    }

    /**
     * Mutable and unsynchronized; it collects values across chained calls and turns them into an
     * immutable parameter object only when build() runs.
     */
    public static final class V2NIMMessageSearchExParamsBuilder {
        private String conversationId;
        private List<String> keywordList;
        /**
         * Same default as the one the class documents for keywordMatchType. withKeywordMatchType
         * overwrites it even with null.
         */
        private V2NIMSearchKeywordMathType keywordMatchType = V2NIMSearchKeywordMathType.V2NIM_SEARCH_KEYWORD_MATH_TYPE_OR;
        private List<String> senderAccountIds;
        private V2NIMSearchDirection direction = DIRECTION_DEFAULT;
        private List<V2NIMMessageType> messageTypes;
        private List<Integer> messageSubtypes;
        /**
         * searchStartTime and searchTimePeriod take Java's zero default for long, which gives the
         * documented default of 0 for both.
         */
        private long searchStartTime;
        private long searchTimePeriod;
        private int limit = LIMIT_DEFAULT;
        private V2NIMSearchStrategy strategy = STRATEGY_DEFAULT;
        private String pageToken;

        /**
         * Private, so builders are obtained through builder().
         */
        private V2NIMMessageSearchExParamsBuilder() {
        }

        public static V2NIMMessageSearchExParamsBuilder builder() {
            return new V2NIMMessageSearchExParamsBuilder();
        }

        /**
         * Each call creates a new object from the builder's current fields. The builder stays
         * usable, and later with... calls do not change objects already built, except through
         * shared list references.
         */
        public V2NIMMessageSearchExParams build() {
            return new V2NIMMessageSearchExParams(
                conversationId,
                keywordList,
                keywordMatchType,
                senderAccountIds,
                messageTypes,
                messageSubtypes,
                searchStartTime,
                searchTimePeriod,
                limit,
                direction,
                strategy,
                pageToken);
        }

        /**
         * 会话id
         */
        public V2NIMMessageSearchExParamsBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * 搜索关键字列表
         */
        public V2NIMMessageSearchExParamsBuilder withKeywordList(List<String> keywordList) {
            // The caller's list reference is kept, not copied. Adding a keyword to that list after
            // build() also changes what getKeywordList() returns on objects built from it; the
            // same holds for every list setter here.
            this.keywordList = keywordList;
            return this;
        }

        /**
         * 关键字匹配方式
         */
        public V2NIMMessageSearchExParamsBuilder withKeywordMatchType(V2NIMSearchKeywordMathType keywordMatchType) {
            this.keywordMatchType = keywordMatchType;
            return this;
        }

        /**
         * 要搜索的消息数量限制
         */
        public V2NIMMessageSearchExParamsBuilder withLimit(int limit) {
            // Stored unchanged; zero, negative or values above LIMIT_MAX are all accepted at this
            // point.
            this.limit = limit;
            return this;
        }

        /**
         * 要搜索的消息的子消息类型
         */
        public V2NIMMessageSearchExParamsBuilder withMessageSubtypes(List<Integer> messageSubtypes) {
            this.messageSubtypes = messageSubtypes;
            return this;
        }

        /**
         * 要搜索的消息类型
         */
        public V2NIMMessageSearchExParamsBuilder withMessageTypes(List<V2NIMMessageType> messageTypes) {
            this.messageTypes = messageTypes;
            return this;
        }

        /**
         * 分页凭证，获取第一页传null
         */
        public V2NIMMessageSearchExParamsBuilder withPageToken(String pageToken) {
            this.pageToken = pageToken;
            return this;
        }

        /**
         * 要搜索的消息方向，传null时保持原值
         */
        public V2NIMMessageSearchExParamsBuilder withSearchDirection(V2NIMSearchDirection direction) {
            // A null argument leaves the current value in place, so withSearchDirection(null) on a
            // fresh builder keeps backward. Any non-null value replaces the previous one.
            if (direction == null) {
                return this;
            }

            this.direction = direction;
            return this;
        }

        /**
         * 搜索的起始时间
         */
        public V2NIMMessageSearchExParamsBuilder withSearchStartTime(long searchStartTime) {
            this.searchStartTime = searchStartTime;
            return this;
        }

        /**
         * 消息搜索策略
         */
        public V2NIMMessageSearchExParamsBuilder withSearchStrategy(V2NIMSearchStrategy strategy) {
            // Null is stored as given, replacing the FTS default.
            this.strategy = strategy;
            return this;
        }

        /**
         * 向前或向后搜索的时间段
         */
        public V2NIMMessageSearchExParamsBuilder withSearchTimePeriod(long searchTimePeriod) {
            this.searchTimePeriod = searchTimePeriod;
            return this;
        }

        /**
         * 要搜索的发送者账号ID列表
         */
        public V2NIMMessageSearchExParamsBuilder withSenderAccountIds(List<String> senderAccountIds) {
            // The list reference is shared with the built object, as with the other list setters.
            this.senderAccountIds = senderAccountIds;
            return this;
        }
    }

    /**
     * 会话id
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 搜索关键字列表
     */
    public List<String> getKeywordList() {
        return keywordList;
    }

    /**
     * 关键字匹配方式，默认为V2NIM_SEARCH_KEYWORD_MATH_TYPE_OR
     */
    public V2NIMSearchKeywordMathType getKeywordMatchType() {
        return keywordMatchType;
    }

    /**
     * 要搜索的发送者账号ID列表
     */
    public List<String> getSenderAccountIds() {
        return senderAccountIds;
    }

    /**
     * 要搜索的消息方向，默认为V2NIM_SEARCH_DIRECTION_BACKWARD
     */
    public V2NIMSearchDirection getDirection() {
        return direction;
    }

    /**
     * 要搜索的消息类型，默认为null
     **/
    public List<V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    /**
     * 要搜索的消息的子消息类型
     */
    public List<Integer> getMessageSubtypes() {
        return messageSubtypes;
    }

    /**
     * 搜索的起始时间，默认为0
     */
    public long getSearchStartTime() {
        return searchStartTime;
    }

    /**
     * 向前或向后搜索的时间段。默认为0
     */
    public long getSearchTimePeriod() {
        return searchTimePeriod;
    }

    /**
     * 要搜索的消息数量限制。默认取值[20]
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 消息搜索策略，默认为V2NIM_SEARCH_STRATEGY_FTS
     */
    public V2NIMSearchStrategy getStrategy() {
        return strategy;
    }

    /**
     * 分页凭证，获取第一页传null
     */
    public String getPageToken() {
        return pageToken;
    }

    @Override
    public String toString() {
        // Log text built by concatenation: lists print through their own toString, and a null
        // string prints inside the quotes. For example, a null conversationId appears as
        // conversationId='null'.
        return "V2NIMMessageSearchExParams{" +
            "conversationId='" + conversationId + '\'' +
            ", keywordList=" + keywordList +
            ", keywordMatchType=" + keywordMatchType +
            ", senderAccountIds=" + senderAccountIds +
            ", messageTypes=" + messageTypes +
            ", messageSubtypes=" + messageSubtypes +
            ", searchStartTime=" + searchStartTime +
            ", searchTimePeriod=" + searchTimePeriod +
            ", limit=" + limit +
            ", pageToken='" + pageToken + '\'' +
            '}';
    }
}
