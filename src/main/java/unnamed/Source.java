/*
 * Closeable byte source that reads into a BufferSink and exposes a Timeout.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    long read2(BufferSink bufferSink, long byteCount);

    Timeout timeout();
}
