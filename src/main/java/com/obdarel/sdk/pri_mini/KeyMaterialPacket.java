/*
 * Bundles a CounterPacket header with two byte arrays under tags 0, 1 and 2. readFrom decodes the
 * header against a static CounterPacket template, and writeTo emits each field only when it is
 * non-null.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class KeyMaterialPacket
        extends PacketStruct {
    // Sample value handed to the reader as a template.
    public static CounterPacket headerPrototype;
    public CounterPacket header = null;

    public byte[] key = null;

    public byte[] secret = null;

    public KeyMaterialPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        // All three fields start null and are read with the flag false, so any of them may be
        // absent from a given encoding.
        this.header = ((CounterPacket) reader.readStruct(headerPrototype, 0, false));
        this.key = reader.readBytes(1, false);
        this.secret = reader.readBytes(2, false);
    }

    @Override
    public void writeTo(PacketWriter writer) {
        if (this.header != null) {
            writer.writeStruct(this.header, 0);
        }
        if (this.key != null) {
            writer.writeBytes(this.key, 1);
        }
        if (this.secret != null) {
            writer.writeBytes(this.secret, 2);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new KeyMaterialPacket();
    }

    static {
        headerPrototype = new CounterPacket();
    }
}
