/*
 * Decodes the sync push for deleting a friend application (command 108, service 12 only) from one
 * property packet. Key 1 is taken as the server id string and key 2 as the time tag. Both values
 * are logged when a header is present and returned by the getters.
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
 * 同步删除好友申请
 */
@ResponseCommand(serviceIds = 12, commandIds = "108")
public class SyncDeleteFriendAddApplicationResponse extends BizResponse {

    private String serverId;
    private long timeTag;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        FriendInfoPacket property = PackHelper.readProperty(in);
        // In this packet the time tag sits at key 2, while the clear sync reads it from key 3, so
        // each response keeps its own key layout.
        serverId = property.getString(1);
        timeTag = property.getLong(2);

        PacketHeader packet = getHeader();
        if (packet != null) {
            PacketLogger.logLine("************ SyncDeleteFriendAddApplicationResponse begin ****************");
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "serverId = " + serverId);
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "timeTag = " + timeTag);
            PacketLogger.logLine("************ SyncDeleteFriendAddApplicationResponse end ****************");
        }

        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public String getServerId() {
        return serverId;
    }
}
