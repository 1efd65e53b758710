/*
 * Wraps an ExtraDataPacket together with a type and a timestamp, handled under tags 0, 1 and 2.
 * Tag 1 is decoded against a static ExtraDataPacket template and is left out on write when it is
 * null. equals compares the type, the nested packet and the timestamp. clone returns super.clone()
 * and yields null if that throws CloneNotSupportedException.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.HexUtils;
import unnamed.CrashLogger;
import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class ExtraDataEntry
        extends PacketStruct
        implements Cloneable {
    // Sample value handed to the reader as a template.
    public static ExtraDataPacket extraPrototype;
    private static final boolean $assertionsOff;
    public int type = 0;
    public ExtraDataPacket extra = null;
    public long timestamp = 0L;

    public ExtraDataEntry() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        // type and timestamp are read with the flag true and are always written, while the nested
        // extra is read with the flag false.
        this.type = reader.readInt(this.type, 0, true);
        this.extra = ((ExtraDataPacket) reader.readStruct(extraPrototype, 1, false));
        this.timestamp = reader.readLong(this.timestamp, 2, true);
    }

    @Override
    public Object clone() {
        try {
            Object copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // The static block sets $assertionsOff to true, so this branch returns null and
            // CrashLogger.assertFailed is not reached.
            if ($assertionsOff) {
                return null;
            }
            CrashLogger.assertFailed();
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        ExtraDataEntry entry = (ExtraDataEntry) other;
        int type = this.type;
        int otherType = entry.type;
        int zero = HexUtils.ZERO;
        // A null extra, which decoding allows, equals only another null extra.
        return (type == otherType) && (this.extra == null ? entry.extra == null : this.extra.equals(entry.extra)) && (HexUtils.longsEqual(this.timestamp, entry.timestamp));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void writeTo(PacketWriter writer) {
        writer.writeInt(this.type, 0);
        if (this.extra != null) {
            writer.writeStruct(this.extra, 1);
        }
        // timestamp is written unconditionally, even when it is zero.
        writer.writeLong(this.timestamp, 2);
    }

    static {
        $assertionsOff = true;
        extraPrototype = new ExtraDataPacket();
    }
}
