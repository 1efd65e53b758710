/*
 * Atomic field access for FutureValues and ThreadWaitNode through five
 * AtomicReferenceFieldUpdaters supplied by the caller. canMergeItems, canMergeObjects and
 * canMergeNodes are compare-and-set operations on the listeners, value and waiters updaters in
 * turn. Each retries a failed compareAndSet while the field still holds the expected value, and
 * returns false once another write has changed it. mergeNodes and cancelNode compare nothing; they
 * are lazy ordered writes through the next and thread updaters.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WaiterUpdaterHelper extends dl {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Stored in the order thread, next, waiters, listeners, value, as in NodeUpdaterHelper; the
     * caller must pass updaters built for those fields in that order.
     */
    public WaiterUpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final boolean canMergeItems(FutureValues abstractFuture, ListenerNode abstractFuture$Listener, ListenerNode abstractFuture$Listener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, abstractFuture$Listener, abstractFuture$Listener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == abstractFuture$Listener);
        // A true result means this call installed the new listener; looping while the field still
        // equals the expected one covers a failed swap that saw no change.
        return false;
    }

    @Override
    public final boolean canMergeObjects(FutureValues abstractFuture, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == obj);
        // Same loop for the value field: false comes only after the field stops equalling obj.
        return false;
    }

    @Override
    public final boolean canMergeNodes(FutureValues abstractFuture, ThreadWaitNode abstractFuture$Waiter, ThreadWaitNode abstractFuture$Waiter2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.waitersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, abstractFuture$Waiter, abstractFuture$Waiter2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == abstractFuture$Waiter);
        return false;
    }

    @Override
    public final void mergeNodes(ThreadWaitNode abstractFuture$Waiter, ThreadWaitNode abstractFuture$Waiter2) {
        // Lazily writes the second node into the first through nextUpdater; nothing is compared or
        // merged.
        this.nextUpdater.lazySet(abstractFuture$Waiter, abstractFuture$Waiter2);
    }

    @Override
    public final void cancelNode(ThreadWaitNode abstractFuture$Waiter, Thread thread) {
        // Lazily stores the given thread on the node through threadUpdater, with no check of the
        // previous value.
        this.threadUpdater.lazySet(abstractFuture$Waiter, thread);
    }
}
