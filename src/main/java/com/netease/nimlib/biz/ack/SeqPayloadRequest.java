/*
 * Packs a sequence id followed by a packable payload into one request body under fixed service and
 * command ids, with both values supplied through setters.
 */
package com.netease.nimlib.biz.ack;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.Packable;
import com.netease.nimlib.push.packet.pack.PackBuffer;

public class SeqPayloadRequest extends BizRequest {

    private long seqId;
    private Packable payload;

    @Override
    public PackBuffer packRequest() {
        PackBuffer pbBuffer = new PackBuffer();
        // The sequence id goes first, then the payload, which putPackable writes in its own
        // format.
        pbBuffer.putLong(seqId);
        pbBuffer.putPackable(payload);

        return pbBuffer;
    }

    @Override
    public byte getServiceId() {
        return 4;
    }

    @Override
    public byte getCommandId() {
        return 3;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public void setPayload(Packable payload) {
        this.payload = payload;
    }
}
