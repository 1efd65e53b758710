/*
 * Describes one entry made of integer attributes, two byte arrays, a nested TokenPacket and a
 * label, under tags 0 to 9. readFrom decodes tag 6 by passing the reader the static TokenPacket
 * template, and writeTo nests the token with writeStruct. code and status are always written. The
 * other integers are written only when non-zero, and the references only when non-null.
 * DetailListPacket uses this type as its list element.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class DetailPacket
        extends PacketStruct {
    // Sample value handed to the reader as a template.
    public static TokenPacket tokenPrototype;
    public int code = 0;
    public int subType = 0;
    public int grade = 0;
    public int status = 0;
    public int mode = 0;
    public byte[] data = null;
    public TokenPacket token = null;
    public byte[] signature = null;
    public int itemCount = 0;
    public String label = "";

    public DetailPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.code = reader.readInt(this.code, 0, true);
        this.subType = reader.readInt(this.subType, 1, false);
        this.grade = reader.readInt(this.grade, 2, false);
        this.status = reader.readInt(this.status, 3, false);
        this.mode = reader.readInt(this.mode, 4, false);
        this.data = reader.readBytes(5, false);
        // The static template gives the reader a TokenPacket to decode tag 6 against, and the
        // result is cast back to that type.
        this.token = ((TokenPacket) reader.readStruct(tokenPrototype, 6, false));
        this.signature = reader.readBytes(7, false);
        this.itemCount = reader.readInt(this.itemCount, 8, false);
        this.label = reader.readString(9, false);
    }

    @Override
    public void writeTo(PacketWriter writer) {
        writer.writeInt(this.code, 0);
        if (this.subType != 0) {
            writer.writeInt(this.subType, 1);
        }
        if (this.grade != 0) {
            writer.writeInt(this.grade, 2);
        }
        // status is written even when zero, yet readFrom reads it with the flag false, like the
        // optional fields.
        writer.writeInt(this.status, 3);
        if (this.mode != 0) {
            writer.writeInt(this.mode, 4);
        }
        if (this.data != null) {
            writer.writeBytes(this.data, 5);
        }
        if (this.token != null) {
            writer.writeStruct(this.token, 6);
        }
        if (this.signature != null) {
            writer.writeBytes(this.signature, 7);
        }
        if (this.itemCount != 0) {
            writer.writeInt(this.itemCount, 8);
        }
        // label starts as an empty string, so it is written unless a read or a caller has set it
        // to null.
        if (this.label != null) {
            writer.writeString(this.label, 9);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new DetailPacket();
    }

    static {
        tokenPrototype = new TokenPacket();
    }
}
