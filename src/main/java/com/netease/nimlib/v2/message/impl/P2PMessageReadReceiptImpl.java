/*
 * Immutable pair of a conversation id and a read receipt timestamp for a one-to-one conversation;
 * both values are stored as given and only exposed through getters and toString.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;

/**
 * 单聊消息已读回执实现
 */
public class P2PMessageReadReceiptImpl implements V2NIMP2PMessageReadReceipt {
    /**
     * 会话ID，代表某一个单聊会话
     */
    private final String conversationId;

    /**
     * 已读回执的时间戳
     */
    private final long timestamp;

    /**
     * 构造单聊消息已读回执信息
     *
     * @param conversationId 会话ID，代表某一个单聊会话。
     * @param timestamp 已读回执的时间戳。
     */
    public P2PMessageReadReceiptImpl(String conversationId, long timestamp) {
        // Neither value is validated: a null conversation id or a zero or negative timestamp is
        // kept as is.
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }

    /**
     * 获取会话ID
     *
     * @return 返回表示单聊会话的会话ID。
     */
    @Override
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 获取时间戳
     *
     * @return 返回已读回执的时间戳。
     */
    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 返回对象的字符串表示。
     *
     * @return 对象的字符串表示。
     */
    @Override
    public String toString() {
        return "V2NIMP2PMessageReadReceiptImpl{" +
                "conversationId='" + conversationId + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
