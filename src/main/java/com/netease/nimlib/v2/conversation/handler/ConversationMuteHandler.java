/*
 * Passes a mute response on to the caller. A failure gets a null reply; a success gets the result
 * object the response itself carries.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.v2.protocol.response.ConversationMuteResponse;

public class ConversationMuteHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }

        ConversationMuteResponse v2Response = (ConversationMuteResponse) response;
        reply(response, v2Response.getResult());
    }
}
