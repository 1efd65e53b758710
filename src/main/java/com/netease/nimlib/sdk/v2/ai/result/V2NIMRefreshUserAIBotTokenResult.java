package com.netease.nimlib.sdk.v2.ai.result;

import java.io.Serializable;

/**
 * 刷新机器人Token结果
 */
public interface V2NIMRefreshUserAIBotTokenResult extends Serializable {

    /**
     * Token
     *
     * @return String
     */
    String getToken();
}
