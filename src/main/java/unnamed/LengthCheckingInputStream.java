/*
 * Input stream wrapper that counts bytes passing through its read methods and, when the wrapped
 * stream ends before the expected length is reached, throws IOException instead of returning end
 * of stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;

    public int bytesRead;

    public LengthCheckingInputStream(InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected: expected 100, read 40, wrapped stream 10
        // gives 60.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    /**
     * A non-negative count is added to bytesRead; a negative one marks end of stream and throws
     * while any expected bytes are unread, e.g. expected 100 and read 90.
     */
    public final void checkReadCount(int count) throws IOException {
        int i = this.bytesRead;
        if (count >= 0) {
            this.bytesRead = i + count;
        } else {
            long j = this.expectedLength;
            if (j - i > 0) {
                throw new IOException(StringConcatUtils.buildMessage(j, "Failed to read all expected data, expected: ", ", but read: ").append(this.bytesRead)
                        .toString());
            }
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int i = super.read();
        checkReadCount(i >= 0 ? 1 : -1);
        return i;
    }

    @Override
    public final int read(byte[] p) throws IOException {
        return read(p, 0, p.length);
    }

    @Override
    public final synchronized int read(byte[] b, int off, int len) throws IOException {
        len = super.read(b, off, len);
        checkReadCount(len);
        return len;
    }
}
