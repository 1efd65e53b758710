/*
 * Decodes a server-pushed body made of an int count followed by that many entries, which are
 * gathered into a FriendInfoPacket list that getItems returns.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 服务器主动推送
 */
@ResponseCommand(
        types = {23, 33},
        codes = "7"
)
public class ItemListNotify extends BizResponse {

    private List<FriendInfoPacket> items;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        int n = unpacker.readInt();
        // n sets the initial capacity, so a negative count makes the ArrayList constructor throw
        // IllegalArgumentException, while 0 skips the loop.
        items = new ArrayList<>(n);

        // The loop body is empty. readNext gets the list and the current index and returns the
        // next index, so the loop ends only when that value reaches n.
        for(int i = 0; n > i; i = PacketListReader.readNext(unpacker, items, i, 1)) {
        }

        return null;
    }

    public List<FriendInfoPacket> getItems() {
        return items;
    }
}
