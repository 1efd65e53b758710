/*
 * Encodes a request envelope of ten fields under tags 1 to 10, so numbering starts at 1 rather
 * than 0. readFrom reads every tag with the flag true and creates the shared static templates on
 * first use. On any exception it prints the stack trace and the payload decoded so far as hex,
 * then reports the exception and rethrows it wrapped. writeTo writes all ten fields
 * unconditionally. equals and hashCode both cover every field and compare the payload by content.
 */
package com.obdarel.sdk.pri_mini;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.HexUtils;
import unnamed.CrashLogger;
import unnamed.AutoEventFlusher;
import unnamed.CharProgressionUtils;
import unnamed.PacketWriter;
import unnamed.PacketReader;
import unnamed.FailureUtils;

public final class RequestPacket
        extends PacketStruct {
    // Sample values handed to the reader as element templates.
    public static byte[] payloadPrototype;
    public static Map<String, String> mapPrototype;
    private static final boolean $assertionsOff = true;
    public short version = 0;
    public byte packetType = 0;
    public int requestId = 0;
    public int messageType = 0;

    public String servantName = null;

    public String funcName = null;

    public byte[] payload = null;
    public int timeout = 0;

    public Map<String, String> headers = null;

    public Map<String, String> extras = null;

    public RequestPacket() {
    }

    @Override
    public void readFrom(PacketReader reader) {
        try {
            this.version = reader.readShort(this.version, 1, true);
            this.packetType = reader.readByte(this.packetType, 2, true);
            this.requestId = reader.readInt(this.requestId, 3, true);
            this.messageType = reader.readInt(this.messageType, 4, true);
            this.servantName = reader.readString(5, true);
            this.funcName = reader.readString(6, true);
            // The static templates are created on the first decode and then shared by every
            // instance afterwards.
            if (payloadPrototype == null) {
                payloadPrototype = new byte[1];
                payloadPrototype[0] = 0;
            }
            this.payload = reader.readBytes(7, true);
            this.timeout = reader.readInt(this.timeout, 8, true);
            if (mapPrototype == null) {
                mapPrototype = new HashMap<>();
                mapPrototype.put("", "");
            }
            // headers and extras are both read against the same one-entry String-to-String
            // template.
            this.headers = ((Map) reader.readValue(9, mapPrototype, true));
            if (mapPrototype == null) {
                mapPrototype = new HashMap<>();
                mapPrototype.put("", "");
            }
            this.extras = ((Map) reader.readValue(10, mapPrototype, true));
        } catch (Exception e) {
            e.printStackTrace();
            PrintStream out = System.out;
            StringBuilder message = CharProgressionUtils.newStringBuilder("RequestPacket decode error ");
            // This holds whatever tag 7 decoded before the failure. If the exception came earlier,
            // it is still the previous value, possibly null, and then nothing is converted.
            byte[] payload = this.payload;
            String payloadHex;
            if (payload != null && payload.length != 0) {
                // Two hex digits per byte, high nibble first.
                char[] hexChars = new char[payload.length * 2];
                for (int index = 0; index < payload.length; index++) {
                    byte value = payload[index];
                    int position = index * 2;
                    char[] digits = AutoEventFlusher.hexDigits;
                    // For example, byte 0x3C puts digits[3] at position and digits[12] at
                    // position+1. For byte 0xF0, >>> shifts the sign-extended int, the cast and &
                    // 0xf keep only the low four bits, and so index 15 is used.
                    hexChars[position + 1] = digits[value & 0xf];
                    hexChars[position] = digits[(byte) (value >>> 4) & 0xf];
                }
                payloadHex = new String(hexChars);
            } else {
                payloadHex = null;
            }
            // When payloadHex is null, StringBuilder.append adds the four characters null.
            out.println(message.append(payloadHex).toString());
            // Reported after logging, then rethrown so a partial decode is not returned as valid.
            FailureUtils.report(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object clone() {
        try {
            Object copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // $assertionsOff is the constant true, so a CloneNotSupportedException always yields
            // null.
            if ($assertionsOff) {
                return null;
            }
            CrashLogger.assertFailed();
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field of this object against the argument.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestPacket)) {
            return false;
        }
        RequestPacket packet = (RequestPacket) other;
        short version = packet.version;
        Integer one = 1;
        int zero = HexUtils.ZERO;
        return (this.version == version) && (this.packetType == packet.packetType) && (this.requestId == packet.requestId) && (this.messageType == packet.messageType) && Objects.equals(this.servantName, packet.servantName) && Objects.equals(this.funcName, packet.funcName) && Arrays.equals(this.payload, packet.payload) && (this.timeout == packet.timeout) && Objects.equals(this.headers, packet.headers) && Objects.equals(this.extras, packet.extras);
    }

    @Override
    public int hashCode() {
        // The payload is hashed by content with Arrays.hashCode and added to the other fields'
        // hash times 31. This matches equals' use of Arrays.equals, so equal packets get equal
        // hashes.
        return Objects.hash(version, packetType, requestId, messageType, servantName, funcName, timeout, headers, extras) * 31 + Arrays.hashCode(payload);
    }

    @Override
    public void writeTo(PacketWriter writer) {
        writer.writeShort(this.version, 1);
        writer.writeByte(this.packetType, 2);
        writer.writeInt(this.requestId, 3);
        writer.writeInt(this.messageType, 4);
        // Strings, payload and maps are handed to the writer even when they are null. How a null
        // is encoded is decided inside PacketWriter.
        writer.writeString(this.servantName, 5);
        writer.writeString(this.funcName, 6);
        writer.writeBytes(this.payload, 7);
        writer.writeInt(this.timeout, 8);
        writer.writeMap(this.headers, 9);
        writer.writeMap(this.extras, 10);
    }
}
