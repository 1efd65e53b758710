/*
 * Performs atomic updates on z0 and AtomicThreadWaitNode fields through five
 * AtomicReferenceFieldUpdaters handed in by the constructor's caller, which decides the field each
 * one targets. The three compare-and-set methods share one loop: a failed compareAndSet is retried
 * only while the field still holds the expected value. A true result therefore means this call
 * installed the new value, and false means another write changed the field first. The two lazy
 * setters make ordered writes whose visibility to other threads may lag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeUpdaterHelper extends AtomicHelperBase {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Stored in the order thread, next, waiters, listeners, value; passing them in another order
     * sends each update to the wrong field without any error.
     */
    public NodeUpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final boolean casListeners(z0 abstractFuture, ListenerState abstractFuture$Listener, ListenerState abstractFuture$Listener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, abstractFuture$Listener, abstractFuture$Listener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == abstractFuture$Listener);
        // Example: expecting A, a failed swap while the field still reads A loops again; once the
        // field reads B the method returns false.
        return false;
    }

    @Override
    public final boolean casValue(z0 abstractFuture, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == obj);
        return false;
    }

    @Override
    public final boolean casWaiters(z0 abstractFuture, AtomicThreadWaitNode abstractFuture$Waiter, AtomicThreadWaitNode abstractFuture$Waiter2) {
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
    public final void lazySetNext(AtomicThreadWaitNode abstractFuture$Waiter, AtomicThreadWaitNode abstractFuture$Waiter2) {
        // Lazily writes the second waiter into the field that nextUpdater targets on the first
        // waiter.
        this.nextUpdater.lazySet(abstractFuture$Waiter, abstractFuture$Waiter2);
    }

    @Override
    public final void lazySetThread(AtomicThreadWaitNode abstractFuture$Waiter, Thread thread) {
        // Lazily stores the thread into the field that threadUpdater targets on the waiter.
        this.threadUpdater.lazySet(abstractFuture$Waiter, thread);
    }
}
