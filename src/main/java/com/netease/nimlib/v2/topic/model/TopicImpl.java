/*
 * Immutable V2NIMTopic built by TopicUtils.parseTopic. It keeps the message anchor's server id as
 * a number and the topic's unparsed extension string. Identity rests only on conversation id,
 * topic id and create time, so topics compare equal to any V2NIMTopicRefer with those same three
 * values.
 */
package com.netease.nimlib.v2.topic.model;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;

import java.util.Objects;

public class TopicImpl implements V2NIMTopic {
    private final String conversationId;
    private final String topicName;
    private final String messageClientId;
    private final long messageServerId;
    private final long messageTime;
    private final String serverExtension;
    private final long topicId;
    private final long createTime;
    private final long updateTime;
    private final String rawJson;

    public TopicImpl(String conversationId, long topicId, String topicName,
                     int topicAccId, String messageClientId, long messageServerId, long messageTime,
                     String serverExtension, long createTime, long updateTime, String rawJson) {
        this.conversationId = conversationId;
        this.topicId = topicId;
        this.topicName = topicName;
        this.messageClientId = messageClientId;
        this.messageServerId = messageServerId;
        this.messageTime = messageTime;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.rawJson = rawJson;
    }

    /**
     * Numeric form of the anchor's server id, where 0 means no anchor. getMessageServerId gives
     * the string form.
     */
    public long getServerIdNumber() {
        return messageServerId;
    }

    /**
     * The extension string exactly as it arrived in the packet, before being parsed into name and
     * anchor fields.
     */
    public String getRawJson() {
        return rawJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof V2NIMTopicRefer)) return false;
        V2NIMTopicRefer refer = (V2NIMTopicRefer) o;
        return topicId == refer.getTopicId()
                && createTime == refer.getCreateTime()
                && Objects.equals(conversationId, refer.getConversationId());
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    @Override
    public String getMessageServerId() {
        // 0 is shown as "", for example 123 gives "123" and 0 gives "".
        // TopicUtils.buildServerExtension writes this string back unchanged.
        return messageServerId == 0 ? "" : String.valueOf(messageServerId);
    }

    @Override
    public long getMessageTime() {
        return messageTime;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public long getTopicId() {
        return topicId;
    }

    @Override
    public String getTopicName() {
        return topicName;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal topics and refers land in
        // the same hash bucket.
        return Objects.hash(conversationId, topicId, createTime);
    }

    @Override
    public String toString() {
        return "V2NIMTopic{" +
                "conversationId='" + conversationId + '\'' +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", messageClientId='" + messageClientId + '\'' +
                ", messageServerId=" + messageServerId +
                ", messageTime=" + messageTime +
                ", serverExtension='" + serverExtension + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
