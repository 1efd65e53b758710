/*
 * Holds four integers under tags 0 to 3. readFrom reads all four with the flag false, while
 * writeTo skips mode, code and status when they are zero.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class CounterPacket
        extends PacketStruct {
    public int mode = 0;
    public int level = 0;
    public int code = 0;
    public int status = 0;

    public CounterPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.mode = reader.readInt(this.mode, 0, false);
        this.level = reader.readInt(this.level, 1, false);
        this.code = reader.readInt(this.code, 2, false);
        this.status = reader.readInt(this.status, 3, false);
    }

    @Override
    public void writeTo(PacketWriter writer) {
        if (this.mode != 0) {
            writer.writeInt(this.mode, 0);
        }
        // level is written even when zero, so every encoding of this packet contains tag 1.
        writer.writeInt(this.level, 1);
        if (this.code != 0) {
            writer.writeInt(this.code, 2);
        }
        if (this.status != 0) {
            writer.writeInt(this.status, 3);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new CounterPacket();
    }
}
