/*
 * Builds a request whose body is a token string followed by one boolean flag, sent as command 5.
 * The layout matches AccountFlagRequest, and the service id again comes from V2ServiceHelper based
 * on compression.
 */
package com.netease.nimlib.biz.request.user;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.pack.PacketWriter;
import com.netease.nimlib.v2.protocol.V2ServiceHelper;

public class DeviceFlagRequest extends BizRequest {

    private boolean enabled;

    private String token;

    public DeviceFlagRequest(boolean enabled, String token) {
        this.enabled = enabled;
        this.token = token;
    }

    @Override
    public PacketWriter toPacket() {
        PacketWriter writer = new PacketWriter();
        // Field order on the wire is token, then flag.
        writer.putString(this.token);
        writer.putBoolean(this.enabled);
        return writer;
    }

    @Override
    public byte getServiceType() {
        return V2ServiceHelper.getServiceId(isCompressed());
    }

    @Override
    public byte getCommandType() {
        return 5;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getToken() {
        return this.token;
    }
}
