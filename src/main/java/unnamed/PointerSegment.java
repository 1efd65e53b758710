/*
 * Base for linked segments whose subclasses define a slot count and per-slot cancellation. Each
 * segment packs two counters into one int: a pointer count from bit 16 up and a cleaned-slot count
 * below it. The packed value equals getMaxSlots() only when there are no pointers and every slot
 * is cleaned, and such a segment with a successor counts as removed. Updates go through either the
 * field updater or an Unsafe CAS on the same field offset.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public abstract class PointerSegment extends LinkedNode implements RemovalAware {

    /**
     * Both this updater and the offset below find the field by its string name, so renaming it
     * breaks class initialization.
     */
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(PointerSegment.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;

    // Upper bits (from bit 16) count pointers, lower bits count cleaned slots.
    private volatile int cleanedAndPointers$volatile;

    public final long segmentId;

    static {
        try {
            Field objectFieldOffset = PointerSegment.class.getDeclaredField("cleanedAndPointers$volatile");
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            // A failed lookup is rethrown unchanged from the static initializer.
            cleanedAndPointersOffset = unsafe.objectFieldOffset(objectFieldOffset);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public PointerSegment(long j, PointerSegment pointerSegment, int i) {
        super(pointerSegment);
        this.segmentId = j;
        // Starts with i pointers and no cleaned slots; i = 2 gives 131072.
        this.cleanedAndPointers$volatile = i << 16;
    }

    @Override // unnamed.RemovalAware
    public final boolean isRemoved() {
        long j = cleanedAndPointersOffset;
        Unsafe unsafe = UnsafeHolder.UNSAFE;
        // The tail, whose next is null, is never reported as removed.
        return unsafe.getIntVolatile(this, j) == getMaxSlots() && getNext() != null;
    }

    public final boolean decPointers() {
        // Takes away one pointer. With 32 max slots, 65568 becomes 32 and returns true when a
        // successor exists.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getMaxSlots() && getNext() != null;
    }

    public abstract int getMaxSlots();

    public abstract void onCancellation(int i, CoroutineContext coroutineContext);

    /**
     * Adds one to the low, cleaned-slot count. Reaching getMaxSlots() means no pointers are left
     * and every slot is cleaned, so the segment unlinks itself, with no tail check here.
     */
    public final void incPointers() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }

    /**
     * A CAS loop that adds one pointer. It gives up only if the segment is already removed and
     * retries when another thread changed the value in between.
     */
    public final boolean tryIncPointers() {
        Unsafe unsafe;
        long j;
        int intVolatile;
        do {
            unsafe = UnsafeHolder.UNSAFE;
            j = cleanedAndPointersOffset;
            intVolatile = unsafe.getIntVolatile(this, j);
            if (intVolatile != getMaxSlots() || getNext() == null) {
            } else {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, j, intVolatile, intVolatile + 65536));
        return true;
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked throwable is thrown unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
