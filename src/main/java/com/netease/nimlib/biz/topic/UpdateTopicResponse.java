/*
 * Parses the cid 25 reply under sids 23 and 33 as one property block holding a topic. The block is
 * logged with the result code when a packet header exists, and parseResponse returns null.
 */
package com.netease.nimlib.biz.topic;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.unpack.PropertyReader;
import com.netease.nimlib.push.packet.unpack.Unpacker;

/**
 * 修改主题返回
 */
@ServiceCommand(sids = {23, 33}, cids = "25")
public class UpdateTopicResponse extends BizResponse {

    // Raw block as read; getTopic returns it uncopied and yields null until parseResponse has run.
    private FriendInfoPacket topic;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        // The whole body is taken as one property block.
        topic = PropertyReader.readProperty(in);

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ UpdateTopicResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "topic", topic);
            LogSwitch.info("************ UpdateTopicResponse end ****************");
        }

        return null;
    }

    public FriendInfoPacket getTopic() {
        return topic;
    }
}
