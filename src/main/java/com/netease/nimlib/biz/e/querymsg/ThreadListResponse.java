/*
 * Decodes a long timestamp followed by an int-counted list of property blocks. Each block is
 * wrapped in a SessionAck and gathered for getSessionAcks.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.session.SessionAck;

import java.util.ArrayList;

@ResponseCommand(types = {23, 33}, codes = "11")
public class ThreadListResponse extends BizResponse {

    private ArrayList<SessionAck> sessionAcks;

    private long timestamp;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // A null unpacker yields an empty list and leaves timestamp at its default of 0 instead of
        // throwing.
        if (unpacker == null) {
            sessionAcks = new ArrayList<>(0);
        } else {
            this.timestamp = unpacker.readLong();

            // size sets the list capacity up front. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException, while 0 skips the loop and leaves an
            // empty list.
            int size = unpacker.readInt();
            sessionAcks = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                FriendInfoPacket property = PackHelper.readProperty(unpacker);
                // Each property block is read and wrapped before the next read starts, so the list
                // keeps the wire order.
                SessionAck sessionAck = new SessionAck(property);
                sessionAcks.add(sessionAck);
            }
        }
        return null;
    }

    public ArrayList<SessionAck> getSessionAcks() {
        return sessionAcks;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
