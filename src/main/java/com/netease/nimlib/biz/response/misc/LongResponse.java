/*
 * Decodes service 6 command 23 as a single long read straight off the unpacker, after first
 * snapshotting the unread payload bytes.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;

import java.util.Arrays;

@BizCommand(service = 6, command = "23")
public class LongResponse extends BizResponse {

    private long timestamp;

    private byte[] data;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        data = Arrays.copyOfRange(unpacker.buffer().array(), unpacker.buffer().position(), unpacker.buffer().limit());
        // Read directly rather than from a property map, so the payload must start with the long.
        timestamp = unpacker.popLong();
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
