/*
 * Reads one property record followed by a long timestamp from a service 4, command 13 packet and
 * exposes both through getters. Nothing is logged.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.b.FriendInfoPacket;
import com.netease.nimlib.push.packet.c.PacketCodec;
import com.netease.nimlib.push.packet.c.PacketInput;

@ResponseInfo(service=4, command="13")
public class SyncFriendInfoResponse extends BizResponse
{
    FriendInfoPacket friendInfo;
    long timestamp;
    
    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception
    {
        // The record must be read before the timestamp, which follows it in the packet.
        friendInfo = PacketCodec.readProperty(packetInput);
        timestamp = packetInput.readLong();
        // Returns null; the getters below hold the results.
        return null;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public FriendInfoPacket getFriendInfo()
    {
        return friendInfo;
    }

}
