/*
 * Decodes the reply to updating a conversation. The body is a single conversation property packet,
 * kept raw and logged when a header exists, and getConversation converts it into a
 * ConversationEntity when asked.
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
 * 更新会话
 */
@BizInfo(serviceType = 28, version = "3")
public class UpdateConversationResponse extends BizResponse {

    /**
     * Raw packet, null before unpackBody; conversion is deferred to getConversation.
     */
    private FriendInfoPacket property;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        property = PackHelper.unpackProperty(buffer);

        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2UpdateConversationResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logObject(packet.getServiceId(), packet.getCommandId(), "property", property);
            LogSwitch.logLine("************ V2UpdateConversationResponse end ****************");
        }
        return null;
    }

    /**
     * Converts on every call, so each call goes through ConversationEntity.fromProperty again.
     */
    public ConversationEntity getConversation() {
        return ConversationEntity.fromProperty(property);
    }
}
