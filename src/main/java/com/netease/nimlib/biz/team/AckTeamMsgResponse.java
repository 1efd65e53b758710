/*
 * Parses a server acknowledgement packet registered for sids 8 and 31 with cid 28 into a set of
 * message identifiers, then logs the result code and the set when a packet header is present.
 * parseResponse must run before getMessages, which otherwise returns null.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

import java.util.HashSet;
import java.util.Set;

/**
 * 服务器收到消息确认报文
 */
@ServiceCommand(sids = {8, 31}, cids = "28")
public class AckTeamMsgResponse extends BizResponse {

    // Filled by parseResponse; because it is a HashSet, duplicate identifiers in the packet
    // collapse to one entry and their order is lost.
    private Set<String> messages;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        int size = in.readSize();
        messages = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            // Each entry is one property block, and only its key 1 string is kept.
            FriendInfoPacket property = PropertyReader.readProperty(in);
            messages.add(property.getString(1));
        }

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ AckTeamMsgResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "messages", messages);
            LogSwitch.info("************ AckTeamMsgResponse end ****************");
        }

        return null;
    }

    public Set<String> getMessages() {
        return messages;
    }
}
