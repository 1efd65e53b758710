/*
 * Describes a paged message query for one conversation, with a type filter, begin/end time window,
 * limit, anchor message and direction, plus two flags: strict mode, and whether only local storage
 * is searched. Both constructors are private, so callers start with builder(conversationId), chain
 * with* setters that change and return the builder, then call build(). build() passes every
 * builder field to the constructor unchanged, except that a null direction becomes descending.
 * Example: builder("c").build() yields times 0, limit 50, direction DESC, no anchor or type
 * filter, and both flags false.
 */
package com.netease.nimlib.sdk.v2.message.option;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

import java.io.Serializable;
import java.util.List;

public class V2NIMMessageListOption implements Serializable {
    private static final V2NIMMessageQueryDirection DEFAULT_DIRECTION = V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    private static final long DEFAULT_BEGIN_TIME = 0;
    private static final long DEFAULT_END_TIME = 0;
    private static final int DEFAULT_LIMIT = 50;
    private final V2NIMMessage anchorMessage;
    private final long beginTime;
    private final String conversationId;
    private final V2NIMMessageQueryDirection direction;
    private final long endTime;
    private final int limit;
    /**
     * Keeps the list reference the builder received; null means no type filter was given.
     */
    private final List<V2NIMMessageType> messageTypes;
    private final boolean onlyQueryLocal;
    private final boolean strictMode;

    private V2NIMMessageListOption(String conversationId, List<V2NIMMessageType> messageTypes, long beginTime, long endTime, int limit, V2NIMMessage anchorMessage, V2NIMMessageQueryDirection direction, boolean strictMode, boolean onlyQueryLocal) {
        this.conversationId = conversationId;
        this.messageTypes = messageTypes;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.anchorMessage = anchorMessage;
        // The builder's direction starts null, so this line supplies the DESC default when
        // withDirection is never called or is called with null.
        this.direction = direction == null ? DEFAULT_DIRECTION : direction;
        this.strictMode = strictMode;
        this.onlyQueryLocal = onlyQueryLocal;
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
        // Same null check as the constructor, so callers always get a non-null direction.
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

    public boolean isOnlyQueryLocal() {
        return this.onlyQueryLocal;
    }

    public boolean isStrictMode() {
        return this.strictMode;
    }

    private V2NIMMessageListOption() {
        // Private default equal to a fresh builder apart from its empty conversation id; both
        // flags are false.
        this("", null, 0L, 0L, 50, null, DEFAULT_DIRECTION, false, false);
    }

    public static final class V2NIMMessageListOptionBuilder {
        private V2NIMMessage anchorMessage;
        /**
         * Has no initializer, so it stays null unless withDirection is called; the option resolves
         * a null to DESC.
         */
        private V2NIMMessageQueryDirection direction;
        private final String conversationId;
        private List<V2NIMMessageType> messageTypes;
        /**
         * Not initialized explicitly, so Java's default false applies, the same as onlyQueryLocal.
         */
        private boolean strictMode;
        private boolean onlyQueryLocal = false;
        private long beginTime = 0;
        private long endTime = 0;
        /**
         * Stored unchecked; withLimit(-1) is passed through as -1.
         */
        private int limit = 50;

        private V2NIMMessageListOptionBuilder(String conversationId) {
            this.conversationId = conversationId;
        }

        public static V2NIMMessageListOptionBuilder builder(String conversationId) {
            return new V2NIMMessageListOptionBuilder(conversationId);
        }

        public V2NIMMessageListOption build() {
            // Argument order must follow the private constructor's signature; strictMode comes
            // before onlyQueryLocal, and swapping two booleans would compile without error.
            return new V2NIMMessageListOption(this.conversationId, this.messageTypes, this.beginTime, this.endTime, this.limit, this.anchorMessage, this.direction, this.strictMode, this.onlyQueryLocal);
        }

        public V2NIMMessageListOptionBuilder withAnchorMessage(V2NIMMessage anchorMessage) {
            this.anchorMessage = anchorMessage;
            return this;
        }

        public V2NIMMessageListOptionBuilder withBeginTime(long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public V2NIMMessageListOptionBuilder withDirection(V2NIMMessageQueryDirection direction) {
            this.direction = direction;
            return this;
        }

        public V2NIMMessageListOptionBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public V2NIMMessageListOptionBuilder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public V2NIMMessageListOptionBuilder withMessageTypes(List<V2NIMMessageType> messageTypes) {
            this.messageTypes = messageTypes;
            return this;
        }

        /**
         * true limits the query to local storage; the default false leaves that restriction off.
         */
        public V2NIMMessageListOptionBuilder withOnlyQueryLocal(boolean onlyQueryLocal) {
            this.onlyQueryLocal = onlyQueryLocal;
            return this;
        }

        public V2NIMMessageListOptionBuilder withStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }
    }
}
