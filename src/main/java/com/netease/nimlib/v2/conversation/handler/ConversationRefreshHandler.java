/*
 * Handles a fetched conversation. On success the returned conversation is inserted into the local
 * cache and then given to the caller as the reply. On failure the caller gets null and the cache
 * is unchanged.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.packet.conversation.GetConversationResponse;

public class ConversationRefreshHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        // 响应返回时，更新缓存并返回
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }
        GetConversationResponse v2Response = (GetConversationResponse) response;
        // 插入会话
        ConversationCacheHelper.getInstance().insertConversation(v2Response.getConversation());
        reply(response, v2Response.getConversation());
    }
}
