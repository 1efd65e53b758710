/*
 * Decodes a message list reply: an int count, then entries read through readNext into a
 * FriendInfoPacket list exposed by getItems.
 */
package com.netease.nimlib.biz.e.sessionmsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 消息列表回复
 */
@ResponseCommand(
        types = {7, 30},
        codes = "27"
)
public class MessageListResponse extends BizResponse {

    private List<FriendInfoPacket> items;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        int n = unpacker.readInt();
        // The count doubles as the initial capacity, so 0 gives an empty list and a negative count
        // throws IllegalArgumentException.
        items = new ArrayList<>(n);

        // The loop body is empty. readNext gets the list and the current index, and the value it
        // returns decides whether another round runs.
        for(int i = 0; n > i; i = PacketListReader.readNext(unpacker, items, i, 1)) {
        }

        return null;
    }

    public List<FriendInfoPacket> getItems() {
        return items;
    }
}
