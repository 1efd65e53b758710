/*
 * Reads one property packet from service 4 command 26 notifications and exposes it unchanged
 * through getProperty. When a header is set, it logs the result code and the full property.
 * Without a header the property is still stored but nothing is logged.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;
import com.netease.nimlib.push.packet.pack.PacketUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

/**
 * AIAgentChatNotify响应包
 */
@ServiceInfo(service = 4, command = "26")
public class ChatNotifyPacket extends BizResponse {

    private FriendInfoPacket property;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // Filled before the header check, so a missing header does not stop the property from
        // being stored.
        this.property = PacketUtils.readProperty(reader);
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ AIAgentChatNotify begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.logProtocolProperty(header.getServiceId(), header.getCommandId(), "property", this.property);
            LogSwitch.I("************ AIAgentChatNotify end ****************");
        }
        return null;
    }

    public FriendInfoPacket getProperty() {
        return this.property;
    }
}
