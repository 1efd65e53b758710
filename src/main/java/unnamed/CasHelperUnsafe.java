/*
 * Compare-and-set on a FutureValues' listeners, value and waiters fields, done by holding the
 * FutureValues monitor. canMergeItems, canMergeObjects and canMergeNodes each swap in the new
 * reference only when the field still holds the expected one. Each returns whether the swap
 * happened. mergeNodes and cancelNode write a ThreadWaitNode's next and thread fields without
 * locking.
 */
package unnamed;

public final class CasHelperUnsafe extends ToastUtilsInternals {
    @Override
    public final boolean canMergeItems(FutureValues futureValues, ListenerNode listenerNode, ListenerNode listenerNode2) {
        synchronized (futureValues) {
            // The match is by identity (!=), so an equal but different object fails the swap.
            if (futureValues.listeners != listenerNode) {
                return false;
            }
            futureValues.listeners = listenerNode2;
            return true;
        }
    }

    @Override
    public final boolean canMergeObjects(FutureValues futureValues, Object obj, Object obj2) {
        synchronized (futureValues) {
            // The same monitor guards all three fields here, so swaps on one object run one at a
            // time.
            if (futureValues.value != obj) {
                return false;
            }
            futureValues.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean canMergeNodes(FutureValues futureValues, ThreadWaitNode threadWaitNode, ThreadWaitNode threadWaitNode2) {
        synchronized (futureValues) {
            if (futureValues.waiters != threadWaitNode) {
                return false;
            }
            futureValues.waiters = threadWaitNode2;
            return true;
        }
    }

    @Override
    public final void mergeNodes(ThreadWaitNode threadWaitNode, ThreadWaitNode threadWaitNode2) {
        threadWaitNode.next = threadWaitNode2;
    }

    @Override
    public final void cancelNode(ThreadWaitNode threadWaitNode, Thread thread) {
        threadWaitNode.thread = thread;
    }
}
