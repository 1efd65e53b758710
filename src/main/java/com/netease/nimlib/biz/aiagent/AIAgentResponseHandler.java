/*
 * Answers an AI agent request: on success, the response's field packet becomes the result;
 * otherwise the response is sent on with no result.
 */
package com.netease.nimlib.biz.aiagent;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.aiagent.StopPacket;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;

public class AIAgentResponseHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse tResponse) {
        if (!tResponse.isSuccess()) {
            sendResult(tResponse, null);
            return;
        }
        // The cast relies on successful responses routed here being StopPacket instances.
        StopPacket response = (StopPacket) tResponse;
        FriendInfoPacket resultPacket = response.getPacket();
        sendResult(tResponse, resultPacket);
    }
}
