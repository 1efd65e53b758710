package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

import java.util.List;

/**
 * 消息列表
 */
public interface V2NIMMessageListResult {
    /**
     * 锚点消息
     *
     * @return 可能为null
     */
    V2NIMMessage getAnchorMessage();

    /**
     * 消息列表
     *
     * @return 可能为null
     */
    List<V2NIMMessage> getMessages();

    /**
     * 是否更多
     */
    boolean hasMore();
}
