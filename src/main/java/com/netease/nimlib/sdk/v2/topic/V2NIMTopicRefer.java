package com.netease.nimlib.sdk.v2.topic;

import java.io.Serializable;

/**
 *
 * 话题基本引用信息
 */
public interface V2NIMTopicRefer extends Serializable {

    /**
     * 返回会话id
     * @return 会话id
     */
    String getConversationId();

    /**
     * 返回话题id
     * @return 话题id
     */
    long getTopicId();

    /**
     * 返回话题创建时间戳，ms
     * @return 创建时间戳，ms
     */
    long getCreateTime();


}
