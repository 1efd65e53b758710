/*
 * Decodes two lists of property records followed by a long timestamp, and exposes all three
 * through getters. The order on the wire is fixed: first the delete list, then the clear list,
 * then the timestamp. When a header is present, each value is logged with the header's serial,
 * service and command ids between banner lines.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketCodec;
import com.netease.nimlib.push.packet.c.PacketInput;

import java.util.List;

/**
 * Bound to service 4, command 40.
 */
@ResponseInfo(service = 4, command = "40")
public class FriendApplicationSyncResponse extends BizResponse {

    List<FriendInfoPacket> deleteProperties;

    List<FriendInfoPacket> clearProperties;

    long timestamp;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // These three reads must follow the packet layout. Swapping the two list reads would put
        // each list in the wrong field. Reading the timestamp earlier would take its bytes from
        // the middle of a list.
        deleteProperties = PacketCodec.readPropertyList(packetInput);
        clearProperties = PacketCodec.readPropertyList(packetInput);
        timestamp = packetInput.readLong();

        // Logging runs only after all three reads, so the log shows exactly what was parsed. A
        // missing header skips logging but keeps the decoded values.
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ SyncDeleteAndClearFriendApplicationListResponse begin ****************");
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "deleteProperties", deleteProperties);
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "clearProperties", clearProperties);
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "timestamp = " + timestamp);
            LogSwitch.info("************ SyncDeleteAndClearFriendApplicationListResponse end ****************");
        }

        // Returns null; results are read through the getters below.
        return null;
    }

    public List<FriendInfoPacket> getClearProperties() {
        return clearProperties;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<FriendInfoPacket> getDeleteProperties() {
        return deleteProperties;
    }

}
