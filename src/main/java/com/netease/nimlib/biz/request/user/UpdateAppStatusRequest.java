/*
 * Tells the server whether the app is in the background by writing that flag and a badge int.
 * Unlike the other requests here, its service id is the constant 3 rather than one derived from
 * compression, and its command is 2.
 */
package com.netease.nimlib.biz.request.user;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PacketWriter;

/**
 * 更新App状态信息请求
 */
public class UpdateAppStatusRequest extends BizRequest {

    protected boolean background;

    /**
     * The constructor sets this to 0 and nothing in this class changes it; being protected, a
     * subclass can assign it before toPacket.
     */
    protected int badge;

    public UpdateAppStatusRequest(boolean background) {
        this.background = background;
        this.badge = 0;
    }

    @Override
    public PacketWriter toPacket() {
        PacketWriter writer = new PacketWriter();
        // Boolean then int; the badge is always written, even when it is 0.
        writer.putBoolean(this.background);
        writer.putInt(this.badge);
        LogSwitch.I("************ UpdateAppStatusRequest begin ****************");
        LogSwitch.logProtocol(getServiceType(), getCommandType(), "isBackground = " + this.background);
        LogSwitch.logProtocol(getServiceType(), getCommandType(), "badge = " + this.badge);
        LogSwitch.I("************ UpdateAppStatusRequest end ****************");
        return writer;
    }

    @Override
    public byte getServiceType() {
        return 3;
    }

    @Override
    public byte getCommandType() {
        return 2;
    }
}
