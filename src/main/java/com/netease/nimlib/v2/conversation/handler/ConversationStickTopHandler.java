/*
 * Passes a stick-top response on. It replies with null when the server reports failure and
 * otherwise with the result stored on the response object.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.v2.protocol.response.ConversationStickTopResponse;

public class ConversationStickTopHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }

        ConversationStickTopResponse v2Response = (ConversationStickTopResponse) response;
        reply(response, v2Response.getResult());
    }
}
