/*
 * Decodes command 5 on service 6 or 29 as one string popped directly from the unpacker, not read
 * from a property map.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = {6, 29}, command = "5")
public class RawStringResponse extends BizResponse {

    String value;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        value = unpacker.popString();
        return null;
    }

    public String getValue() {
        return value;
    }
}
