package com.netease.nimlib.sdk.v2.topic;

/**
 *
 * 话题
 */
public interface V2NIMTopic extends V2NIMTopicRefer {

    /**
     * 返回客户端消息id
     * @return 客户端消息id
     */
    String getMessageClientId();

    /**
     * 返回服务端消息id
     * @return 服务端消息id
     */
    String getMessageServerId();

    /**
     * 返回消息时间戳，ms
     * @return 消息时间戳，ms
     */
    long getMessageTime();

    /**
     * 返回服务端扩展字段
     * @return 服务端扩展字段
     */
    String getServerExtension();

    /**
     * 返回话题名称
     * @return 话题名称
     */
    String getTopicName();

    /**
     * 返回话题更新时间戳，ms
     * @return 话题更新时间戳，ms
     */
    long getUpdateTime();

}
