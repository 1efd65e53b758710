/*
 * Holds the token returned when a user AI bot is created and exposes it through
 * V2NIMCreateUserAIBotResult.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult;

public class CreateAIBotResult implements V2NIMCreateUserAIBotResult {

    private final String token;

    public CreateAIBotResult(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }
}
