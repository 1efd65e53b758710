/*
 * Immutable read receipt for one message in a team conversation. The message is identified by
 * conversation id plus both its server and client ids, alongside read and unread counts and the
 * account that read it most recently. All values are fixed by the constructor and exposed
 * unchanged through getters and toString.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;

/**
 * Team消息已读回执，用于代表某一个群聊会话某一条消息的已读回执信息
 *
 */
public class TeamMessageReadReceiptImpl implements V2NIMTeamMessageReadReceipt {
    /**
     * 会话ID，代表某一个群聊会话
     */
    private final String conversationId;

    /**
     * 消息服务器ID
     */
    private final String messageServerId;

    /**
     * 消息客户端ID
     */
    private final String messageClientId;

    /**
     * 该消息的已读数量
     */
    private final int readCount;

    /**
     * 该消息的未读数量
     */
    private final int unreadCount;

    /**
     * 最新的已读回执对应的userId
     */
    private final String latestReadAccount;

    /**
     * 构造群聊消息已读回执信息
     *
     * @param conversationId        会话ID，代表某一个群聊会话。
     * @param messageServerId       消息服务器ID。
     * @param messageClientId       消息客户端ID。
     * @param readCount             该消息的已读数量。
     * @param unreadCount           该消息的未读数量。
     * @param latestReadAccount     最新的已读回执对应的userId。
     */
    public TeamMessageReadReceiptImpl(String conversationId, String messageServerId, String messageClientId, int readCount, int unreadCount, String latestReadAccount) {
        // Nothing is checked: counts need not be non-negative or add up to any total, and any of
        // the strings may be null.
        this.conversationId = conversationId;
        this.messageServerId = messageServerId;
        this.messageClientId = messageClientId;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
        this.latestReadAccount = latestReadAccount;
    }

    /**
     * 获取会话ID
     *
     * @return 返回该群聊消息的会话ID。
     */
    @Override
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 获取最新已读回执对应的userId
     *
     * @return 返回最新的已读回执对应的userId。
     */
    @Override
    public String getLatestReadAccount() {
        return latestReadAccount;
    }

    /**
     * 获取消息客户端ID
     *
     * @return 返回该群聊消息的客户端ID。
     */
    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    /**
     * 获取消息服务端ID
     *
     * @return 返回该群聊消息的服务端ID。
     */
    @Override
    public String getMessageServerId() {
        // The server id stays a string here, unlike MessageReferImpl, which stores it as a long
        // with 0 meaning none.
        return messageServerId;
    }

    /**
     * 获取消息已读数量
     *
     * @return 返回该群聊消息的已读数量。
     */
    @Override
    public int getReadCount() {
        return readCount;
    }

    /**
     * 获取消息未读数量
     *
     * @return 返回该群聊消息的未读数量。
     */
    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * 返回对象的字符串表示。
     *
     * @return 对象的字符串表示。
     */
    @Override
    public String toString() {
        // Every field is printed, with string values in single quotes and the two counts as plain
        // numbers, e.g. readCount=3, unreadCount=5.
        return "V2NIMTeamMessageReadReceiptImpl{" +
                "conversationId='" + conversationId + '\'' +
                ", messageServerId='" + messageServerId + '\'' +
                ", messageClientId='" + messageClientId + '\'' +
                ", readCount=" + readCount +
                ", unreadCount=" + unreadCount +
                ", latestReadAccount='" + latestReadAccount + '\'' +
                '}';
    }
}
