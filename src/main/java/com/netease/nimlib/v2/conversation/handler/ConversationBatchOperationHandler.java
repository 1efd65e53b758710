/*
 * Completes a batch conversation operation. On failure it replies with null. On success the reply
 * is whatever the cache helper builds from the request's conversation ids and the server's
 * per-conversation results.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.protocol.request.ConversationBatchRequest;
import com.netease.nimlib.v2.protocol.response.ConversationBatchResponse;

import java.util.List;

public class ConversationBatchOperationHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }
        ConversationBatchRequest v2Request = (ConversationBatchRequest) getRequest(response);
        ConversationBatchResponse v2Response = (ConversationBatchResponse) response;
        List<String> conversationIds = v2Request.getConversationIds();
        List<V2NIMConversationOperationResult> conversationResultList = v2Response.getResults();
        // Both lists are passed together, so the cache lookup sees each requested id alongside the
        // results the server returned.
        reply(response, ConversationCacheHelper.getInstance().getConversationsByIds(conversationIds, conversationResultList));
    }
}
