/*
 * Source that decompresses bytes from a BufferedSource through a java.util.zip Inflater into
 * Buffer2 segments. read2 calls inflateInto repeatedly until bytes come out, the stream ends, or
 * input runs out. inflateInto hands the inflater one input segment at a time and writes directly
 * into the sink's tail segment. pendingBytes lets the source advance only by what the inflater
 * actually consumed, and close ends the inflater and closes the source once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {

    public final BufferedSource source;
    public final Inflater inflater;
    public boolean closed;
    /**
     * Bytes given to the inflater from the current input segment that have not yet been skipped
     * from the source; 0 when none are outstanding.
     */
    public int pendingBytes;

    public InflaterSource(BufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final void close() {
        // A second close does nothing.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    public final long inflateInto(Buffer2 sink, long byteCount) throws IOException {
        Inflater inflater = this.inflater;
        // Checks run in order: a negative count first, then a closed source, then a zero count,
        // which returns 0 without touching the inflater.
        if (byteCount >= 0L) {
            if (!this.closed) {
                if (byteCount == 0L) {
                    return 0L;
                } else {
                    try {
                        Segment tail = sink.writableSegment(1);
                        // Output is capped by the free space in the tail segment; with a limit of
                        // 8000 and byteCount 1000, toRead is 192.
                        int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                        BufferedSource source = this.source;
                        // New input is supplied only after the inflater has used up what it was
                        // given before.
                        if (inflater.needsInput() && !source.exhausted()) {
                            // Feed the whole head segment of the source buffer to the inflater.
                            Segment head = source.buffer.head;
                            int headPos = head.pos;
                            int available = this.pendingBytes = head.limit - headPos;
                            inflater.setInput(head.data, headPos, available);
                        }

                        int inflated = inflater.inflate(tail.data, tail.limit, toRead);
                        int pending = this.pendingBytes;
                        if (pending != 0) {
                            // For example, with 500 bytes handed over and 120 still remaining, 380
                            // are skipped from the source and pendingBytes becomes 120.
                            int consumed = pending - inflater.getRemaining();
                            this.pendingBytes -= consumed;
                            source.skip(consumed);
                        }

                        if (inflated > 0) {
                            tail.limit += inflated;
                            sink.size += inflated;
                            return inflated;
                        } else {
                            // A tail segment that was taken for writing but stayed empty is
                            // unlinked from the sink and recycled, so the sink does not keep an
                            // empty segment.
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }

                            return 0L;
                        }
                    } catch (DataFormatException e) {
                        // Corrupt compressed data surfaces as an IOException.
                        throw new IOException(e);
                    }
                }
            } else {
                SdkToggleTask.throwIllegalStateMessage("closed");
                return 0L;
            }
        } else {
            CrashLogger.throwIllegalArgument(StringUtils.concat(byteCount, "byteCount < 0: "));
            return 0L;
        }
    }

    @Override
    public final long read2(Buffer2 sink, long byteCount) {
        try {
            while (true) {
                // Each pass asks for at most the requested byteCount.
                long inflated = inflateInto(sink, byteCount);
                // A zero-byte request returns 0 at once; any positive output is returned without
                // filling the full request.
                if (inflated > 0L || byteCount == 0L) {
                    return inflated;
                }

                // End of stream, or a stream that needs a preset dictionary this class never
                // supplies, reports -1.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1L;
                }

                // The inflater wants more input but the source has none, so the compressed data
                // was cut short.
                if (source.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }
        } catch (Throwable e) {
            // Checked exceptions such as IOException are rethrown unchanged even though read2
            // declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final SourceTimeout timeout() {
        // The timeout comes from the buffered source's upstream source.
        return this.source.upstream.timeout();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
