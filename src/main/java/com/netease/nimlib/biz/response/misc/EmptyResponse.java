/*
 * Binds service 6 command 15 to a response whose body is ignored: parse reads nothing and returns
 * null.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "15")
public class EmptyResponse extends BizResponse {
    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        return null;
    }
}
