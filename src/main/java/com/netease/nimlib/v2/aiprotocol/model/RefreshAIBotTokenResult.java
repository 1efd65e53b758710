/*
 * Holds the new token produced by refreshing a user AI bot's token and exposes it through
 * V2NIMRefreshUserAIBotTokenResult.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMRefreshUserAIBotTokenResult;

public class RefreshAIBotTokenResult implements V2NIMRefreshUserAIBotTokenResult {

    private final String token;

    public RefreshAIBotTokenResult(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }
}
