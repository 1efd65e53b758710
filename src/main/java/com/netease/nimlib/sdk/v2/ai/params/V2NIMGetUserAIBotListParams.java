/*
 * Paging input for listing user AI bots: a maximum count that defaults to 100, and a page token.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import java.io.Serializable;

/**
 * V2 AI Chat Bot 列表查询参数
 */
public class V2NIMGetUserAIBotListParams implements Serializable {
    /**
     * 查询数量上限
     */

    private int limit = 100;

    /**
     * 分页查询标记，即换页符
     */

    private String pageToken;

    public int getLimit() {
        return limit;
    }

    public String getPageToken() {
        return pageToken;
    }

    public boolean isValid() {
        // Zero counts as valid and only negative values fail. pageToken is not checked, so null is
        // accepted.
        return limit >= 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
