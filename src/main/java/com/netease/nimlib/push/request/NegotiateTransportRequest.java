/*
 * Builds the transport-negotiation packet: the property dictionary from the handshake stage, then
 * the negotiation bytes, sent as type 1 with flag 5. The reply is matched by
 * NegotiateTransportResponse, registered under type 1 with key "5". That class reads the selected
 * version and public keys from a property dictionary.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.marshal.Pack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

/**
 * 连接协商传输通道请求
 */
public class NegotiateTransportRequest extends BizRequest {

    /**
     * 握手阶段协商信息字典
     */
    private FriendInfoPacket property;

    /**
     * 协商数据
     */
    private byte[] data;

    public NegotiateTransportRequest(FriendInfoPacket property, byte[] data) {
        this.property = property;
        this.data = data;
    }

    @Override
    public Pack buildPacket() {
        Pack pack = new Pack();
        pack.putProperty(property);
        pack.putBytes(data);

        LogSwitch.logLine("************ NegotiateTransportRequest begin ****************");
        // Only the property dictionary is logged; the raw data bytes stay out of the log.
        LogSwitch.logPacketField(getPacketType(), getPacketFlag(), "property", property);
        LogSwitch.logLine("************ NegotiateTransportRequest end ****************");
        return pack;
    }

    @Override
    public byte getPacketType() {
        return 1;
    }

    @Override
    public byte getPacketFlag() {
        return 5;
    }
}
