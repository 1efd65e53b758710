/*
 * Carries an item's type, name, level, count, remark and duration. type and name are read with the
 * flag true and are always written. level and count are written only when non-zero.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class ItemInfoPacket
        extends PacketStruct
        implements Cloneable {
    public int type = 0;
    public String name = "";
    public int level = 0;
    public int count = 0;
    public String remark = "";
    public long duration = 0L;

    public ItemInfoPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.type = reader.readInt(this.type, 0, true);
        this.name = reader.readString(1, true);
        // No field uses tag 2, so level sits at tag 3 on both read and write.
        this.level = reader.readInt(this.level, 3, false);
        this.count = reader.readInt(this.count, 4, false);
        this.remark = reader.readString(5, false);
        this.duration = reader.readLong(this.duration, 6, false);
    }

    @Override
    public void writeTo(PacketWriter writer) {
        writer.writeInt(this.type, 0);
        writer.writeString(this.name, 1);
        if (this.level != 0) {
            writer.writeInt(this.level, 3);
        }
        if (this.count != 0) {
            writer.writeInt(this.count, 4);
        }
    }
}
