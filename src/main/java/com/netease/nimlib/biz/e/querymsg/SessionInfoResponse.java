/*
 * Decodes a body that starts with a long timestamp followed by one property block. The block is
 * wrapped in a SessionServerInfo and returned by getInfo.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.session.SessionServerInfo;

/**
 * 拉取服务器的session信息
 */
@ResponseCommand(types = {23, 33}, codes = "113")
public class SessionInfoResponse extends BizResponse {

    private SessionServerInfo info;
    private long timestamp;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The timestamp has to be read before the property because the unpacker is consumed in
        // order. Reversing the two reads would misalign every value.
        timestamp = unpacker.readLong();
        FriendInfoPacket property = PackHelper.readProperty(unpacker);
        info = new SessionServerInfo(property);
        return null;
    }

    public SessionServerInfo getInfo() {
        return info;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
