/*
 * Walks a ByteString one byte at a time from index 0 up to its size, caching the size at
 * construction so hasNext and nextByte compare against a fixed bound.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;

public final class ByteStringIterator extends ByteIterator {
    public int position;
    public final int size;
    public final ByteString bytes;

    public ByteStringIterator(ByteString byteString) {
        this.bytes = byteString;
        this.position = 0;
        this.size = byteString.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final byte nextByte() {
        int i = this.position;
        if (i >= this.size) {
            // Past the end it defers to CrashLogger; the return 0 is reached only if that call
            // returns.
            CrashLogger.throwNoSuchElement();
            return 0;
        }
        this.position = i + 1;
        return this.bytes.internalByteAt(i);
    }
}
