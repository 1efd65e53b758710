/*
 * Describes a paged query of one conversation's cloud messages: optional type filter, begin/end
 * time window, page limit, an anchor message and a direction. Instances come only from the nested
 * builder, because both constructors are private. Values flow builder → build() → private
 * constructor, which stores them unchanged, except that a null direction is replaced with
 * descending. Example: builder("c").build() gives beginTime 0, endTime 0, limit 50, direction
 * DESC, and null anchor and type list.
 */
package com.netease.nimlib.sdk.v2.message.option;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

import java.io.Serializable;
import java.util.List;

public class V2NIMCloudMessageListOption implements Serializable {
    private static final V2NIMMessageQueryDirection DEFAULT_DIRECTION = V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    private static final long DEFAULT_BEGIN_TIME = 0;
    private static final long DEFAULT_END_TIME = 0;
    private static final int DEFAULT_LIMIT = 50;
    /**
     * May be null; the option stores it as given, without checking it against the time window.
     */
    private final V2NIMMessage anchorMessage;
    private final long beginTime;
    private final String conversationId;
    private final V2NIMMessageQueryDirection direction;
    private final long endTime;
    private final int limit;
    /**
     * Stored as the same list reference the builder received; null when withMessageTypes was never
     * called.
     */
    private final List<V2NIMMessageType> messageTypes;

    private V2NIMCloudMessageListOption(String conversationId, List<V2NIMMessageType> messageTypes, long beginTime, long endTime, int limit, V2NIMMessage anchorMessage, V2NIMMessageQueryDirection direction) {
        this.conversationId = conversationId;
        this.messageTypes = messageTypes;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.anchorMessage = anchorMessage;
        // The builder starts with direction null, so this fallback is what makes the default
        // descending; withDirection(null) also ends up DESC.
        this.direction = direction == null ? DEFAULT_DIRECTION : direction;
    }

    public V2NIMMessage getAnchorMessage() {
        return this.anchorMessage;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public V2NIMMessageQueryDirection getDirection() {
        V2NIMMessageQueryDirection direction = this.direction;
        // Repeats the null fallback, so this getter returns DESC instead of null.
        return direction == null ? DEFAULT_DIRECTION : direction;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getLimit() {
        return this.limit;
    }

    public List<V2NIMMessageType> getMessageTypes() {
        return this.messageTypes;
    }

    private V2NIMCloudMessageListOption() {
        // Private default matching the builder: empty conversation id, no type filter, zero times,
        // limit 50, no anchor, descending.
        this("", null, 0L, 0L, 50, null, DEFAULT_DIRECTION);
    }

    public static final class V2NIMCloudMessageListOptionBuilder {
        private V2NIMMessage anchorMessage;
        /**
         * Has no initializer, so it stays null until withDirection is called; the option
         * constructor turns that null into DESC.
         */
        private V2NIMMessageQueryDirection direction;
        private final String conversationId;
        private List<V2NIMMessageType> messageTypes;
        private long beginTime = 0;
        private long endTime = 0;
        /**
         * Passed to the option as is, without any range check; withLimit(0) yields a limit of 0.
         */
        private int limit = 50;

        private V2NIMCloudMessageListOptionBuilder(String conversationId) {
            this.conversationId = conversationId;
        }

        public static V2NIMCloudMessageListOptionBuilder builder(String conversationId) {
            return new V2NIMCloudMessageListOptionBuilder(conversationId);
        }

        public V2NIMCloudMessageListOption build() {
            // Each call creates a new option from the builder's current fields; the builder stays
            // usable and further with* calls do not affect options already built.
            return new V2NIMCloudMessageListOption(this.conversationId, this.messageTypes, this.beginTime, this.endTime, this.limit, this.anchorMessage, this.direction);
        }

        public V2NIMCloudMessageListOptionBuilder withAnchorMessage(V2NIMMessage anchorMessage) {
            this.anchorMessage = anchorMessage;
            return this;
        }

        public V2NIMCloudMessageListOptionBuilder withBeginTime(long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public V2NIMCloudMessageListOptionBuilder withDirection(V2NIMMessageQueryDirection direction) {
            this.direction = direction;
            return this;
        }

        public V2NIMCloudMessageListOptionBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public V2NIMCloudMessageListOptionBuilder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public V2NIMCloudMessageListOptionBuilder withMessageTypes(List<V2NIMMessageType> messageTypes) {
            this.messageTypes = messageTypes;
            return this;
        }
    }
}
