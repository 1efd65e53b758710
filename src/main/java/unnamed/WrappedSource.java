/*
 * Read and close are dispatched on the type chosen by the constructor. Type 0 forwards to another
 * WrappedSource between watchdog enter and exit calls, and turns the outcome into a timeout
 * exception when exit returns true. Type 1 fills the tail segment of a Buffer2 straight from the
 * stream after checking its SourceTimeout. timeout and toString follow the same split. Checked
 * exceptions leave through sneakyThrow, because the overridden signatures declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.text.StringsKt;

/**
 * Source over an InputStream (type 1) or a source guarded by a timeout watchdog (type 0).
 */
public final class WrappedSource implements Source {
    /**
     * Set only by the constructors. It decides how first and second are cast in every method, and
     * any value other than 0 takes the stream branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The parameter named sink is the source that reads and closes are forwarded to.
     */
    public WrappedSource(TimeoutWatchdog watchdog, WrappedSource sink) {
        type = 0;
        this.first = watchdog;
        this.second = sink;
    }

    public WrappedSource(InputStream in, SourceTimeout timeout) {
        type = 1;
        this.first = in;
        this.second = timeout;
    }

    @Override
    public long read2(Buffer2 sink, long byteCount) {
        try {
            switch (type) {
                case 0: {
                    WrappedSource s = (WrappedSource) second;
                    TimeoutWatchdog t = (TimeoutWatchdog) first;

                    // enter comes before the forwarded call so the watchdog covers all of it, and
                    // exit is called on every path out.
                    t.enter();
                    long result;
                    try {
                        // Reads at most the byteCount requested.
                        result = s.read2(sink, byteCount);
                    } catch (Throwable e) {
                        // an I/O failure after the deadline is reported as a timeout
                        Throwable thrown = e;
                        // Only an IOException is converted, and only when exit returns true. Other
                        // throwables are rethrown unchanged.
                        if (e instanceof IOException && t.exit()) {
                            thrown = t.newTimeoutException((IOException) e);
                        }
                        t.exit();
                        throw thrown;
                    }
                    // Even a successful read is discarded and replaced by a timeout exception when
                    // exit returns true.
                    if (t.exit()) {
                        throw t.newTimeoutException(null);
                    }
                    return result;
                }
                default:
                    try {
                        ((SourceTimeout) second).throwIfReached();
                        Segment tail = sink.writableTail(1);
                        // The copy is capped by both the request and the space left before 8192 in
                        // the tail. For example, a byteCount of 100000 with tail.limit at 8000
                        // reads at most 192 bytes. The int cast cannot overflow, because the
                        // result is at most 8192.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                        int bytesRead = ((InputStream) first).read(tail.data, tail.limit, maxToCopy);
                        if (bytesRead == -1) {
                            // give back a segment that was claimed but stayed empty
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }
                            return -1;
                        }
                        // limit and the buffer's size both grow by the same count, so the segment
                        // and the buffer stay in step.
                        tail.limit += bytesRead;
                        sink.size += bytesRead;
                        return bytesRead;
                    } catch (AssertionError e) {
                        // Only an AssertionError that has both a cause and a message, and for
                        // which StringsKt.w with "getsockname failed" returns true, is rewrapped
                        // as an IOException. Any other one is rethrown as it is.
                        if (e.getCause() != null && e.getMessage() != null
                                && StringsKt.w(e.getMessage(), "getsockname failed", false)) {
                            throw new IOException(e);
                        }
                        throw e;
                    }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        try {
            switch (type) {
                case 0: {
                    TimeoutWatchdog t = (TimeoutWatchdog) first;
                    t.enter();
                    try {
                        ((WrappedSource) second).close();
                    } catch (Throwable e) {
                        Throwable thrown = e;
                        if (e instanceof IOException && t.exit()) {
                            thrown = t.newTimeoutException((IOException) e);
                        }
                        t.exit();
                        throw thrown;
                    }
                    if (t.exit()) {
                        throw t.newTimeoutException(null);
                    }
                    break;
                }
                // The stream variant closes the stream directly, without a timeout check.
                default:
                    ((InputStream) first).close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public SourceTimeout timeout() {
        switch (type) {
            case 0:
                // The watchdog itself acts as this source's timeout.
                return (TimeoutWatchdog)first;
            default:
                return (SourceTimeout) second;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                return "AsyncTimeout.source(" + (WrappedSource)second + ")";
            default:
                return "source(" + (InputStream) first + ")";
        }
    }

    // rethrows checked exceptions that the overridden signatures do not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown unchecked. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(e)", and the method never
        // returns.
        throw (T) thrown;
    }
}
