/*
 * Lock-free FIFO of tasks built as a chain of TaskQueueSegment objects, with _cur$volatile
 * pointing at the segment in use. Producers and consumers read that field through Unsafe at
 * curOffset and work on that segment. When the segment cannot accept or give an element, the
 * caller moves the field to cur.next() with a compare-and-swap and retries. The static block
 * resolves curOffset once, at class load.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public class LockFreeTaskQueue {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile;

    public LockFreeTaskQueue() {
        super();
        this._cur$volatile = new TaskQueueSegment(8, false);
    }

    public final boolean addLast(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            TaskQueueSegment cur = (TaskQueueSegment) unsafe.getObjectVolatile(this, LockFreeTaskQueue.curOffset);

            // tryAddLast results: 0 means added; 1 means this segment takes no more, so advance
            // and retry; 2 means the task is refused and false is returned. Any other value simply
            // loops again.
            final int iOk = cur.tryAddLast(runnable);
            if (iOk == 0) {
                return true;
            }
            if (iOk == 1) {
                // The segment is full: move to the next one and retry.
                TaskQueueSegment full = cur.next();
                // The loop ends once this thread swaps cur for full, or sees that another thread
                // has already moved the field. Only one advance takes effect, and no thread keeps
                // spinning on a stale segment.
                while (!UnsafeHolder.unsafe.compareAndSwapObject(this, LockFreeTaskQueue.curOffset, cur, full)
                        && UnsafeHolder.unsafe.getObjectVolatile(this, LockFreeTaskQueue.curOffset) == cur) {
                }
            } else if (iOk == 2) {
                return false;
            }
        }
    }

    public final int size() {
        TaskQueueSegment cur = (TaskQueueSegment) UnsafeHolder.unsafe.getObjectVolatile(this, LockFreeTaskQueue.curOffset);
        // Head is in bits 0..29 and tail in bits 30..59. Size is (tail - head) masked to 30 bits:
        // head 3 and tail 10 give 7, and head 1073741822 with tail 2 wraps to 4. Only the current
        // segment is counted.
        long longVolatile = UnsafeHolder.unsafe.getLongVolatile(cur, TaskQueueSegment.stateOffset);
        // Head and tail indices are packed into the state word.
        return 0x3fffffff & (int) ((longVolatile & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & longVolatile);
    }

    public final Object removeFirstOrNull() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            TaskQueueSegment cur = (TaskQueueSegment) unsafe.getObjectVolatile(this, LockFreeTaskQueue.curOffset);
            final Object objT = cur.removeFirst();
            // RETRY means this segment can give no more. Any other result, including null, is
            // returned as is.
            if (objT != TaskQueueSegment.RETRY) {
                return objT;
            }
            TaskQueueSegment next = cur.next();
            while (!UnsafeHolder.unsafe.compareAndSwapObject(this, LockFreeTaskQueue.curOffset, cur, next)
                    && UnsafeHolder.unsafe.getObjectVolatile(this, LockFreeTaskQueue.curOffset) == cur) {
            }
        }
    }

    public static final long curOffset;

    static {
        try {
            // Offset of _cur$volatile, used by every Unsafe read and CAS above. A failure to
            // resolve it is rethrown unchanged from the static initializer.
            curOffset = UnsafeHolder.unsafe.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any Throwable without declaring it; the cast to T is erased at run time.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
