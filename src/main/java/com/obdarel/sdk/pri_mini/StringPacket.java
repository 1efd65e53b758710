/*
 * Wraps a single string under tag 0, which is always written and read with the flag true.
 * newInstance gives the reader a blank instance to fill.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class StringPacket
        extends PacketStruct {
    public String value = "";

    public StringPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.value = reader.readString(0, true);
    }

    @Override
    public void writeTo(PacketWriter writer) {
        writer.writeString(this.value, 0);
    }

    @Override
    public PacketStruct newInstance() {
        return new StringPacket();
    }
}
