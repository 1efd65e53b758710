/*
 * Pairs a type and flags with a list of DetailPacket entries under tag 2. The static one-element
 * list is passed to the reader as the element template for that tag.
 */
package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class DetailListPacket
        extends PacketStruct {
    // Sample list handed to the reader as an element template.
    public static ArrayList<DetailPacket> detailsPrototype;
    public int type = 0;
    public int flags = 0;

    public ArrayList<DetailPacket> details = null;

    public DetailListPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.type = reader.readInt(this.type, 0, false);
        this.flags = reader.readInt(this.flags, 1, false);
        // The reader returns an untyped value, which is cast to the list type here. writeTo skips
        // a null list, so tag 2 may be missing from an encoding.
        this.details = ((ArrayList) reader.readValue(2, detailsPrototype, false));
    }

    @Override
    public void writeTo(PacketWriter writer) {
        // Zero type and zero flags are both omitted from the output.
        if (this.type != 0) {
            writer.writeInt(this.type, 0);
        }
        if (this.flags != 0) {
            writer.writeInt(this.flags, 1);
        }
        if (this.details != null) {
            writer.writeList(this.details, 2);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new DetailListPacket();
    }

    static {
        (detailsPrototype = new ArrayList<>()).add(new DetailPacket());
    }
}
