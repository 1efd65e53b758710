/*
 * Decodes a single conversation as one property block and keeps it raw. Conversion happens only in
 * getConversation, which runs ConversationEntity.fromProperty on the stored block each time it is
 * called.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReadUtil;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.v2.conversation.impl.ConversationEntity;

/**
 * 获取会话的响应
 */
@ResponseId(sid = 28, cids = "6")
public class GetConversationResponse extends BizResponse {
    private FriendInfoPacket property;

    @Override
    public PacketReader decode(PacketReader tree) throws Exception {

        this.property = PacketReadUtil.readProperty(tree);

        // Logging depends on having a header; the stored property does not.
        final PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.info("************ V2GetConversationResponse begin ****************");
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "code = " + getResultCode());
            LogSwitch.logPacket(packet.getServiceId(), packet.getCommandId(), "property", property);
            LogSwitch.info("************ V2GetConversationResponse end ****************");
        }
        return null;
    }

    /**
     * Calling this before decode passes a null property to fromProperty.
     */
    public ConversationEntity getConversation() {
        return ConversationEntity.fromProperty(property);
    }
}
