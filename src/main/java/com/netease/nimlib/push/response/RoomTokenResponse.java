/*
 * Parses the room-token reply, registered for packet types 13 and 36. handleResponse reads only
 * the link address list. The token is not read from the packet; it is set only through
 * setRoomToken.
 */
package com.netease.nimlib.push.response;

import androidx.annotation.NonNull;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.PackHelper;
import com.netease.nimlib.push.packet.marshal.Unpack;

import java.util.List;

/**
 * room token 响应包
 * 服务器协议：[服务名#命令] 1#2
 */
@ResponseInfo(types = {13, 36}, key = "1#2")
public class RoomTokenResponse extends BizResponse {

    private String roomToken;
    private List<String> linkList;

    @Override
    public Unpack handleResponse(Unpack packet) throws Exception {
        // The body is read as a single string list, and nothing else is taken from it. Returning
        // null forwards no further packet.
        linkList = PackHelper.unpackStringList(packet);
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.logLine("************ RoomTokenResponse begin ****************");
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "code = " + getResCode());
            LogSwitch.logPacketField(header.getPacketType(), header.getPacketFlag(), "linkList", linkList);
            LogSwitch.logLine("************ RoomTokenResponse end ****************");
        }

        return null;
    }

    public @NonNull String getRoomToken() {
        // Returns an empty string instead of null, so the @NonNull contract holds even when
        // setRoomToken was never called or was given null.
        return roomToken == null ? "" : roomToken;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public List<String> getLinkList() {
        // Stays null until handleResponse or setLinkList has run.
        return linkList;
    }

    public void setLinkList(List<String> linkList) {
        this.linkList = linkList;
    }
}
