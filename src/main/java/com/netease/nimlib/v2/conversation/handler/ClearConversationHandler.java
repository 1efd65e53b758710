/*
 * Handles the reply to a clear-conversation request. A failed response is answered with null and
 * the cache is left alone. On success the cache clears the last message of the requested
 * conversation, using the result in the response. A change event is posted for any conversations
 * the cache returns, then the caller gets a null reply.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.event.ConversationNotificationCenter;
import com.netease.nimlib.v2.protocol.request.ClearConversationRequest;
import com.netease.nimlib.v2.protocol.response.ClearConversationResponse;

import java.util.List;

public class ClearConversationHandler extends BaseResponseHandler {

    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }
        ClearConversationRequest v2Request = (ClearConversationRequest) getRequest(response);
        ClearConversationResponse v2Response = (ClearConversationResponse) response;
        String conversationId = v2Request.getConversationId();
        // The conversation id comes from the request paired with this response; the response only
        // supplies the result handed to the cache.
        List<V2NIMConversation> conversationList = ConversationCacheHelper.getInstance().clearConversationLastMessage(conversationId, v2Response.getResult());
        if (CollectionUtils.isNotEmpty(conversationList)) {
            ConversationNotificationCenter.postConversationChanged(conversationList);
        }
        reply(response, null);
    }
}
