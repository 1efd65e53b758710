/*
 * Handles the AI agent chat reply without reading any body fields. When a header is present, it
 * only logs the result code between banner lines.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * AI 聊天响应
 */
@BizInfo(serviceType = 29, version = "35")
public class AiAgentChatResponse extends BizResponse {

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2AiAgentChatResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logLine("************ V2AiAgentChatResponse end ****************");
        }
        // Nothing is popped from buffer in this method.
        return null;
    }
}
