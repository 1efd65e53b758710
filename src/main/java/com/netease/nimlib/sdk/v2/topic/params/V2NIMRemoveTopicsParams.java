/*
 * Wraps the list of topics to delete in one call and validates it. The list is stored as given and
 * returned unchanged by the getter. isValidWithErrorMsg requires a non-empty list whose entries
 * are all non-null, each with a conversation id and a positive topic id, and all sharing one
 * conversation id. It returns the first failure or null.
 */
package com.netease.nimlib.sdk.v2.topic.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;

import java.util.List;

/**
 * 删除话题参数
 */
public class V2NIMRemoveTopicsParams {

    /**
     * v2NIMTopic 话题列表
     */
    private final List<V2NIMTopic> topicList;


    /**
     * 删除话题参数
     *
     * @param topicList v2NIMTopic 话题列表
     */
    public V2NIMRemoveTopicsParams(List<V2NIMTopic> topicList) {
        this.topicList = topicList;
    }


    /**
     * 获取话题列表
     * @return 话题列表
     */
    public List<V2NIMTopic> getTopicList() {
        return topicList;
    }

    public boolean isValid() {
        return isValidWithErrorMsg() == null;
    }

    public String isValidWithErrorMsg() {
        if (topicList == null || topicList.isEmpty()) {
            return "topicList is empty";
        }
        // Holds the first entry's conversation id; each later entry must match it, so topics from
        // two different conversations in one list fail.
        String conversationId = null;
        for (V2NIMTopicRefer topicRefer : topicList) {
            if (topicRefer == null) {
                return "topicList contains null topic";
            }
            if (TextUtils.isEmpty(topicRefer.getConversationId())) {
                return "topic conversationId is empty";
            }
            if (topicRefer.getTopicId() <= 0) {
                return "topicId must be greater than 0";
            }
            if (conversationId == null) {
                conversationId = topicRefer.getConversationId();
            } else {
                if (!TextUtils.equals(conversationId, topicRefer.getConversationId())) {
                    return "only topics in the same conversation can be removed together";
                }
            }
        }
        return null;
    }
}
