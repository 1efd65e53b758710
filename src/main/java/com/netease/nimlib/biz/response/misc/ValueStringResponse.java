/*
 * Decodes service 6 command 14 as a single string popped directly off the unpacker, with no
 * property map around it.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "14")
public class ValueStringResponse extends BizResponse {

    private String value;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        value = unpacker.popString();
        return null;
    }

    public String getValue() {
        return value;
    }
}
