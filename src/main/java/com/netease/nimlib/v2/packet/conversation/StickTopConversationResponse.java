/*
 * Decodes the reply to pinning a conversation to the top. The body is a single conversation
 * property packet, stored raw and logged when a header exists. getConversation turns it into a
 * ConversationEntity on each call.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.conversation.impl.ConversationEntity;

/**
 * 置顶会话
 */
@BizInfo(serviceType = 28, version = "4")
public class StickTopConversationResponse extends BizResponse {

    /**
     * Holds the raw packet until getConversation converts it; null before unpackBody runs.
     */
    private FriendInfoPacket property;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        property = PackHelper.unpackProperty(buffer);

        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2StickTopConversationResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logObject(packet.getServiceId(), packet.getCommandId(), "property", property);
            LogSwitch.logLine("************ V2StickTopConversationResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the concrete ConversationEntity rather than the SDK interface, converting afresh on
     * every call.
     */
    public ConversationEntity getConversation() {
        return ConversationEntity.fromProperty(property);
    }
}
