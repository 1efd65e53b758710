/*
 * Immutable set of options for a keyword message search, limited by time range, conversation and
 * per-conversation message counts, sort order, and optional filters on peer accounts, team IDs,
 * senders, message types and subtypes. The keyword is fixed when a builder is obtained through
 * builder(keyword). Every other field starts at the builder's defaults (times 0, conversation
 * limit 0, message limit 10, descending order, null lists) and can be changed by chained with...
 * calls. build() then passes all fields to the private constructor. Getters return the stored
 * values, except getSortOrder, which reports the descending default when null was stored.
 */
package com.netease.nimlib.sdk.v2.message.params;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;

import java.util.List;

/**
 * 消息搜索参数类
 * 你可以通过 V2NIMMessageSearchParamsBuilder 类构造该类
 */
public class V2NIMMessageSearchParams {

    /**
     * Used in two places: as the builder's initial sortOrder, and as the fallback getSortOrder
     * returns when the stored order is null.
     */
    private static final V2NIMSortOrder DEFAULT_SORT_ORDER = V2NIMSortOrder.V2NIM_SORT_ORDER_DESC;
    private static final int DEFAULT_CONVERSATION_LIMIT = 10;

    /**
     * 搜索关键字
     */
    private final String keyword;

    /**
     * 消息时间段起始时间，默认为0
     */
    private final long beginTime;

    /**
     * 消息时间段截止时间，默认为0
     */
    private final long endTime;

    /**
     * 会话数量限制，默认为0
     */
    private final int conversationLimit;

    /**
     * 每个会话的消息数量限制，默认为10
     */
    private final int messageLimit;

    /**
     * 时间排序方式，默认为降序
     */
    private final V2NIMSortOrder sortOrder;

    /**
     * P2P会话对端账号ID列表，限制消息的对方账号ID，默认为null
     */
    private final List<String> p2pAccountIds;

    /**
     * 群ID列表，限制消息的群ID，默认为null
     */
    private final List<String> teamIds;

    /**
     * 发送者账号ID列表，在限制的会话中搜索包含这些人发送的消息，默认为null
     */
    private final List<String> senderAccountIds;

    /**
     * 要搜索的消息类型，默认为null
     */
    private final List<V2NIMMessageType> messageTypes;

    /**
     * 要搜索的消息的子消息类型
     */
    private final List<Integer> messageSubtypes;

    /**
     * Assigns every argument as given. It does not check that beginTime is before endTime or that
     * the limits are positive: beginTime 2000 with endTime 1000 is kept unchanged. The list
     * arguments are stored by reference.
     */
    private V2NIMMessageSearchParams(
        String keyword,
        long beginTime,
        long endTime,
        int conversationLimit,
        int messageLimit,
        V2NIMSortOrder sortOrder,
        List<String> p2pAccountIds,
        List<String> teamIds,
        List<String> senderAccountIds,
        List<V2NIMMessageType> messageTypes,
        List<Integer> messageSubtypes) {
        this.keyword = keyword;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.conversationLimit = conversationLimit;
        this.messageLimit = messageLimit;
        this.sortOrder = sortOrder;
        this.p2pAccountIds = p2pAccountIds;
        this.teamIds = teamIds;
        this.senderAccountIds = senderAccountIds;
        this.messageTypes = messageTypes;
        this.messageSubtypes = messageSubtypes;
    }

    private V2NIMMessageSearchParams() {
        this("", 0, 0, 0, 10,
            DEFAULT_SORT_ORDER, null, null, null,
            null, null);
    }

    /**
     * Mutable, unsynchronized builder. Only the keyword is fixed at creation; every other field
     * can be reassigned any number of times before build(), and the last value set wins.
     */
    public static final class V2NIMMessageSearchParamsBuilder {
        /**
         * Final because the only place it is set is the builder's constructor, so the keyword
         * cannot change after builder(keyword).
         */
        private final String keyword;
        private long beginTime = 0;
        private long endTime = 0;
        private int conversationLimit = 0;
        private int messageLimit = 10;
        private V2NIMSortOrder sortOrder = DEFAULT_SORT_ORDER;
        private List<String> p2pAccountIds;
        private List<String> teamIds;
        private List<String> senderAccountIds;
        private List<V2NIMMessageType> messageTypes;
        private List<Integer> messageSubtypes;

        private V2NIMMessageSearchParamsBuilder(String keyword) {
            this.keyword = keyword;
        }

        /**
         * The keyword is the only value taken up front. It is not checked here, so null or an
         * empty keyword passes through to the built object.
         */
        public static V2NIMMessageSearchParamsBuilder builder(String keyword) {
            return new V2NIMMessageSearchParamsBuilder(keyword);
        }

