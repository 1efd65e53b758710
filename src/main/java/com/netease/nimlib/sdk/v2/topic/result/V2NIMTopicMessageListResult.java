package com.netease.nimlib.sdk.v2.topic.result;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

import java.util.List;

/**
 * 评论列表结果
 */
public interface V2NIMTopicMessageListResult {

    /**
     * 获取锚点消息
     */
    V2NIMMessage getAnchorMessage();

    /**
     * 获取回复列表
     */
    List<V2NIMMessage> getReplyList();

    /**
     * 是否还有更多
     */
    boolean hasMore();
}
