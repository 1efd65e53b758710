/*
 * Parses the server's handshake reply: a version int, the public key bytes, then a long checksum,
 * in that order. The values are kept for the getters. handleResponse returns null, so no further
 * packet is passed on, and callers read the results only through the getters.
 */
package com.netease.nimlib.push.response;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Unpack;

/**
 * 连接握手响应
 */
@ResponseInfo(types = 1, key = "1")
public class HandshakeResponse extends BizResponse {

    private int version;                    // 服务器版本号
    private byte[] publicKey;               // 公钥
    private long crc;                       // 校验码

    public byte[] getPublicKey() {
        return publicKey;
    }

    public long getCrc() {
        return crc;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public Unpack handleResponse(Unpack packet) throws Exception{
        version = packet.popInt();
        publicKey = packet.popBytes();
        // The pop order must match the server's layout; reordering these calls would misread every
        // field.
        crc = packet.popLong();

        // 以下为调试用的代码
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.logLine("************ HandshakeResponse begin ****************");
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "code = " + getResCode());
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "version = " + version);
            // Concatenating a byte array prints the array's identity, not the key contents.
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "publicKey = " + publicKey);
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "crc = " + crc);
            LogSwitch.logLine("************ HandshakeResponse end ****************");
        }

        return null;
    }
}
