/*
 * Reads two property blocks in sequence and keeps them unconverted as first and second. Both
 * getters return null until unpackBody has been called.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

@ResponseCommand(types = {23, 33}, codes = {"6", "104"})
public class PairNotify extends BizResponse {

    private FriendInfoPacket first;
    private FriendInfoPacket second;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // Order matters here: the first block read from the stream is the one stored as first, and
        // the next is stored as second.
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
