/*
 * Decodes commands 5 and 6 on services 12 and 35 as a count, that many property packets, then a
 * time tag. No packet log is written here.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 好友申请列表
 */
@ResponseCommand(serviceIds = {12, 35}, commandIds = {"5", "6"})
public class FriendAddApplicationListResponse extends BizResponse {

    private List<FriendInfoPacket> properties;
    private long timeTag;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        int count = in.popInt();
        properties = new ArrayList<>(count);
        // The counter moves only by the index readNext returns, not by an increment. The time tag
        // is popped after the loop, so it must follow the entries on the wire.
        for (int i = 0; i < count; ) {
            i = PacketListReader.readNext(in, properties, i, 1);
        }

        timeTag = in.popLong();

        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public List<FriendInfoPacket> getProperties() {
        return properties;
    }
}
