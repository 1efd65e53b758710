/*
 * Lock-based compare-and-set for an AbstractFuture's listeners, value and waiters fields. Each cas
 * method holds the future's monitor and replaces the field only if it still refers to the expected
 * object. It returns false if another writer changed the field first. setNext and setThread write
 * a node's fields directly, with no lock.
 */
package unnamed;

public final class CasHelperFallback extends CasHelper {
    @Override
    public final boolean casListeners(AbstractFuture abstractFuture, ListenerChain listenerChain, ListenerChain listenerChain2) {
        synchronized (abstractFuture) {
            // The comparison is by reference (!=), not equals, so an equal but distinct object
            // counts as a mismatch.
            if (abstractFuture.listeners != listenerChain) {
                return false;
            }
            abstractFuture.listeners = listenerChain2;
            return true;
        }
    }

    @Override
    public final boolean casValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            // All three cas methods lock the same future, so a swap of value also blocks
            // concurrent swaps of listeners or waiters on that object.
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(AbstractFuture abstractFuture, AtomicThreadWaitNode atomicThreadWaitNode, AtomicThreadWaitNode atomicThreadWaitNode2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != atomicThreadWaitNode) {
                return false;
            }
            abstractFuture.waiters = atomicThreadWaitNode2;
            return true;
        }
    }

    @Override
    public final void setNext(AtomicThreadWaitNode atomicThreadWaitNode, AtomicThreadWaitNode atomicThreadWaitNode2) {
        // No lock is taken here; the link is a plain field write.
        atomicThreadWaitNode.next = atomicThreadWaitNode2;
    }

    @Override
    public final void setThread(AtomicThreadWaitNode atomicThreadWaitNode, Thread thread) {
        atomicThreadWaitNode.thread = thread;
    }
}
