/*
 * Buffered reader layered over a Source. Each read first pulls 8192-byte chunks from the source
 * into an internal Buffer2 until enough bytes are there, then decodes from that buffer. fillTo
 * reports whether byteCount bytes could be buffered, and require turns a false result into an
 * EOFException; most fixed-size reads go through that pair. Many methods check the closed flag and
 * report "closed" through SdkToggleTask.throwIllegalStateMessage once close has run.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import kotlin.text.CharsKt;
import kotlin.text.Charsets;

import okio.ByteString;

public final class BufferedSource implements BufferedInput {
    /**
     * Holds bytes already pulled from the source but not yet consumed. A read that finds enough
     * bytes here does not touch the source.
     */
    public final Buffer2 buffer;
    /**
     * Set once by close(). Methods that check it refuse to read afterwards.
     */
    public boolean closed;
    public final Source source;

    public BufferedSource(Source source) {
        this.source = source;
        this.buffer = new Buffer2();
    }

    @Override
    public final String readUtf8LineStrict() {
        // A limit of Long.MAX_VALUE puts no bound on the line length.
        return readUtf8LineStrict(Long.MAX_VALUE);
    }

    @Override
    public final long readLongLe() {
        // Eight bytes must be buffered before the buffer decodes the little-endian long. The other
        // fixed-width reads follow the same require-then-decode pattern.
        require(8);
        return this.buffer.readLongLe();
    }

    @Override
    public final void require(long byteCount) {
        try {
            // fillTo returns false when the source ends before byteCount bytes arrive. rethrow
            // passes the checked EOFException out unchanged, without wrapping it.
            if (!fillTo(byteCount)) {
                throw new EOFException();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final String readUtf8(long byteCount) {
        require(byteCount);
        return this.buffer.readString(byteCount, Charsets.UTF_8);
    }

    @Override
    public final ByteString readByteString(long byteCount) {
        require(byteCount);
        return this.buffer.readByteString(byteCount);
    }

    @Override
    public final byte[] readByteArray() throws EOFException {
        Source source = this.source;
        Buffer2 buffer = this.buffer;
        // writeAll drains the whole source into the buffer, so the array holds every remaining
        // byte.
        buffer.writeAll(source);
        return buffer.readByteArray(buffer.size);
    }

    @Override
    public final boolean exhausted() {
        if (!this.closed) {
            Buffer2 buffer = this.buffer;
            // The reader counts as exhausted only if the buffer is empty and one more chunk read
            // returns -1. A successful read leaves its bytes buffered for later calls.
            return buffer.exhausted() && this.source.read2(buffer, 8192L) == -1;
        }
        SdkToggleTask.throwIllegalStateMessage("closed");
        return false;
    }

    @Override
    public final int select(ByteStringList options) {
        if (!this.closed) {
            do {
                Buffer2 buffer = this.buffer;
                // A result of -2 makes the loop read another chunk and try again. A result of -1
                // returns at once as no match.
                int index = BufferUtils.select(buffer, options, true);
                if (index != -2) {
                    if (index != -1) {
                        // Only the bytes of the matched option are consumed.
                        buffer.skip(options.byteStrings[index].size());
                        return index;
                    }
                    return -1;
                }
            } while (this.source.read2(this.buffer, 8192L) != -1);
            // The source ended while select was still returning -2.
            return -1;
        }
        SdkToggleTask.throwIllegalStateMessage("closed");
        return 0;
    }

    @Override
    public final void close() {
        try {
            // A second close does nothing.
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.source.close();
            this.buffer.clear();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // fromIndex is not used; the search always starts at 0.
    public final long indexOf(byte b, long fromIndex, long toIndex) {
        if (!this.closed) {
            if (0 <= toIndex) {
                long size;
                // Each round starts searching at the old buffer size, so bytes that were already
                // scanned are not scanned again after a new chunk arrives.
                for (long from = 0L; from < toIndex; from = Math.max(from, size)) {
                    Buffer2 buffer = this.buffer;
                    long index = buffer.indexOf(b, from, toIndex);
                    if (index != -1) {
                        return index;
                    }
                    size = buffer.size;
                    // The search stops once the buffer already reaches toIndex, or once the source
                    // has no more data.
                    if (size >= toIndex || this.source.read2(buffer, 8192L) == -1) {
                        break;
                    }
                }
                return -1L;
            }
            RandomUtils.throwIllegalArgument(StringUtils.concat(toIndex, "fromIndex=0 toIndex="));
            return 0L;
        }
        SdkToggleTask.throwIllegalStateMessage("closed");
        return 0L;
    }

    @Override
    public final String readUtf8LineStrict(long limit) {
        try {
            if (limit >= 0) {
                // The scan runs one byte past the limit, so a newline at index limit still ends a
                // line of exactly limit bytes. Adding 1 to Long.MAX_VALUE would overflow, so that
                // value is kept as it is.
                long scanLength = limit == Long.MAX_VALUE ? Long.MAX_VALUE : limit + 1;
                long newline = indexOf((byte) 10, 0L, scanLength);
                Buffer2 buffer = this.buffer;
                if (newline != -1) {
                    return BufferUtils.readLine(buffer, newline);
                }
                // This handles a line of exactly limit bytes that ends in \r\n: the \r sits at
                // index limit and the \n one past the scan. Example: limit 3 with "abc\r\n" gives
                // scanLength 4, \r at 3 and \n at 4, and the line is read up to index 4.
                if (scanLength < Long.MAX_VALUE && fillTo(scanLength) && buffer.getByte(scanLength - 1) == 13 && fillTo(1 + scanLength) && buffer.getByte(scanLength) == 10) {
                    return BufferUtils.readLine(buffer, scanLength);
                }
                Buffer2 data = new Buffer2();
                // Up to the first 32 buffered bytes are copied, not consumed, so they can appear
                // in the message as hex.
                buffer.copyTo(data, 0L, Math.min(32L, buffer.size));
                throw new EOFException("\\n not found: limit=" + Math.min(buffer.size, limit) + " content="
                        + data.readByteString(data.size).hex() + "\u2026");
            }
            RandomUtils.throwIllegalArgument(StringUtils.concat(limit, "limit < 0: "));
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final long readAll(Sink sink) {
        Source source = this.source;
        Buffer2 buffer = this.buffer;
        long total = 0;
        while (source.read2(buffer, 8192L) != -1) {
            // While the source still has data, only complete segments are forwarded to the sink.
            long count = buffer.completeSegmentByteCount();
            if (count > 0) {
                total += count;
                sink.write(buffer, count);
            }
        }
        // After the source ends, the partial tail still in the buffer is written, and its size is
        // added to the total.
        long remaining = buffer.size;
        if (remaining > 0) {
            long result = total + remaining;
            sink.write(buffer, remaining);
            return result;
        }
        return total;
    }

    /**
     * Loops on 8192-byte chunk reads until the buffer holds byteCount bytes. A negative count is
     * rejected before the closed check.
     */
    public final boolean fillTo(long byteCount) {
        if (byteCount >= 0) {
            if (!this.closed) {
                while (true) {
                    Buffer2 buffer = this.buffer;
                    if (buffer.size >= byteCount) {
                        return true;
                    }
                    if (this.source.read2(buffer, 8192L) == -1) {
                        return false;
                    }
                }
            } else {
                SdkToggleTask.throwIllegalStateMessage("closed");
                return false;
            }
        }
        RandomUtils.throwIllegalArgument(StringUtils.concat(byteCount, "byteCount < 0: "));
        return false;
    }

    public final short readShortLe() {
        require(2);
        return this.buffer.readShortLe();
    }

    @Override
    public final void readFully(Buffer2 sink, long byteCount) throws EOFException {
        Buffer2 buffer = this.buffer;
        try {
            // lets the catch below see the EOFException that require() throws unchecked
            if (false) {
                throw (EOFException) null;
            }
            require(byteCount);
        } catch (EOFException e) {
            // On EOF, whatever was buffered is still moved into sink before the exception
            // propagates.
            sink.writeAll(buffer);
            throw e;
        }
        buffer.readFully(sink, byteCount);
    }

    @Override
    public final String readString(Charset charset) {
        Source source = this.source;
        Buffer2 buffer = this.buffer;
        // The whole source is drained first, so the string covers all remaining bytes.
        buffer.writeAll(source);
        return buffer.readString(buffer.size, charset);
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final int readIntLe() {
        require(4);
        return this.buffer.readIntLe();
    }

    @Override
    public final long read2(Buffer2 sink, long byteCount) {
        if (byteCount >= 0) {
            if (!this.closed) {
                Buffer2 buffer = this.buffer;
                // At most one chunk is pulled, and only when the buffer is empty. The copy is
                // capped at what is buffered, so the result can be smaller than byteCount.
                if (buffer.size == 0 && this.source.read2(buffer, 8192L) == -1) {
                    return -1L;
                }
                return buffer.read2(sink, Math.min(byteCount, buffer.size));
            }
            SdkToggleTask.throwIllegalStateMessage("closed");
            return 0L;
        }
        RandomUtils.throwIllegalArgument(StringUtils.concat(byteCount, "byteCount < 0: "));
        return 0L;
    }

    @Override
    public final int read(ByteBuffer byteBuffer) {
        Buffer2 buffer = this.buffer;
        // Uses the same single-chunk refill as read2, but without the closed or negative-count
        // checks.
        if (buffer.size == 0 && this.source.read2(buffer, 8192L) == -1) {
            return -1;
        }
        return buffer.read(byteBuffer);
    }

    @Override
    public final byte readByte() {
        require(1);
        return this.buffer.readByte();
    }

    @Override
    public final void readFully(byte[] sink) throws EOFException {
        Buffer2 buffer = this.buffer;
        int offset = 0;
        try {
            // lets the catch below see the EOFException that require() throws unchecked
            if (false) {
                throw (EOFException) null;
            }
            require(sink.length);
        } catch (EOFException e) {
            // On EOF, the loop copies the buffered bytes into sink, then rethrows once the buffer
            // is empty.
            while (true) {
                long size = buffer.size;
                if (size <= 0) {
                    throw e;
                }
                int read = buffer.read(sink, offset, (int) size);
                if (read == -1) {
                    break;
                }
                offset += read;
            }
            RandomUtils.throwAssertionError();
            return;
        }
        buffer.readFully(sink);
    }

    @Override
    public final int readInt() {
        require(4);
        return this.buffer.readInt();
    }

    @Override
    public final long readLong() {
        require(8);
        return this.buffer.readLong();
    }

    @Override
    public final short readShort() {
        require(2);
        return this.buffer.readShort();
    }

    @Override
    public final void skip(long byteCount) {
        try {
            if (this.closed) {
                SdkToggleTask.throwIllegalStateMessage("closed");
                return;
            }
            while (byteCount > 0) {
                Buffer2 buffer = this.buffer;
                // The buffer is refilled only when it is empty, so the skip can run past what was
                // buffered. If the source ends first, the skip stops with an EOFException.
                if (buffer.size == 0 && this.source.read2(buffer, 8192L) == -1) {
                    throw new EOFException();
                }
                long min = Math.min(byteCount, buffer.size);
                buffer.skip(min);
                byteCount -= min;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.source + ")";
    }

    @Override
    public final long readHexadecimalUnsignedLong() throws EOFException {
        // At least one byte must exist before parsing starts.
        require(1L);
        int pos = 0;
        while (true) {
            int next = pos + 1;
            boolean available = fillTo(next);
            Buffer2 buffer = this.buffer;
            if (available) {
                byte b = buffer.getByte(pos);
                // Counts the leading hex digits 0-9, a-f and A-F. Each step buffers one more byte,
                // and counting stops at the first other byte or at end of input.
                if (b >= 48 && b <= 57 || b >= 97 && b <= 102 || b >= 65 && b <= 70) {
                    pos = next;
                    continue;
                }
                // Only a non-digit in the first position is an error. Otherwise the buffer parses
                // the digits now known to be present. For example, "1aZ" stops with pos 2 and
                // parses "1a".
                if (pos == 0) {
                    String num = Integer.toString(b, CharsKt.checkRadix(CharsKt.checkRadix(16)));
                    throw new NumberFormatException("Expected leading [0-9a-fA-F] character but was 0x" + num);
                }
            }
            return buffer.readHexadecimalUnsignedLong();
        }
    }

    @Override
    public final InputStream inputStream() {
        // The stream reads through this instance, sharing its buffer.
        return new SourceInputStream(this);
    }

    /**
     * The generic cast lets a checked Throwable leave a method that does not declare it. The
     * return type only exists so callers can write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
