/*
 * Bundles the ordinary message-send settings with the settings used to create a topic, so one
 * object can be passed when a topic is created together with its message. Both parts are stored as
 * given, with no defaults and no checks, so either may be null.
 */
package com.netease.nimlib.sdk.v2.topic.params;

import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;

/**
 * 发送话题消息配置
 */
public class V2NIMSendTopicMessageParams {

    /**
     * 发送话题消息参数
     */
    private final V2NIMSendMessageParams sendMessageParams;


    /**
     * 创建话题参数
     */
    private final V2NIMCreateTopicParams createTopicParams;

    /**
     * 发送话题消息配置
     *
     * @param sendMessageParams   发送话题消息参数
     * @param createTopicParams   创建话题参数
     */
    public V2NIMSendTopicMessageParams(V2NIMSendMessageParams sendMessageParams,
                                       V2NIMCreateTopicParams createTopicParams) {
        this.sendMessageParams = sendMessageParams;
        this.createTopicParams = createTopicParams;
    }

    /**
     * 获取创建话题参数
     * @return 创建话题参数
     */
    public V2NIMCreateTopicParams getCreateTopicParams() {
        return createTopicParams;
    }

    /**
     * 获取发送话题消息参数
     * @return 发送话题消息参数
     */

    public V2NIMSendMessageParams getSendMessageParams() {
        return sendMessageParams;
    }
}
