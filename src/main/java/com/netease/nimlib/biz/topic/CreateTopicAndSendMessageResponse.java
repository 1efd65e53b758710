/*
 * Parses the cid 28 reply under sids 23 and 33 as two property blocks, a topic and then a message,
 * and logs both with the result code when a packet header exists. Both getters return null until
 * parseResponse has run.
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
 * 创建主题并且发送消息返回
 */
@ServiceCommand(sids = {23, 33}, cids = "28")
public class CreateTopicAndSendMessageResponse extends BizResponse {

    private FriendInfoPacket topic;

    private FriendInfoPacket message;

    @Override
    public Unpacker parseResponse(Unpacker in) throws Exception {
        // These reads follow stream order: the topic block comes first, so swapping them would put
        // each block in the other's field.
        topic = PropertyReader.readProperty(in);
        message = PropertyReader.readProperty(in);

        PacketHeader packet = getPacketHeader();
        if (packet != null) {
            LogSwitch.info("************ CreateTopicAndSendMessageResponse begin ****************");
            LogSwitch.log(packet.getSid(), packet.getCid(), "code = " + getResCode());
            LogSwitch.log(packet.getSid(), packet.getCid(), "topic", topic);
            LogSwitch.log(packet.getSid(), packet.getCid(), "message", message);
            LogSwitch.info("************ CreateTopicAndSendMessageResponse end ****************");
        }

        return null;
    }

    public FriendInfoPacket getMessage() {
        return message;
    }

    public FriendInfoPacket getTopic() {
        return topic;
    }
}
