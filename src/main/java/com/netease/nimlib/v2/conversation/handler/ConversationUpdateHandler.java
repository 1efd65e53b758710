/*
 * Passes a conversation update response on. A failure is answered with null and a success with the
 * result the response carries; no cache is changed here.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.v2.protocol.response.ConversationUpdateResponse;

public class ConversationUpdateHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }
        ConversationUpdateResponse v2Response = (ConversationUpdateResponse) response;
        reply(response, v2Response.getResult());
    }
}
