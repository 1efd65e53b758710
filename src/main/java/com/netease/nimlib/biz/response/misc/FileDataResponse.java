/*
 * Handles service 6 command 30 by keeping the reply's unread bytes as a raw array, with no
 * decoding.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.pack.Unpacker;

import java.util.Arrays;

@BizCommand(service = 6, command = "30")
public class FileDataResponse extends BizResponse {

    private byte[] data;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        // Copies from the buffer's current position up to its limit, so the result is just the
        // remaining payload.
        data = Arrays.copyOfRange(unpacker.buffer().array(), unpacker.buffer().position(), unpacker.buffer().limit());
        return null;
    }

    public byte[] getData() {
        return data;
    }
}
