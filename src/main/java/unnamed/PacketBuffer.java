/*
 * Holds one packet's bytes with its timestamp and hands them out in chunks. The constructor
 * rewinds the buffer and rejects it if its readable size differs from PacketInfo.size. readTo
 * copies as much as the destination can hold and returns a PacketInfo carrying the timestamp from
 * before the copy.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PacketBuffer {
    public final ByteBuffer buffer;
    public final int frameDuration;
    public final int frameSize;
    public long timestamp;

    public PacketBuffer(ByteBuffer byteBuffer, PacketInfo packetInfo, int i, int i2) {
        ((Buffer) byteBuffer).rewind();
        int limit = byteBuffer.limit() - byteBuffer.position();
        if (limit != packetInfo.size) {
            // After rewind the position is 0, so a limit of 960 against a packet size of 1024
            // throws IllegalStateException.
            StringBuilder buildSizeMessage = StringUtils.buildSizeMessage(limit, "Byte buffer size is not match with packet info: ", " != ");
            buildSizeMessage.append(packetInfo.size);
            throw new IllegalStateException(buildSizeMessage.toString());
        }
        this.frameSize = i;
        this.frameDuration = i2;
        this.buffer = byteBuffer;
        this.timestamp = packetInfo.timestamp;
    }

    public final PacketInfo readTo(ByteBuffer byteBuffer) {
        long j = this.timestamp;
        ByteBuffer byteBuffer2 = this.buffer;
        int position = byteBuffer2.position();
        int position2 = byteBuffer.position();
        int remaining = byteBuffer2.remaining();
        int remaining2 = byteBuffer.remaining();
        // Partial copy: with 1000 bytes left and room for 400, only 400 bytes go through a
        // duplicate limited to that window, and the timestamp moves ahead by their duration for
        // the next call.
        if (remaining > remaining2) {
            remaining = remaining2;
            this.timestamp += AudioFrameUtils.samplesToNanos(this.frameDuration, AudioFrameUtils.bytesToFrames(this.frameSize, remaining));
            ByteBuffer duplicate = byteBuffer2.duplicate();
            ((Buffer) duplicate).position(position).limit(position + remaining);
            ByteBuffer put = byteBuffer.put(duplicate);
            ((Buffer) put).limit(position2 + remaining).position(position2);
        } else {
            int i = position2 + remaining;
            ByteBuffer put2 = byteBuffer.put(byteBuffer2);
            ((Buffer) put2).limit(i).position(position2);
        }
        ((Buffer) byteBuffer2).position(position + remaining);
        return new PacketInfo(remaining, j);
    }
}
