/*
 * Pairs a text at tag 0 with a number at tag 1. writeTo omits a null text and a zero number, and
 * readFrom reads both with the flag false.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class TextValuePacket
        extends PacketStruct {
    public String text = "";
    public int number = 0;

    public TextValuePacket() {
    }

    @Override
    public void writeTo(PacketWriter writer) {
        if (this.text != null) {
            writer.writeString(this.text, 0);
        }
        if (this.number != 0) {
            writer.writeInt(this.number, 1);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new TextValuePacket();
    }

    @Override
    public void readFrom(PacketReader reader) {
        // The empty-string initializer is replaced by whatever the reader returns for tag 0,
        // including when that tag is missing.
        this.text = reader.readString(0, false);
        this.number = reader.readInt(this.number, 1, false);
    }
}
