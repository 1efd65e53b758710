/*
 * Decodes a count-prefixed list of property records followed by a long time tag. When a header is
 * present, it logs both with the header's serial, service and command ids. No sorting is applied,
 * so getProperties returns packet order.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketInput;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * Bound to service 4, command 38.
 */
@ResponseInfo(service = 4, command = "38")
public class TeamJoinActionListResponse extends BizResponse {

    List<FriendInfoPacket> properties;

    private long timeTag;

    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception {
        // A count of zero gives an empty list. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        int size = packetInput.readInt();
        properties = new ArrayList<FriendInfoPacket>(size);

        // readNext appends one property to the list and returns the next index
        for (int i = 0; i < size; i = PacketListReader.readNext(packetInput, properties, i, 1)) {
        }
        // The time tag follows the list, so it must be read only after every record has been
        // consumed.
        timeTag = packetInput.readLong();

        // Logging runs after both reads, so the logged values match the getters.
        PacketHeader jd = getHeader();
        if (jd != null) {
            LogSwitch.info("************ SyncTeamJoinActionListResponse begin ****************");
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "properties", properties);
            LogSwitch.log(jd.getSerialId(), jd.getServiceId(), jd.getCommandId(), "timeTag = " + timeTag);
            LogSwitch.info("************ SyncTeamJoinActionListResponse end ****************");
        }

        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public List<FriendInfoPacket> getProperties() {
        return properties;
    }

}
