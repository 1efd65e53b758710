/*
 * Decodes the reply to publishing an event as one property block, stored unchanged for
 * getProperty. It logs the block with the serial id when a header is attached.
 */
package com.netease.nimlib.v2.response.subscribe;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReadUtil;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;

@ResponseId(sid = 19, cids = "1")
public class PublishEventResponse extends BizResponse {
    private FriendInfoPacket property;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {
        property = PacketReadUtil.readProperty(tree);
        final PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.info("************ V2PublishEventResponse begin ****************");
            // Passes the serial id along with the service and command ids, unlike the conversation
            // replies, which log only service and command.
            LogSwitch.logPacket(packet.getSerialId(), packet.getServiceId(), packet.getCommandId(), "property", property);
            LogSwitch.info("************ V2PublishEventResponse end ****************");
        }

        return null;
    }

    /**
     * Returns null before decode.
     */
    public FriendInfoPacket getProperty() {
        return property;
    }
}
