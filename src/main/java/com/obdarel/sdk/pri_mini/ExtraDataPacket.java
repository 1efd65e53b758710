/*
 * Holds a sequence, an enabled switch, a deadline, flags and three maps, encoded under tags 0 to
 * 6. Each static map holds one sample entry whose key and value types tell the reader what to
 * build for tags 3, 4 and 6. writeTo always writes tags 0 to 5, and writes tag 6 only when
 * extraParams is non-null. equals compares every field, using longsEqual for the longs and
 * Objects.equals for the maps. clone returns super.clone(), or null on CloneNotSupportedException.
 */
package com.obdarel.sdk.pri_mini;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.HexUtils;
import unnamed.CrashLogger;
import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class ExtraDataPacket
        extends PacketStruct
        implements Cloneable {
    // Sample maps handed to the reader as element templates.
    public static Map<String, String> stringParamsPrototype;
    public static Map<Integer, Integer> intParamsPrototype;
    public static Map<String, String> extraParamsPrototype;
    private static final boolean $assertionsOff;
    public long sequence = 0L;
    /**
     * Unlike the other fields, enabled starts true, so a new packet sends it set.
     */
    public boolean enabled = true;
    public long deadline = 0L;

    public Map<String, String> stringParams = null;

    public Map<Integer, Integer> intParams = null;
    public long flags = 0L;
    public Map<String, String> extraParams = null;

    public ExtraDataPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.sequence = reader.readLong(this.sequence, 0, true);
        // readBoolean takes the tag first and the current value second, the reverse of the
        // argument order used by readInt and readLong.
        this.enabled = reader.readBoolean(1, this.enabled, true);
        this.deadline = reader.readLong(this.deadline, 2, true);
        // The reader's result is cast to Map without checking its elements. stringParams and
        // intParams are read with the flag true, which matches their unconditional write, while
        // extraParams uses false.
        this.stringParams = ((Map) reader.readValue(3, stringParamsPrototype, true));
        this.intParams = ((Map) reader.readValue(4, intParamsPrototype, true));
        this.flags = reader.readLong(this.flags, 5, true);
        this.extraParams = ((Map) reader.readValue(6, extraParamsPrototype, false));
    }

    @Override
    public Object clone() {
        try {
            Object copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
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
        ExtraDataPacket packet = (ExtraDataPacket) other;
        // Maps are compared null-safely; two null maps are equal.
        return (HexUtils.longsEqual(this.sequence, packet.sequence)) && (this.enabled == packet.enabled) && (HexUtils.longsEqual(this.deadline, packet.deadline)) && (Objects.equals(this.stringParams, packet.stringParams)) && (Objects.equals(this.intParams, packet.intParams)) && (HexUtils.longsEqual(this.flags, packet.flags)) && (Objects.equals(this.extraParams, packet.extraParams));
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
        writer.writeLong(this.sequence, 0);
        // The boolean travels as a byte, for example 1 at tag 1 for true and 0 for false.
        writer.writeByte((byte) (this.enabled ? 1 : 0), 1);
        writer.writeLong(this.deadline, 2);
        // stringParams and intParams are passed to the writer even when they are null. What is
        // emitted for a null map is decided inside PacketWriter.
        writer.writeMap(this.stringParams, 3);
        writer.writeMap(this.intParams, 4);
        writer.writeLong(this.flags, 5);
        if (this.extraParams != null) {
            writer.writeMap(this.extraParams, 6);
        }
    }

    static {
        $assertionsOff = true;
        stringParamsPrototype = new HashMap<>();
        // A single String-to-String entry, which supplies the element types for tags 3 and 6.
        stringParamsPrototype.put("", "");
        intParamsPrototype = new HashMap<>();
        // A single Integer-to-Integer entry, which supplies the element types for tag 4.
        intParamsPrototype.put(Integer.valueOf(0), Integer.valueOf(0));
        extraParamsPrototype = new HashMap<>();
        extraParamsPrototype.put("", "");
    }
}
