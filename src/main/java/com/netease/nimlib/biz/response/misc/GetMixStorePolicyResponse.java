/*
 * Decodes service 6 command 28 by keeping both the raw payload bytes and the property map parsed
 * from them; the map is exposed whole, with no keys extracted here.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

import java.util.Arrays;

@BizCommand(service = 6, command = "28")
public class GetMixStorePolicyResponse extends BizResponse {


    /**
     * Package-private, unlike data, so classes in this package can read it without the getter.
     */
    FriendInfoPacket mixStorePolicyTag;

    private byte[] data;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        data = Arrays.copyOfRange(unpacker.buffer().array(), unpacker.buffer().position(), unpacker.buffer().limit());
        mixStorePolicyTag = PropertyReader.read(unpacker);
        return null;
    }

    public FriendInfoPacket getMixStorePolicyTag() {
        return mixStorePolicyTag;
    }

    @Override
    public String toString() {
        // Prints the inherited header and ackId along with the map, but leaves out the raw byte
        // array.
        return "GetMixStorePolicyResponse{" +
                "header=" + header +
                ", ackId=" + ackId +
                ", mixStorePolicyTag=" + mixStorePolicyTag +
                '}';
    }

    public byte[] getData() {
        return data;
    }
}
