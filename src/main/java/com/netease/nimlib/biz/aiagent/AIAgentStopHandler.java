/*
 * Completes an AI agent stop request by passing the response to sendResult with no result, success
 * or not.
 */
package com.netease.nimlib.biz.aiagent;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;

public class AIAgentStopHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse tResponse) {
        sendResult(tResponse, null);
    }
}
