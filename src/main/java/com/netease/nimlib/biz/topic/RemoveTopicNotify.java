/*
 * Parses the cid 124 notification under sids 23 and 33 as a list of property blocks, one per
 * topic. The blocks are logged with the result code when a packet header exists.
 */
package com.netease.nimlib.biz.topic;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

import java.util.List;

/**
 * 删除主题，多端通知
 */
@ServiceCommand(sids = {23, 33}, cids = "124")
public class RemoveTopicNotify extends BizResponse {

    // Null until parseResponse runs; after that it is the list PropertyReader returned, handed out
    // as is by getTopics.
    private List<FriendInfoPacket> topics;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        topics = PropertyReader.readPropertyList(in);

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ RemoveTopicNotify begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "topics", topics);
            LogSwitch.info("************ RemoveTopicNotify end ****************");
        }

        return null;
    }

    public List<FriendInfoPacket> getTopics() {
        return topics;
    }
}
