/*
 * Decodes service 6 command 24 by reading a property map and keeping only the string stored at key
 * 0.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "24")
public class StringResponse extends BizResponse {

    private String value;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        FriendInfoPacket p = PropertyReader.read(unpacker);
        // Differs from ValueStringResponse, which pops the string directly without a map.
        value = p.getString(0);
        return null;
    }

    public String getValue() {
        return value;
    }
}
