/*
 * Decodes the sync push for clearing friend applications (command 109, service 12 only) from a
 * single property packet. Key 1 gives time, key 2 gives type and key 3 gives the time tag. The
 * body is read without the size check that ClearFriendAddApplicationListResponse makes, and all
 * three values are logged when a header is present.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.PacketLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 同步清空好友申请
 */
@ResponseCommand(serviceIds = 12, commandIds = "109")
public class SyncClearFriendAddApplicationResponse extends BizResponse {
    private long time;
    private int type;
    private long timeTag;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        FriendInfoPacket property = PackHelper.readProperty(in);
        // Keys 1 and 3 are read as long and key 2 as int. Changing a key number or its getter
        // changes which property value lands in which field.
        time = property.getLong(1);
        type = property.getInteger(2);
        timeTag = property.getLong(3);

        PacketHeader packet = getHeader();
        if (packet != null) {
            PacketLogger.logLine("************ SyncClearFriendAddApplicationResponse begin ****************");
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "time = " + time);
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "type = " + type);
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "timeTag = " + timeTag);
            PacketLogger.logLine("************ SyncClearFriendAddApplicationResponse end ****************");
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public long getTime() {
        return time;
    }
}
