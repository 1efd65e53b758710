/*
 * Mutable parameters for inserting a message: the target conversation ID, the sender ID, the
 * creation time and whether the conversation's last message should be updated. Both the
 * no-argument constructor and the nested builder start from createTime 0 and
 * lastMessageUpdateEnabled true, so unset values match between the two ways of building. Neither
 * the setters nor the builder check their values, and the IDs may stay null.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * 消息插入参数
 */

public class V2NIMMessageInsertParams {

    /**
     * 会话 id
     */
    private String conversationId;

    /**
     * 消息发送者 id
     */
    private String senderId;

    /**
     * 插入时间
     */
    private long createTime;

    /**
     * 是否更新会话最后一条消息，默认为 true
     */
    private boolean lastMessageUpdateEnabled;

    /**
     * conversationId and senderId are left null here.
     */
    public V2NIMMessageInsertParams() {
        this.createTime = 0;
        this.lastMessageUpdateEnabled = true;
    }

    /**
     * Stores all four values exactly as given, with no checks.
     */
    public V2NIMMessageInsertParams(String conversationId, String senderId, long createTime, boolean lastMessageUpdateEnabled) {
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.createTime = createTime;
        this.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public boolean isLastMessageUpdateEnabled() {
        return lastMessageUpdateEnabled;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastMessageUpdateEnabled(boolean lastMessageUpdateEnabled) {
        this.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * 消息插入参数构造器
     */
    public static class V2NIMMessageInsertParamsBuilder {

        private String conversationId;

        private String senderId;

        private long createTime;

        private boolean lastMessageUpdateEnabled;

        /**
         * These defaults repeat those of the no-argument constructor, so an untouched builder
         * produces the same values; changing one set without the other would make the two paths
         * disagree.
         */
        private V2NIMMessageInsertParamsBuilder() {
            this.createTime = 0;
            this.lastMessageUpdateEnabled = true;
        }

        public static V2NIMMessageInsertParamsBuilder builder() {
            return new V2NIMMessageInsertParamsBuilder();
        }

        /**
         * Each call creates a new object from the builder's current values, so the builder can be
         * reused or changed after building.
         */
        public V2NIMMessageInsertParams build() {
            return new V2NIMMessageInsertParams(
                    conversationId,
                    senderId,
                    createTime,
                    lastMessageUpdateEnabled
            );
        }

        public V2NIMMessageInsertParamsBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public V2NIMMessageInsertParamsBuilder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public V2NIMMessageInsertParamsBuilder withLastMessageUpdateEnabled(boolean lastMessageUpdateEnabled) {
            this.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
            return this;
        }

        public V2NIMMessageInsertParamsBuilder withSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }
    }

}
