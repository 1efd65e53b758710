package com.netease.nimlib.sdk.v2.ai.result;

import java.io.Serializable;

/**
 * 创建机器人结果
 */
public interface V2NIMCreateUserAIBotResult extends Serializable {

    /**
     * Token
     *
     * @return String
     */
    String getToken();
}
