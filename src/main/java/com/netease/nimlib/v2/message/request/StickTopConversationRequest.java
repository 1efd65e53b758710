/*
 * Sets or clears the pin-to-top state of one conversation by sending a property packet to service
 * 28, command 4. The conversation id goes under key 1 and the state under key 2. It extends
 * BizRequest directly, so no setV2(true) call is made here.
 */
package com.netease.nimlib.v2.message.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

public class StickTopConversationRequest extends BizRequest {

    private final FriendInfoPacket property;
    private String conversationId;

    public StickTopConversationRequest(String conversationId, boolean stickTop) {
        this.property = new FriendInfoPacket();
        this.conversationId = conversationId;
        property.put(1, conversationId);
        // The flag is sent as an int: true becomes 1 and false becomes 0.
        int stickTopStatus = stickTop ? 1 : 0;
        property.put(2, stickTopStatus);
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();
        // The single property packet is the whole body.
        p.putProperty(property);
        LogSwitch.logProtocol("************ V2StickTopConversationRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocol("************ V2StickTopConversationRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        // Service 28 is shared with the group removal request; the command id tells them apart.
        return 28;
    }

    @Override
    public byte getCommandId() {
        return 4;
    }
}
