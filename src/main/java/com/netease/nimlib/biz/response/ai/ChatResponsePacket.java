/*
 * Reply for service 6 command 35 with no body fields read. Parse only logs the header's result
 * code when a header is present, and status is available through the BizResponse getters.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;

/**
 * AIAgentChatResponse响应包
 */
@ServiceInfo(service = 6, command = "35")
public class ChatResponsePacket extends BizResponse {
    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The reader is left untouched, since this reply type stores nothing from its body.
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ AIAgentChatResponse begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.I("************ AIAgentChatResponse end ****************");
        }
        return null;
    }
}
