/*
 * Represents one page of user AI bots. hasMore reports whether another page exists, and nextToken
 * is the cursor for requesting it.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMGetUserAIBotListResult;

import java.util.List;

public class GetAIBotListResult implements V2NIMGetUserAIBotListResult {
    private final List<V2NIMUserAIBot> bots;
    private final boolean hasMore;
    private final String nextToken;

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getBots.
     */
    public GetAIBotListResult(List<V2NIMUserAIBot> bots, boolean hasMore, String nextToken) {
        this.bots = bots;
        this.hasMore = hasMore;
        this.nextToken = nextToken;
    }

    @Override
    public List<V2NIMUserAIBot> getBots() {
        return bots;
    }

    @Override
    public String getNextToken() {
        return nextToken;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
