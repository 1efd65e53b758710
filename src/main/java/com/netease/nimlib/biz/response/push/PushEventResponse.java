/*
 * Decodes a single pushed event (command 2 on services 14 and 19) as one property packet. The
 * packet is logged when a header is present and exposed through getProperty. Unlike
 * BatchPushEventResponse, the body is read without first checking that it has bytes.
 */
package com.netease.nimlib.biz.response.push;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.PacketLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 推送事件Response（单个）
 */
@ResponseCommand(serviceIds = {14, 19}, commandIds = "2")
public class PushEventResponse extends BizResponse {

    // Null until unpackBody has run.
    private FriendInfoPacket property;


    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        // The whole body is taken as one property packet, and nothing is read after it.
        property = PackHelper.readProperty(in);
        PacketHeader packet = getHeader();
        if (packet != null) {
            PacketLogger.logLine("************ PushEventResponse begin ****************");
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "property", property);
            PacketLogger.logLine("************ PushEventResponse end ****************");
        }
        return null;
    }

    public FriendInfoPacket getProperty() {
        return property;
    }
}
