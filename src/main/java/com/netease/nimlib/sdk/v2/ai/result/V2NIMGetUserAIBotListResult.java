package com.netease.nimlib.sdk.v2.ai.result;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;

import java.io.Serializable;
import java.util.List;

/**
 * 获取机器人列表结果
 */
public interface V2NIMGetUserAIBotListResult extends Serializable {

    /**
     * 机器人列表信息
     *
     * @return List<V2NIMUserAIBot>
     */
    List<V2NIMUserAIBot> getBots();

    /**
     * 下一轮的凭证
     *
     * @return String
     */
    String getNextToken();

    /**
     * 是否还有更多数据
     *
     * @return boolean
     */
    boolean hasMore();
}
