package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes outgoing data, either from a {@link ByteBuffer} or from a byte array.
 */
public abstract class FrameWriter {
    /**
     * Writes the given buffer.
     *
     * @param buffer the data to write
     * @throws IOException if writing fails
     */
    public abstract void writeBuffer(final ByteBuffer buffer) throws IOException;

    /**
     * Writes bytes taken from the given array.
     *
     * @param offset     where in {@code bytes} to start
     * @param byteLength how many bytes to write
     * @param bytes      the source array
     * @throws IOException if writing fails
     */
    public abstract void writeBytes(final int offset, int byteLength, final byte[] bytes) throws IOException;
}
