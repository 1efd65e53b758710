/*
 * Reads one property packet from the body of service 37 command 5 replies and exposes it unchanged
 * through getProperty. When a header is set, it then logs the result code and the property.
 * Without a header the parse still succeeds but nothing is logged.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PacketReader;
import com.netease.nimlib.push.packet.pack.PacketUtils;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

@ServiceInfo(service = 37, command = "5")
public class BotInfoPacket extends BizResponse {

    private FriendInfoPacket property;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // Read before the header check, so the property is filled even when no header was set.
        this.property = PacketUtils.readProperty(reader);
        PacketHeader header = getHeader();
        if (header != null) {
            LogSwitch.I("************ UserAIAccountResponse begin ****************");
            LogSwitch.logProtocol(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.logProtocolProperty(header.getServiceId(), header.getCommandId(), "property", this.property);
            LogSwitch.I("************ UserAIAccountResponse end ****************");
        }
        return null;
    }

    public FriendInfoPacket getProperty() {
        return this.property;
    }
}
