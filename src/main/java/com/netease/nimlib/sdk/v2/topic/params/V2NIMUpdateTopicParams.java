/*
 * Describes a change to an existing topic: the topic to change plus a new name and a new server
 * extension, each optional. The constructor stores the values unchecked. isValidWithErrorMsg
 * checks that the topic is identified, that at least one change is given, and that the name fits
 * the length limit, returning the first failure or null.
 */
package com.netease.nimlib.sdk.v2.topic.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;

/**
 * 更新话题参数
 */
public class V2NIMUpdateTopicParams {

    /**
     * 话题名称最大长度
     */
    private static final int MAX_TOPIC_NAME_LENGTH = 128;

    /**
     * 更新话题参数
     *
     * @param topic v2NIMTopic 话题
     * @param topicName        [optional] 话题名称
     * @param serverExtension  [optional] 话题服务端扩展字段
     */
    public V2NIMUpdateTopicParams(V2NIMTopic topic, String topicName, String serverExtension) {
        this.topic = topic;
        this.topicName = topicName;
        this.serverExtension = serverExtension;
    }

    /**
     * 话题名称
     */
    private final String topicName;

    /**
     * 话题
     */
    private final V2NIMTopic topic;

    /**
     * 话题服务端扩展字段
     */
    private final String serverExtension;

    /**
     * 获取话题服务端扩展字段
     * @return 话题服务端扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 获取话题
     * @return 话题
     */
    public V2NIMTopic getTopic() {
        return topic;
    }

    /**
     * 获取话题名称
     * @return 话题名称
     */

    public String getTopicName() {
        return topicName;
    }


    public boolean isValid() {
        return isValidWithErrorMsg() == null;
    }

    public String isValidWithErrorMsg() {
        if (topic == null) {
            return "topic is null";
        }
        if (TextUtils.isEmpty(topic.getConversationId())) {
            return "topic conversationId is empty";
        }
        if (topic.getTopicId() <= 0) {
            return "topicId must be greater than 0";
        }
        if (topic.getCreateTime() <= 0) {
            return "topic createTime must be greater than 0";
        }
        // A null field counts as not given, so at least one of the two must be non-null; an empty
        // string counts as given, so a serverExtension of "" alone passes.
        if (topicName == null && serverExtension == null) {
            return "topicName and serverExtension cannot both be null";
        }
        if (topicName != null) {
            // Length is counted in chars, so a 128-char name passes and a 129-char name fails.
            if (topicName.length() > MAX_TOPIC_NAME_LENGTH) {
                return "topicName length must be less than or equal to " + MAX_TOPIC_NAME_LENGTH;
            }
        }
        return null;
    }
}
