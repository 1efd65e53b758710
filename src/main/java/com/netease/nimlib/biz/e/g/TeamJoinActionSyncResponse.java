/*
 * Decodes two lists of property records and a trailing long timestamp, and exposes each through a
 * getter. The layout is fixed: first the delete list, then the clear list, then the timestamp.
 * When a header is present, all three are logged with the header's serial, service and command
 * ids.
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
 * Bound to service 4, command 39.
 */
@ResponseInfo(service = 4, command = "39")
public class TeamJoinActionSyncResponse extends BizResponse {

    List<FriendInfoPacket> deleteProperties;

    List<FriendInfoPacket> clearProperties;

    long timestamp;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // These three reads must follow the packet order. Swapping the two list reads would put
        // each list in the wrong field, and an early timestamp read would take bytes from a list.
        deleteProperties = PacketCodec.readPropertyList(packetInput);
        clearProperties = PacketCodec.readPropertyList(packetInput);
        timestamp = packetInput.readLong();

        // A missing header only skips the log. The decoded values are still kept.
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ SyncDeleteAndClearTeamJoinActionListResponse begin ****************");
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "deleteProperties", deleteProperties);
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "clearProperties", clearProperties);
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "timestamp = " + timestamp);
            LogSwitch.info("************ SyncDeleteAndClearTeamJoinActionListResponse end ****************");
        }

        // Returns null; callers read the results through the getters.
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
