/*
 * Decodes the reply to command 7 on services 12 and 35 as a count, that many property packets,
 * then a time tag. The list is filled through PacketListReader.readNext before the time tag is
 * popped, so the time tag must follow the entries on the wire. Both values are logged when a
 * header is present and returned by the getters.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.PacketLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 获取自己的好友申请列表Response
 */
@ResponseCommand(serviceIds = {12, 35}, commandIds = "7")
public class GetFriendAddApplicationListResponse extends BizResponse {

    private List<FriendInfoPacket> properties;
    private long timeTag;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        int count = in.popInt();
        // Sized to the declared count. A count of 0 gives an empty list rather than null once
        // unpackBody has run.
        properties = new ArrayList<>(count);
        // The loop has no increment of its own; the index returned by readNext decides when the
        // count is reached.
        for (int i = 0; i < count; ) {
            i = PacketListReader.readNext(in, properties, i, 1);
        }

        timeTag = in.popLong();

        // Logging needs the header for its serial, service and command ids, so it is skipped when
        // there is none.
        PacketHeader packet = getHeader();
        if (packet != null) {
            PacketLogger.logLine("************ GetFriendAddApplicationListResponse begin ****************");
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "properties", properties);
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "timeTag = " + timeTag);
            PacketLogger.logLine("************ GetFriendAddApplicationListResponse end ****************");
        }
        return null;
    }

    public List<FriendInfoPacket> getProperties() {
        return properties;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
