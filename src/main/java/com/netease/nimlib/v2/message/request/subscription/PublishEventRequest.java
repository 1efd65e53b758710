/*
 * Publishes an event by sending a property packet built by the caller to service 19, command 1.
 * The constructor only stores the packet, and pack() writes it as the entire body and logs it.
 */
package com.netease.nimlib.v2.message.request.subscription;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.message.request.BaseRequest;

public class PublishEventRequest extends BaseRequest {

    private final FriendInfoPacket property;

    public PublishEventRequest(FriendInfoPacket property) {
        // Stored by reference, so changes the caller makes before pack() runs are sent too.
        this.property = property;
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();
        // The caller's packet is the whole body; nothing else is appended.
        p.putProperty(property);
        LogSwitch.logProtocol("************V2PublishEventRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocol("************ V2PublishEventRequest end ******************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 19;
    }

    @Override
    public byte getCommandId() {
        return 1;
    }
}
