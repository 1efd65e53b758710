/*
 * Collects the fields of a message reference and turns them into a MessageReferImpl in build().
 * Setters can be called in any order and each returns the builder. Any field never set reaches
 * build() as null, or as 0 for the server id and create time.
 */
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.message.impl.MessageReferImpl;

public class V2NIMMessageReferBuilder {

    private String senderId;

    private String receiverId;

    private String messageClientId;

    /**
     * Held as a long even though withMessageServerId takes a string, which is parsed on the way
     * in.
     */
    private long messageServerId;

    private V2NIMConversationType conversationType;

    private String sessionId;

    private long createTime;

    private V2NIMMessageReferBuilder() {}

    public static V2NIMMessageReferBuilder builder() {
        return new V2NIMMessageReferBuilder();
    }

    public V2NIMMessageRefer build() {
        return new MessageReferImpl(senderId, receiverId, messageClientId,
                messageServerId, conversationType, sessionId, createTime);
    }

    /**
     * 设置消息会话ID，无法解析出目标ID时直接使用传入值
     * @param conversationId 消息会话ID
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withConversationId(String conversationId) {
        // The stored sessionId is the target id extracted from the conversation id, not the
        // conversation id itself. The conversation type is not derived from it here, so
        // withConversationType must be called separately to set it.
        this.sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        if (this.sessionId == null) {
            this.sessionId = conversationId;
        }
        return this;
    }

    /**
     * 设置消息会话类型
     * @param conversationType 消息会话类型
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withConversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
        return this;
    }

    /**
     * 设置消息创建时间
     * @param createTime 消息创建时间
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * 设置消息客户端ID
     * @param messageClientId 消息客户端ID
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withMessageClientId(String messageClientId) {
        this.messageClientId = messageClientId;
        return this;
    }

    /**
     * 设置消息服务端ID
     * @param messageServerId 消息服务端ID
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withMessageServerId(String messageServerId) {
        // StringUtils.parseLong is given 0L as its fallback value, which is also the field's value
        // when this setter is never called.
        this.messageServerId = StringUtils.parseLong(messageServerId, 0L);
        return this;
    }

    /**
     * 设置收件人ID
     * @param receiverId 收件人ID
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withReceiverId(String receiverId) {
        this.receiverId = receiverId;
        return this;
    }

    /**
     * 设置发送人ID
     * @param senderId 发送人ID
     * @return V2NIMMessageReferBuilder
     */
    public V2NIMMessageReferBuilder withSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

}
