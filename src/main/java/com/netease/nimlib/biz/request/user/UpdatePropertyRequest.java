/*
 * Wraps a property packet supplied by the caller and writes it as the entire body under command
 * 15, with a service id that V2ServiceHelper derives from compression. Only a reference to the
 * packet is kept, so any changes made to it before toPacket runs are included.
 */
package com.netease.nimlib.biz.request.user;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.pack.PacketWriter;
import com.netease.nimlib.v2.protocol.V2ServiceHelper;

public class UpdatePropertyRequest extends BizRequest {

    com.netease.nimlib.push.packet.property.FriendInfoPacket property;

    public UpdatePropertyRequest(com.netease.nimlib.push.packet.property.FriendInfoPacket property) {
        this.property = property;
    }

    @Override
    public PacketWriter toPacket() {
        PacketWriter writer = new PacketWriter();
        // The body is just this property; a null property is passed straight to putProperty.
        writer.putProperty(this.property);
        return writer;
    }

    @Override
    public byte getServiceType() {
        return V2ServiceHelper.getServiceId(isCompressed());
    }

    @Override
    public byte getCommandType() {
        return 15;
    }

    public com.netease.nimlib.push.packet.property.FriendInfoPacket getProperty() {
        return this.property;
    }
}
