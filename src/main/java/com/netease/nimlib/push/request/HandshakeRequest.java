/*
 * Builds the first packet of a connection handshake: the protocol version as an int, then the
 * negotiation bytes, sent as packet type 1 with flag 1. The reply is parsed by HandshakeResponse,
 * which is registered under type 1 with key "1".
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.marshal.Pack;

/**
 * 连接握手请求
 */
public class HandshakeRequest extends BizRequest {

    /**
     * 协议版本号
     */
    private int version;

    /**
     * 协商数据
     */
    private byte[] data;

    public HandshakeRequest(int version, byte[] data) {
        this.version = version;
        this.data = data;
    }

    @Override
    public Pack buildPacket() {
        Pack pack = new Pack();
        // The version is written before the payload, so the receiver reads the fields in this
        // order.
        pack.putInt(version);
        pack.putBytes(data);

        LogSwitch.logLine("************ HandshakeRequest begin ****************");
        LogSwitch.logPacket(getPacketType(), getPacketFlag(), "version = " + version);
        LogSwitch.logLine("************ HandshakeRequest end ****************");
        return pack;
    }

    @Override
    public byte getPacketType() {
        return 1;
    }

    @Override
    public byte getPacketFlag() {
        return 1;
    }
}
