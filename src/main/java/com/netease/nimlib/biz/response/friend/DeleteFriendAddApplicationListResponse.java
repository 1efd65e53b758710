/*
 * Decodes the reply to the delete-friend-application command (services 12 and 35, command 8) into
 * a single time tag. unpackBody reads a property packet only when the body has bytes and takes key
 * 1 as the time tag. It logs the result when a header is present, and getTimeTag returns it
 * afterwards.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.PacketLogger;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 删除好友申请Response
 */
@ResponseCommand(serviceIds = {12, 35}, commandIds = "8")
public class DeleteFriendAddApplicationListResponse extends BizResponse {

    // Holds the default 0 until unpackBody runs, and is set back to 0 when the body is empty.
    private long timeTag;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        // With no bytes there is nothing to read, so the code falls back to 0 and writes a verbose
        // log instead of reading a property packet.
        if (in.size() > 0) {
            FriendInfoPacket property = PackHelper.readProperty(in);
            timeTag = property.getLong(1);
        } else {
            timeTag = 0;
            LogFacade.logVerbose("DeleteFriendAddApplicationListResponse", "DeleteFriendAddApplicationListResponse unpackBody length = 0");
        }

        PacketHeader packet = getHeader();
        if (packet != null) {
            PacketLogger.logLine("************ DeleteFriendAddApplicationListResponse begin ****************");
            PacketLogger.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "timeTag = " + timeTag);
            PacketLogger.logLine("************ DeleteFriendAddApplicationListResponse end ****************");
        }
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
