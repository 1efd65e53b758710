/*
 * Decodes a single property record from the incoming packet and keeps it for callers through
 * getFriendInfo. When a header is attached, it also writes the record to the log between begin and
 * end banner lines, tagged with the header's serial, service and command ids.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketCodec;
import com.netease.nimlib.push.packet.c.PacketInput;

/**
 * Bound to service 4, command 31. unpack reads exactly one property record and no trailing fields.
 */
@ResponseInfo(service = 4, command = "31")
public class FriendApplicationResponse extends BizResponse {

    FriendInfoPacket friendInfo;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // The record is read first so that the logging below prints the decoded value.
        friendInfo = PacketCodec.readProperty(packetInput);
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ FriendAddApplicationNotify begin ****************");
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "property", friendInfo);
            LogSwitch.info("************ FriendAddApplicationNotify end ****************");
        }
        // Returns null instead of an input for further reading; the decoded record stays in
        // friendInfo.
        return null;
    }

    public FriendInfoPacket getFriendInfo() {
        return friendInfo;
    }
}
