/*
 * Decodes service 6 command 29 as a count-prefixed sequence of property maps, keeping the raw
 * payload bytes alongside the decoded list.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@BizCommand(service = 6, command = "29")
public class ListPacketResponse extends BizResponse {

    private byte[] data;
    private List<FriendInfoPacket> list;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        data = Arrays.copyOfRange(unpacker.buffer().array(), unpacker.buffer().position(), unpacker.buffer().limit());
        // The leading int gives how many maps follow; for example, 2 means two PropertyReader.read
        // calls in order. A negative count makes the ArrayList constructor throw
        // IllegalArgumentException, and zero yields an empty list.
        int len = unpacker.popInt();
        list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            FriendInfoPacket pkt = PropertyReader.read(unpacker);
            list.add(pkt);
        }
        return null;
    }

    public List<FriendInfoPacket> getList() {
        return list;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Names integer keys 0 to 11, declared in ascending order so each constant's value equals its
     * ordinal; for example, Token maps to 4 and region to 11.
     */
    public enum TokenField {
        provider(0),
        accessKeyId(1),
        secretAccessKey(2),
        sessionToken(3),
        Token(4),
        expireAt(5),
        bucket(6),
        objectName(7),
        fileExpireSec(8),
        tag(9),
        shortUrl(10),
        region(11);

        TokenField(int value) {
            this.value = value;
        }

        private final int value;

        public int value() {
            return value;
        }
    }
}
