/*
 * Makes a successful query that returned no items fail before replying. Callers then see a
 * request-failed error code instead of an empty success.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.protocol.response.ConversationQueryResponse;

public class ConversationQueryEmptyHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        ConversationQueryResponse v2Response = (ConversationQueryResponse) response;
        // A null list and an empty list are treated alike, and the reply payload is null in every
        // case.
        if (v2Response.isSuccess() && (v2Response.getResultList() == null || v2Response.getResultList().isEmpty())) {
            response.getHeader().setResCode(V2NIMErrorCode.V2NIM_ERROR_CODE_REQUEST_FAILED.getCode());
        }
        reply(response, null);
    }
}
