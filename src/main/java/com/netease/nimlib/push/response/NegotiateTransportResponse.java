/*
 * Holds the server's choice from transport negotiation. handleResponse does nothing and returns
 * null, so these fields are filled only by parseResponse. parseResponse needs the asymmetric
 * algorithm type to know which pair of keys to read from the property dictionary. Until
 * parseResponse has run, the getters return 0 and null.
 */
package com.netease.nimlib.push.response;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType;
import com.netease.nimlib.push.packet.marshal.PackHelper;
import com.netease.nimlib.push.packet.marshal.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

/**
 * 连接协商传输通道响应
 */
@ResponseInfo(types = 1, key = "5")
public class NegotiateTransportResponse extends BizResponse {

    private int version; // 被选中的版本号

    private String key1; // 被选中的加密公钥

    private String key2; // 被选中的签名公钥

    private long crc;

    /**
     * Property ids: 2 is the version and 100 the crc for both algorithms. RSA takes key1 and key2
     * from 101 and 102, and SM2 takes them from 103 and 104. Any other type, including null,
     * leaves key1 and key2 unchanged.
     */
    public Unpack parseResponse(Unpack response, AsymmetricType atype) throws Exception{
        FriendInfoPacket property = PackHelper.unpackProperty(response);
        version = property.getInteger(2);
        if (atype == AsymmetricType.RSA) {
            key1 = property.getString(101);
            key2 = property.getString(102);
        } else if (atype == AsymmetricType.SM2) {
            key1 = property.getString(103);
            key2 = property.getString(104);
        }

        crc = property.getLong(100);

        // 以下为调试用的代码
        PacketHeader header = getPacketHeader();
        if (header != null) {
            LogSwitch.logLine("************ NegotiateTransportResponse begin ****************");
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "code = " + getResCode());
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "version = " + version);
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "key1 = " + key1);
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "key2 = " + key2);
            LogSwitch.logPacket(header.getPacketType(), header.getPacketFlag(), "crc = " + crc);
            LogSwitch.logLine("************ NegotiateTransportResponse end ****************");
        }

        // Returns null, so nothing is forwarded after parsing.
        return null;
    }

    @Override
    public Unpack handleResponse(Unpack response) throws Exception {
        return null;
    }

    public int getVersion() {
        return version;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public long getCrc() {
        return crc;
    }
}
