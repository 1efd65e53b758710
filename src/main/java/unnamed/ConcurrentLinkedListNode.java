package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

/**
 * Node of a concurrent doubly linked list. A closed next link is marked with {@link ClosedMarker#CLOSED}.
 */
public abstract class ConcurrentLinkedListNode {
    /**
     * The updater and the raw offset address the same volatile field, so reads and writes through
     * either one see each other.
     */
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentLinkedListNode.class, Object.class,
            "_next$volatile");
    public static final long NEXT_OFFSET;
    public static final AtomicReferenceFieldUpdater PREV_UPDATER;
    public static final long PREV_OFFSET;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        try {
            Unsafe unsafe = UnsafeHolder.unsafe;
            NEXT_OFFSET = unsafe.objectFieldOffset(ConcurrentLinkedListNode.class.getDeclaredField("_next$volatile"));
            PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentLinkedListNode.class, Object.class, "_prev$volatile");
            PREV_OFFSET = unsafe.objectFieldOffset(ConcurrentLinkedListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Prev starts at the owning segment. Next starts null, so remove() leaves a fresh node in
     * place until a next link is set.
     */
    public ConcurrentLinkedListNode(PointerSegment segment) {
        _prev$volatile = segment;
    }

    /** Clears the link to the previous node. */
    public final void clearPrev() {
        UnsafeHolder.unsafe.putObjectVolatile(this, PREV_OFFSET, null);
    }

    /** Returns `null` if this node has been closed. */
    public final ConcurrentLinkedListNode getNext() {
        Object objectVolatile = UnsafeHolder.unsafe.getObjectVolatile(this, NEXT_OFFSET);
        // A closed link reads as null, the same as an unset one, so callers cannot tell the two
        // apart.
        if (objectVolatile == ClosedMarker.CLOSED) {
            return null;
        }
        return (ConcurrentLinkedListNode) objectVolatile;
    }

    /**
     * Unlinks this node: links the nearest alive previous node and the nearest alive next node
     * to each other, repeating while either of them got removed meanwhile.
     */
    public final void remove() {
        // A tail or closed node is never unlinked. This also guarantees next is non-null in the
        // loop below.
        if (getNext() == null) {
            return;
        }
        ConcurrentLinkedListNode prev;
        ConcurrentLinkedListNode next;
        do {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long prevOffset = ConcurrentLinkedListNode.PREV_OFFSET;
            // Find an alive previous node.
            for (prev = (ConcurrentLinkedListNode) unsafe.getObjectVolatile(this, prevOffset); prev != null && prev.isRemoved(); prev = (ConcurrentLinkedListNode) UnsafeHolder.unsafe.getObjectVolatile(prev,
                    prevOffset)) {}
            // Find an alive next node, or the last one of the chain.
            next = getNext();
            ConcurrentLinkedListNode nextOfNext;
            // Skips removed nodes but stops at the last one in the chain, so next never becomes
            // null.
            for (; next.isRemoved(); next = nextOfNext) {
                nextOfNext = next.getNext();
                if (nextOfNext == null) {
                    break;
                }
            }
            // Correct next.prev.
            Unsafe casUnsafe;
            Object oldPrev;
            // Retries until the CAS wins. A null prev stays null, so a node with no predecessor
            // never gains one.
            do {
                casUnsafe = UnsafeHolder.unsafe;
            } while (!CommonUtils.compareAndSetPrev(next, oldPrev = casUnsafe.getObjectVolatile(next, prevOffset),
                    (ConcurrentLinkedListNode) oldPrev == null ? null : prev));
            // Set prev.next to next.
            if (prev != null) {
                // A plain volatile write, not a CAS. A concurrent change to prev.next is
                // overwritten, and the outer loop rechecks.
                casUnsafe.putObjectVolatile(prev, ConcurrentLinkedListNode.NEXT_OFFSET, next);
            }
        } while (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved());
    }

    /** Returns true if this node is logically removed. */
    public abstract boolean isRemoved();

    /**
     * Rethrows checked throwables without declaring them. The return type only lets callers write
     * `throw`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
