/*
 * Packs a request body of two type bytes and a counted list of long ids under fixed service and
 * command ids; callers fill it through the setters before packing.
 */
package com.netease.nimlib.biz.ack;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.pack.PackBuffer;

import java.util.List;

public class IdListRequest extends BizRequest {

    private byte sourceType;
    private byte targetType;
    private List<Long> ids;

    @Override
    public PackBuffer packRequest() {
        // Field order is the wire order: source byte, target byte, element count, then one long
        // per id.
        PackBuffer buffer = new PackBuffer();
        buffer.putByte(sourceType);
        buffer.putByte(targetType);
        // ids must already be set to a non-null list, because its size is read here without a
        // check.
        buffer.putSize(ids.size());
        for (Long id : ids) {
            buffer.putLong(id);
        }
        return buffer;
    }

    @Override
    public byte getServiceId() {
        return 4;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }

    public void setSourceType(byte sourceType) {
        this.sourceType = sourceType;
    }

    public void setTargetType(byte targetType) {
        this.targetType = targetType;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
