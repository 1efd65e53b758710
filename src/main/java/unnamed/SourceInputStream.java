/*
 * Adapts a buffered SourceReader to InputStream: bytes are served from its buffer, refilled from
 * upstream only when empty. Calls on a closed reader go to
 * CompositeCallbackHandler.throwIoException instead.
 */
package unnamed;

import java.io.InputStream;

public final class SourceInputStream extends InputStream {

    public final SourceReader source;

    public SourceInputStream(SourceReader sourceReader) {
        this.source = sourceReader;
    }

    @Override
    public final int available() {
        SourceReader sourceReader = this.source;
        if (!sourceReader.closed) {
            // Counts only bytes already buffered, capped to int range: 3,000,000,000 buffered
            // bytes report 2147483647.
            return (int) Math.min(sourceReader.buffer.size, 2147483647L);
        }
        CompositeCallbackHandler.throwIoException("closed");
        return 0;
    }

    @Override
    public final void close() {
        this.source.close();
    }

    @Override
    public final int read() {
        SourceReader sourceReader = this.source;
        DataBuffer buffer = sourceReader.buffer;
        if (!sourceReader.closed) {
            // Upstream returning -1 for an empty buffer ends the stream.
            if (buffer.size == 0 && sourceReader.upstream.read(buffer, 8192L) == -1) {
                return -1;
            }
            // Masking with 255 maps the signed byte to 0..255, so byte -1 reads as 255, not
            // end-of-stream.
            return buffer.readByte() & 255;
        }
        CompositeCallbackHandler.throwIoException("closed");
        return 0;
    }

    @Override
    public final String toString() {
        return this.source + ".inputStream()";
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        bArr.getClass();
        SourceReader sourceReader = this.source;
        DataBuffer buffer = sourceReader.buffer;
        if (!sourceReader.closed) {
            // Bounds are checked before any upstream read.
            MainThreadHandler.checkBounds(bArr.length, i, i2);
            if (buffer.size == 0 && sourceReader.upstream.read(buffer, 8192L) == -1) {
                return -1;
            }
            return buffer.read(bArr, i, i2);
        }
        CompositeCallbackHandler.throwIoException("closed");
        return 0;
    }
}
