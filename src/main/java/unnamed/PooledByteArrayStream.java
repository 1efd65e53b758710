/*
 * Extends ByteArrayOutputStream in two modes. Mode 0 borrows its backing array from a ResultPair
 * pool, swaps in a larger pooled array as writes grow, takes its lock in the write overrides, and
 * returns the array to the pool on close or finalize. Mode 1 keeps the standard growth, and its
 * toString() decodes the bytes with the owning LineReader's charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {
    /**
     * In mode 0 it is a ResultPair, and in mode 1 it is a LineReader; each branch casts it
     * accordingly.
     */
    public final Object owner;

    // 0: buffer comes from a ResultPair pool, 1: line buffer of a LineReader
    public final int mode;

    /**
     * Grow the buffer that accommodate the size you provided.
     *
     * @param size the needed size
     */
    public void ensureCapacity(int size) {
        // The cast to ResultPair means this method is valid only in mode 0.
        ResultPair pool = (ResultPair) this.owner;
        if (this.count + size <= this.buf.length) {
            return;
        }
        byte[] buffer = this.buf;
        // The new array is sized at twice the required total; with a count of 200, 100 more bytes
        // and a 256-byte buffer, 300 exceeds 256, so 600 bytes are requested.
        byte[] newBuffer = pool.obtain(2 * (this.count + size));
        // Only the first count bytes are valid and copied, and the old array then goes back to the
        // pool.
        System.arraycopy(buffer, 0, newBuffer, 0, this.count);
        pool.recycle(buffer);
        this.buf = newBuffer;
    }

    @Override
    public void write(byte[] bytes, int index, int n) {
        switch (this.mode) {
            case 0: {
                // Growth and the write happen under one lock, so no other thread can write between
                // the capacity check and the copy.
                synchronized (this) {
                    this.ensureCapacity(n);
                    super.write(bytes, index, n);
                    break;
                }
            }
            default: {
                super.write(bytes, index, n);
                break;
            }
        }
    }

    @Override
    public void write(int n) {
        switch (this.mode) {
            case 0: {
                synchronized (this) {
                    this.ensureCapacity(1);
                    super.write(n);
                    break;
                }
            }
            default: {
                super.write(n);
                break;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0: {
                ((ResultPair) this.owner).recycle(this.buf);
                break;
            }
            default: {
                super.finalize();
                break;
            }
        }
    }

    /**
     * @param pool the pool to be used
     * @param size the initial size
     */
    public PooledByteArrayStream(ResultPair pool, int size) {
        super();
        this.mode = 0;
        this.owner = pool;
        // The initial request is at least 256 bytes; a size of 10 still asks the pool for 256.
        this.buf = pool.obtain(Math.max(size, 256));
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1: {
                int count = this.count;
                // drop a trailing carriage return
                if (count > 0 && this.buf[count - 1] == 13) {
                    --count;
                }
                try {
                    // Only the first count bytes are decoded, using the LineReader's charset name.
                    String string = new String(this.buf, 0, count, ((LineReader) this.owner).charset.name());
                    return string;
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    // An unsupported charset is passed to throwAssertion, and null is returned if
                    // that call does not throw.
                    SdkToggleTask.throwAssertion(unsupportedEncodingException);
                    return null;
                }
            }
            default: {
                // In mode 0 the superclass toString() decodes with the platform default charset.
                return super.toString();
            }
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 0: {
                ((ResultPair) this.owner).recycle(this.buf);
                // After the array is recycled, the field is cleared so the stream no longer points
                // at pooled memory.
                this.buf = null;
                super.close();
                break;
            }
            default: {
                super.close();
            }
        }
    }

    /**
     * @param lineReader line reader
     * @param capacity   initial capacity
     */
    public PooledByteArrayStream(LineReader lineReader, int capacity) {
        // Mode 1 starts with a plain array of the given capacity and relies on
        // ByteArrayOutputStream's own growth.
        super(capacity);
        this.mode = 1;
        this.owner = lineReader;
    }
}
