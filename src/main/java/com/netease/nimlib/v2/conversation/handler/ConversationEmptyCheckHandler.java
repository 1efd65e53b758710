/*
 * Replies with null only when the response failed; a successful response gets no reply from this
 * handler.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;

public class ConversationEmptyCheckHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
        }
    }
}
