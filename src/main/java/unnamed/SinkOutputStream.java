/*
 * Adapts a Buffer2 to the OutputStream API by forwarding single bytes and byte ranges to it
 * unchanged.
 */
package unnamed;

import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
    public final Buffer2 sink;

    public SinkOutputStream(Buffer2 buffer) {
        this.sink = buffer;
    }

    /**
     * close and flush below do nothing, so the buffer keeps its bytes and stays usable after this
     * stream is closed.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String toString() {
        return this.sink + ".outputStream()";
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        this.sink.write(bytes, offset, length);
    }

    @Override
    public final void write(int b) {
        this.sink.writeByte(b);
    }
}
