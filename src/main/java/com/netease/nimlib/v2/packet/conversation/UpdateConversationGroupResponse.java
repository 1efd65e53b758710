/*
 * Decodes the reply to updating a personal conversation group. The single property packet is
 * logged when a header exists and then converted into a ConversationGroupImpl exposed by
 * getGroupProperty.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.conversation.impl.ConversationGroupImpl;

import unnamed.LogFormatter;

/**
 * 更新个人分组
 */
@BizInfo(serviceType = 28, version = "11")
public class UpdateConversationGroupResponse extends BizResponse {

    /**
     * Null until unpackBody finishes; it holds the converted group, not the raw packet.
     */
    private ConversationGroupImpl groupProperty;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        FriendInfoPacket property = PackHelper.unpackProperty(buffer);
        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2UpdateConversationGroupResponse begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogFormatter.logObjectThenLine(
                packet,
                packet.getServiceId(),
                "property",
                property,
                "************ V2UpdateConversationGroupResponse end ****************");
        }
        // Conversion happens after logging and outside the header check, so groupProperty is set
        // whenever unpackBody returns normally.
        this.groupProperty = ConversationGroupImpl.fromPacket(property);
        return null;
    }

    public ConversationGroupImpl getGroupProperty() {
        return groupProperty;
    }
}
