/*
 * Node for a linked list of waiting threads. The int constructor builds the thread-less sentinel,
 * and the no-argument constructor stores the calling thread through
 * AtomicFutureValues.ATOMIC_HELPER.
 */
package unnamed;

public final class AtomicThreadWaitNode {
    public static final AtomicThreadWaitNode sentinel = new AtomicThreadWaitNode(0);
    public volatile Thread thread;
    public volatile AtomicThreadWaitNode next;

    public AtomicThreadWaitNode(int i) {
    }

    public AtomicThreadWaitNode() {
        AtomicFutureValues.ATOMIC_HELPER.setThread(this, Thread.currentThread());
    }
}