        /**
         * Creates a new object from the builder's current fields on each call. The builder can be
         * reused, and a later build() reflects any with... calls made in between.
         */
        public V2NIMMessageSearchParams build() {
            return new V2NIMMessageSearchParams(
                keyword,
                beginTime,
                endTime,
                conversationLimit,
                messageLimit,
                sortOrder,
                p2pAccountIds,
                teamIds,
                senderAccountIds,
                messageTypes,
                messageSubtypes);
        }

        /**
         * 消息时间段起始时间，默认为0
         */
        public V2NIMMessageSearchParamsBuilder withBeginTime(long beginTime) {
            // Start and end times are set independently, and their relative order is not enforced
            // anywhere in this class.
            this.beginTime = beginTime;
            return this;
        }

        /**
         * 会话数量限制，默认为0
         */
        public V2NIMMessageSearchParamsBuilder withConversationLimit(int conversationLimit) {
            // The value 0 is the builder's starting value. It is stored unchanged, like any other
            // int passed here.
            this.conversationLimit = conversationLimit;
            return this;
        }

        /**
         * 消息时间段截止时间，默认为0
         */
        public V2NIMMessageSearchParamsBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * 每个会话的消息数量限制，默认为10
         */
        public V2NIMMessageSearchParamsBuilder withMessageLimit(int messageLimit) {
            this.messageLimit = messageLimit;
            return this;
        }

        /**
         * 要搜索的消息的子消息类型
         */
        public V2NIMMessageSearchParamsBuilder withMessageSubtypes(List<Integer> messageSubtypes) {
            this.messageSubtypes = messageSubtypes;
            return this;
        }

        /**
         * 要搜索的消息类型列表，默认为null
         */
        public V2NIMMessageSearchParamsBuilder withMessageTypes(List<V2NIMMessageType> messageTypes) {
            this.messageTypes = messageTypes;
            return this;
        }

        /**
         * 单聊账号ID列表，限制消息的对方账号ID，默认为null
         */
        public V2NIMMessageSearchParamsBuilder withP2pAccountIds(List<String> p2pAccountIds) {
            // The list is held by reference, so changes the caller makes to it after build() are
            // visible through getP2pAccountIds(); the same applies to the other list setters.
            this.p2pAccountIds = p2pAccountIds;
            return this;
        }

        public V2NIMMessageSearchParamsBuilder withSenderAccountIds(List<String> senderAccountIds) {
            this.senderAccountIds = senderAccountIds;
            return this;
        }

        /**
         * Null is accepted and stored. getSortOrder then reports descending, while toString prints
         * the raw field and shows sortOrder=null.
         */
        public V2NIMMessageSearchParamsBuilder withSortOrder(V2NIMSortOrder sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public V2NIMMessageSearchParamsBuilder withTeamIds(List<String> teamIds) {
            this.teamIds = teamIds;
            return this;
        }
    }

    /**
     * 消息时间段起始搜索时间，默认是0
     */
    public long getBeginTime() {
        return beginTime;
    }

    /**
     * 消息时间段截止搜索时间，默认为0
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 会话最大数量，默认为0
     */
    public int getConversationLimit() {
        return conversationLimit;
    }

    /**
     * 最大消息数量，默认为10
     */
    public int getMessageLimit() {
        return messageLimit;
    }

    /**
     * 指定要搜索的关键字，必填项
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 要搜索的消息的子消息类型
     */
    public List<Integer> getMessageSubtypes() {
        return messageSubtypes;
    }

    /**
     * 要搜索的消息类型，默认为null
     */
    public List<V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    /**
     * 限制消息的对方账号ID，默认为null
     */
    public List<String> getP2pAccountIds() {
        return p2pAccountIds;
    }

    /**
     * 发送者账号ID列表，在限制的会话中搜索包含这些人发送的消息，默认为null
     */
    public List<String> getSenderAccountIds() {
        return senderAccountIds;
    }

    /**
     * 搜索时指定的排序方式， 默认为按照时间降序
     */
    public V2NIMSortOrder getSortOrder() {
        // Substitutes the default for a stored null. For example, after withSortOrder(null) this
        // returns V2NIM_SORT_ORDER_DESC; any non-null order set on the builder is returned
        // unchanged.
        return sortOrder == null ? DEFAULT_SORT_ORDER : sortOrder;
    }

    /**
     * 限制消息的群ID，默认为null
     */
    public List<String> getTeamIds() {
        return teamIds;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null sortOrder or null lists appear as null in the log text,
        // not as their defaults.
        return "V2NIMMessageSearchParams{" +
            "keyword='" + keyword + '\'' +
            ", beginTime=" + beginTime +
            ", endTime=" + endTime +
            ", conversationLimit=" + conversationLimit +
            ", messageLimit=" + messageLimit +
            ", sortOrder=" + sortOrder +
            ", p2pAccountIds=" + p2pAccountIds +
            ", teamIds=" + teamIds +
            ", senderAccountIds=" + senderAccountIds +
            ", messageTypes=" + messageTypes +
            ", messageSubtypes=" + messageSubtypes +
            '}';
    }
}
