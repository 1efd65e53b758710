/*
 * Answers AI bot requests that return a token: for V2 requests, action 1 wraps the token in a
 * CreateAIBotResult and action 6 wraps it in a RefreshAIBotTokenResult.
 */
package com.netease.nimlib.biz.aiagent;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.aiagent.BotQueryPacket;
import com.netease.nimlib.v2.aiprotocol.model.CreateAIBotResult;
import com.netease.nimlib.v2.aiprotocol.model.RefreshAIBotTokenResult;

public class AIBotQueryHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse tResponse) {

        if (!tResponse.isSuccess()) {
            sendResult(tResponse, null);
            return;
        }
        // Failures, non-V2 requests and unknown actions all end with a null result; when a request
        // is found, its V2 flag overrides the response's.
        BizRequest request = findRequest(tResponse);
        // 根据请求V2的状态来禁止或者放行V2操作
        boolean notUseV2 = request != null ? !request.needsV2() : !tResponse.needsV2();
        if (notUseV2) {
            // 非V2操作时
            sendResult(tResponse, null);
            return;
        }
        // 达到此处则均为V2操作

        BotQueryPacket response = (BotQueryPacket) tResponse;
        // The token is read once before branching and is passed on unchanged for either action.
        String token = response.getToken();

        // 按命令号区分创建与刷新令牌
        if (tResponse.getAction() == 1) {
            sendResult(tResponse, new CreateAIBotResult(token));
        } else if (tResponse.getAction() == 6) {
            sendResult(tResponse, new RefreshAIBotTokenResult(token));
        } else {
            // Any other action still completes the request, but without a token; for example,
            // action 2 yields null.
            sendResult(tResponse, null);
        }

    }
}
