/*
 * Decodes a reply body of two raw property blocks, held as first and second without conversion,
 * for callers to read through the getters.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

@ResponseCommand(types = {23, 33}, codes = {"5", "103"})
public class PairResponse extends BizResponse {

    private FriendInfoPacket first;
    private FriendInfoPacket second;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The two reads run strictly in stream order, so the block that arrives first is always
        // returned by getFirst.
        first = PackHelper.readProperty(unpacker);
        second = PackHelper.readProperty(unpacker);
        return null;
    }

    public FriendInfoPacket getSecond() {
        return second;
    }

    public FriendInfoPacket getFirst() {
        return first;
    }

}
