package com.netease.nimlib.sdk.v2.topic.result;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;

import java.util.List;

/**
 * 话题列表结果
 */
public interface V2NIMTopicListResult {

    /**
     * 下一页的凭证
     */
    String getNextToken();

    /**
     * 话题列表
     */
    List<V2NIMTopic> getTopicList();

    /**
     * 是否还有更多
     */
    boolean hasMore();
}
