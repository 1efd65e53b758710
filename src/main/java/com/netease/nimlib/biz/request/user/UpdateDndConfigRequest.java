/*
 * Turns a DndConfig into a keyed property packet once, in the constructor, and logs it there;
 * toPacket then only writes that prebuilt property. Because the values are copied into the
 * property at construction, later changes to the config object do not reach the packet. The config
 * passed in stays readable through getConfig.
 */
package com.netease.nimlib.biz.request.user;

import com.netease.nimlib.biz.DndConfig;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PacketWriter;
import com.netease.nimlib.v2.protocol.V2ServiceHelper;

/**
 * 免打扰设置的请求
 */
public class UpdateDndConfigRequest extends BizRequest {

    private com.netease.nimlib.push.packet.property.FriendInfoPacket property;

    private DndConfig config;

    /**
     * A null config throws NullPointerException at the first isEnabled call, before any property
     * is stored.
     */
    public UpdateDndConfigRequest(DndConfig dndConfig) {
        this.config = dndConfig;
        this.property = new com.netease.nimlib.push.packet.property.FriendInfoPacket();
        // The two flags use opposite encodings: enabled maps true to 2 and false to 1, while open
        // maps true to 1 and false to 2. For example, enabled=true with open=false gives key 1 = 2
        // and key 2 = 2.
        this.property.put(1, dndConfig.isEnabled() ? 2 : 1);
        this.property.put(2, dndConfig.isOpen() ? 1 : 2);
        // Keys 3 to 6 carry start hour, start minute, end hour and end minute exactly as given,
        // with no range check here.
        this.property.put(3, dndConfig.getStartHour());
        this.property.put(4, dndConfig.getStartMinute());
        this.property.put(5, dndConfig.getEndHour());
        this.property.put(6, dndConfig.getEndMinute());
        // This logging runs once per request object at construction, not each time toPacket is
        // called.
        LogSwitch.I("************ UpdateDndConfigRequest begin ****************");
        LogSwitch.logProtocolProperty(getServiceType(), getCommandType(), "property", this.property);
        LogSwitch.I("************ UpdateDndConfigRequest end ****************");
    }

    @Override
    public PacketWriter toPacket() {
        PacketWriter writer = new PacketWriter();
        writer.putProperty(this.property);
        return writer;
    }

    @Override
    public byte getServiceType() {
        return V2ServiceHelper.getServiceId(isCompressed());
    }

    @Override
    public byte getCommandType() {
        return 13;
    }

    public DndConfig getConfig() {
        return this.config;
    }
}
