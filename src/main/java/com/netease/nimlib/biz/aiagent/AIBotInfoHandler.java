/*
 * Answers an AI bot info query: failures and non-V2 requests get no result, while V2 requests get
 * the packet converted to a bot by AiProtocolTransfer.
 */
package com.netease.nimlib.biz.aiagent;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.aiagent.BotInfoPacket;
import com.netease.nimlib.v2.aiprotocol.AiProtocolTransfer;

/**
 * 查询AI机器人信息
 */
public class AIBotInfoHandler extends BaseResponseHandler {


    @Override
    public void handle(BizResponse tResponse) {

        if (!tResponse.isSuccess()) {
            sendResult(tResponse, null);
            return;
        }
        // The matching request's V2 flag wins; the response's own flag is only a fallback when no
        // request is found.
        BizRequest request = findRequest(tResponse);
        // 根据请求V2的状态来禁止或者放行V2操作
        boolean useV2 = request != null ? request.needsV2() : tResponse.needsV2();
        BotInfoPacket packet = (BotInfoPacket) tResponse;
        if (useV2) {
            sendResult(tResponse, AiProtocolTransfer.parseUserAIBot(packet.getPacket()));
        } else {
            sendResult(tResponse, null);
        }

    }
}
