package com.netease.nimlib.sdk.v2.topic;

import java.util.List;

/**
 *
 * 话题监听器
 */
public interface V2NIMTopicListener {

    /**
     * 话题创建回调
     *
     * @param topic 话题
     */
    void onTopicAdded(V2NIMTopic topic);

    /**
     * 话题更新回调
     *
     * @param topic 话题
     */
    void onTopicUpdated(V2NIMTopic topic);

    /**
     * 话题删除回调
     *
     * @param topicList 话题列表
     */
    void onTopicsRemoved(List<V2NIMTopicRefer> topicList);

}
