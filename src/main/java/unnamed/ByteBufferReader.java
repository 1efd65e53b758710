/*
 * Contract for a reader that takes bytes from a ByteBuffer and returns a BufferReadResult.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferReader
{

    BufferReadResult read(ByteBuffer bytebuffer);
}
