/*
 * Parses a pushed batch of acknowledgement counts for cid 31 under sids 8 and 31, using the same
 * layout as the cid 29 count reply: a size, then that many property blocks. Each block becomes a
 * TeamMsgAckInfo. The raw blocks are kept only to be logged when a packet header exists.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已读未读数
 */
@ServiceCommand(sids = {8, 31}, cids = "31")
public class TeamMsgAckNotify extends BizResponse {

    //已读未读数信息
    private List<TeamMsgAckInfo> ackInfos;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        int size = in.readSize();
        // Sized from the packet count; a count of zero leaves an empty, non-null list.
        ackInfos = new ArrayList<>(size);
        List<FriendInfoPacket> propertyList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            FriendInfoPacket property = PropertyReader.readProperty(in);
            propertyList.add(property);
            // Key 0 becomes the decimal string of its long value; keys 102, 1, 100, 101 and 103
            // are handed over unchanged, in that order.
            TeamMsgAckInfo ackInfo = new TeamMsgAckInfo(
                    String.valueOf(property.getLong(0)),
                    property.getString(102),
                    property.getString(1),
                    property.getInteger(100),
                    property.getInteger(101),
                    property.getString(103)
            );
            ackInfos.add(ackInfo);
        }

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ TeamMsgAckNotify begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "propertyList", propertyList);
            LogSwitch.info("************ TeamMsgAckNotify end ****************");
        }

        return null;
    }

    public List<TeamMsgAckInfo> getAckInfos() {
        return ackInfos;
    }
}
