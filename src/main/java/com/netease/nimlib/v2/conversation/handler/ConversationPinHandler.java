/*
 * Passes a pin response on to the caller. It replies with null on failure and with the response's
 * own result object on success, without touching any cache.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.v2.protocol.response.ConversationPinResponse;

public class ConversationPinHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }

        ConversationPinResponse v2Response = (ConversationPinResponse) response;
        reply(response, v2Response.getResult());
    }
}
