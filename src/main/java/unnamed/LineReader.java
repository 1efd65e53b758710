/*
 * Reads newline-terminated lines from a file stream through a fixed 8192-byte buffer. The two
 * variants differ only in which default charset they accept and which helper stream collects long
 * lines. pos and end mark the unread part of the buffer. readLine returns a line straight from the
 * buffer when it finds a newline there; otherwise it copies chunks into a growing collector and
 * refills until a newline appears. Every read and close synchronizes on the file stream, and close
 * marks the reader closed by dropping the buffer.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    /**
     * Picks the branch taken in the constructor, close and readLine; the constructor treats 1 as
     * its own case and every other value as the default.
     */
    public final int variant;
    /**
     * Becomes null once the reader is closed; readLine checks it to refuse use after close.
     */
    public byte[] buffer;
    public final Charset charset;
    /**
     * One past the last valid byte in the buffer; whenever pos is at or beyond it, the next read
     * refills the buffer.
     */
    public int end;
    public final FileInputStream stream;
    /**
     * Index of the next unread byte in the buffer.
     */
    public int pos;

    /**
     * Each variant accepts only its own default charset. Any other charset is rejected through the
     * helper with an unsupported-encoding message. A null charset reaches throw null, which raises
     * a NullPointerException.
     */
    public LineReader(FileInputStream fileInputStream, Charset charset, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                if (charset != null) {
                    if (charset.equals(LineCharsets.DEFAULT)) {
                        this.stream = fileInputStream;
                        this.charset = charset;
                        this.buffer = new byte[8192];
                        return;
                    } else {
                        SdkToggleTask.throwIllegalArgumentMessage("Unsupported encoding");
                        throw null;
                    }
                } else {
                    throw null;
                }
            default:
                if (charset != null) {
                    if (charset.equals(TextCharsets.DEFAULT)) {
                        this.stream = fileInputStream;
                        this.charset = charset;
                        this.buffer = new byte[8192];
                        return;
                    }
                    SdkToggleTask.throwIllegalArgumentMessage("Unsupported encoding");
                    throw null;
                }
                throw null;
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.variant) {
            case 0:
                FileInputStream fileInputStream = this.stream;
                // Locking the stream keeps close from running in the middle of a readLine.
                // Clearing the buffer makes a second close do nothing and makes any later readLine
                // throw.
                synchronized (fileInputStream) {
                    if (this.buffer != null) {
                        this.buffer = null;
                        fileInputStream.close();
                    }
                }
                return;
            default:
                FileInputStream fileInputStream2 = this.stream;
                // Same steps as the other variant: the first close releases the stream, and later
                // closes do nothing.
                synchronized (fileInputStream2) {
                    if (this.buffer != null) {
                        this.buffer = null;
                        fileInputStream2.close();
                    }
                }
                return;
        }
    }

    public final String readLine() throws IOException {
        switch (this.variant) {
            case 0: {
                FileInputStream fileInputStream = this.stream;
                synchronized (fileInputStream) {
                    byte[] bArr = this.buffer;
                    // A null buffer means close has already run.
                    if (bArr == null) {
                        throw new IOException("LineReader is closed");
                    }
                    int i = this.pos;
                    // When the buffer is used up, it is refilled from index 0. End of stream
                    // before any byte of a new line raises EOFException instead of returning null.
                    if (i >= this.end) {
                        int read = this.stream.read(bArr, 0, bArr.length);
                        if (read == -1) {
                            throw new EOFException();
                        }
                        this.pos = 0;
                        this.end = read;
                        i = 0;
                    }
                    // Scans from pos for byte 10, the newline.
                    for (; i != this.end; i++) {
                        byte[] bArr2 = this.buffer;
                        if (bArr2[i] == 10) {
                            int i3 = this.pos;
                            // Drop a carriage return right before the newline
                            int lineEnd;
                            // An empty line, where the newline sits at pos, has no earlier byte to
                            // check, so the result is an empty string.
                            if (i != i3) {
                                lineEnd = i - 1;
                                if (bArr2[lineEnd] != 13) {
                                    lineEnd = i;
                                }
                            } else {
                                lineEnd = i;
                            }
                            // Example: for bytes a, b, carriage return, newline, c with pos 0, the
                            // newline is found at 3 and the carriage return at 2 is trimmed. The
                            // method returns "ab" and sets pos to 4, so the next call starts at c.
                            String str = new String(bArr2, i3, lineEnd - i3, this.charset.name());
                            this.pos = i + 1;
                            return str;
                        }
                    }
                    // The line continues past the buffer: collect chunks until the next newline
                    PooledByteArrayStream pooledByteArrayStream = new PooledByteArrayStream(this, (this.end - this.pos) + 80);
                    // Each pass copies the unread bytes from pos to end into the collector, then
                    // refills the whole buffer. The collector was created with this reader and
                    // room for the leftover bytes plus 80.
                    while (true) {
                        byte[] bArr3 = this.buffer;
                        int i4 = this.pos;
                        pooledByteArrayStream.write(bArr3, i4, this.end - i4);
                        // end is set to -1 before reading. If the read throws or hits end of
                        // stream, pos is then past end, so the next call refills instead of
                        // returning bytes already copied.
                        this.end = -1;
                        InputStream inputStream = this.stream;
                        byte[] bArr4 = this.buffer;
                        int read2 = inputStream.read(bArr4, 0, bArr4.length);
                        // End of stream in the middle of a line throws away the collected bytes
                        // and raises EOFException, so a last line with no newline is never
                        // returned.
                        if (read2 == -1) {
                            throw new EOFException();
                        }
                        this.pos = 0;
                        this.end = read2;
                        for (int i5 = 0; i5 != this.end; i5++) {
                            byte[] bArr5 = this.buffer;
                            if (bArr5[i5] == 10) {
                                int i6 = this.pos;
                                // Only bytes before the newline are added. No carriage return is
                                // trimmed in this loop; the collector's toString turns the
                                // gathered bytes into the returned text.
                                if (i5 != i6) {
                                    pooledByteArrayStream.write(bArr5, i6, i5 - i6);
                                }
                                // pos moves past the newline so the next call starts right after
                                // it.
                                this.pos = i5 + 1;
                                return pooledByteArrayStream.toString();
                            }
                        }
                    }
                }
            }
            // Same steps as the other variant, except that long lines are collected in a
            // CopyStream.
            default: {
                FileInputStream fileInputStream2 = this.stream;
                synchronized (fileInputStream2) {
                    byte[] bArr6 = this.buffer;
                    if (bArr6 == null) {
                        throw new IOException("LineReader is closed");
                    }
                    int i7 = this.pos;
                    // Refill on an empty buffer; end of stream here raises EOFException, as in the
                    // other variant.
                    if (i7 >= this.end) {
                        int read3 = this.stream.read(bArr6, 0, bArr6.length);
                        if (read3 == -1) {
                            throw new EOFException();
                        }
                        this.pos = 0;
                        this.end = read3;
                        i7 = 0;
                    }
                    for (; i7 != this.end; i7++) {
                        byte[] bArr7 = this.buffer;
                        if (bArr7[i7] == 10) {
                            int i9 = this.pos;
                            // Drop a carriage return right before the newline
                            int lineEnd;
                            if (i7 != i9) {
                                lineEnd = i7 - 1;
                                if (bArr7[lineEnd] != 13) {
                                    lineEnd = i7;
                                }
                            } else {
                                lineEnd = i7;
                            }
                            // The carriage return before the newline is dropped as in the other
                            // variant, and pos moves just past the newline.
                            String str2 = new String(bArr7, i9, lineEnd - i9, this.charset.name());
                            this.pos = i7 + 1;
                            return str2;
                        }
                    }
                    // The line continues past the buffer: collect chunks until the next newline
                    CopyStream copyStream = new CopyStream(this, (this.end - this.pos) + 80);
                    // Copies the unread bytes, then refills, until a newline shows up in a fresh
                    // buffer.
                    while (true) {
                        byte[] bArr8 = this.buffer;
                        int i10 = this.pos;
                        copyStream.write(bArr8, i10, this.end - i10);
                        // Setting end to -1 before the read forces a refill on the next call if
                        // this read throws or reaches end of stream.
                        this.end = -1;
                        InputStream inputStream2 = this.stream;
                        byte[] bArr9 = this.buffer;
                        int read4 = inputStream2.read(bArr9, 0, bArr9.length);
                        // Bytes already collected for an unfinished last line are lost with this
                        // exception.
                        if (read4 == -1) {
                            throw new EOFException();
                        }
                        this.pos = 0;
                        this.end = read4;
                        for (int i11 = 0; i11 != this.end; i11++) {
                            byte[] bArr10 = this.buffer;
                            if (bArr10[i11] == 10) {
                                int i12 = this.pos;
                                if (i11 != i12) {
                                    copyStream.write(bArr10, i12, i11 - i12);
                                }
                                this.pos = i11 + 1;
                                return copyStream.toString();
                            }
                        }
                    }
                }
            }
        }
    }
}
