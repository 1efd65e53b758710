/*
 * Answers an AI bot list query. For V2 requests, each field packet is converted to a bot, and the
 * bots are wrapped with the has-more flag and next token into a GetAIBotListResult; failures and
 * non-V2 requests get no result.
 */
package com.netease.nimlib.biz.aiagent;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.aiagent.BotListPacket;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;
import com.netease.nimlib.v2.aiprotocol.AiProtocolTransfer;
import com.netease.nimlib.v2.aiprotocol.model.GetAIBotListResult;
import com.netease.nimlib.v2.aiprotocol.model.UserAIBot;

import java.util.ArrayList;
import java.util.List;

public class AIBotListHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse tResponse) {

        if (!tResponse.isSuccess()) {
            sendResult(tResponse, null);
            return;
        }
        // The request's V2 flag takes priority; the response's flag is used only when no matching
        // request exists.
        BizRequest request = findRequest(tResponse);
        // 根据请求V2的状态来禁止或者放行V2操作
        boolean useV2 = request != null ? request.needsV2() : tResponse.needsV2();
        BotListPacket packet = (BotListPacket) tResponse;
        if (useV2) {
            ArrayList<V2NIMUserAIBot> userAIBotList = new ArrayList<>();
            List<FriendInfoPacket> packetList = packet.getPackets();
            // Entries that AiProtocolTransfer returns as null are skipped, so three packets with
            // one unparsable give a list of two; no packets give an empty list.
            for (FriendInfoPacket friendInfoPacket : packetList) {
                UserAIBot userAIBot = AiProtocolTransfer.parseUserAIBot(friendInfoPacket);
                if (userAIBot != null) {
                    userAIBotList.add(userAIBot);
                }
            }
            sendResult(tResponse, new GetAIBotListResult(userAIBotList, packet.getHasMore(), packet.getNextToken()));
        } else {
            // 非V2操作时
            sendResult(tResponse, null);
        }
    }
}
