/*
 * Wait-list node like AtomicThreadWaitNode, except that the no-argument constructor stores the
 * current thread through FutureValues.ATOMIC_HELPER.
 */
package unnamed;

public final class ThreadWaitNode {
    public static final ThreadWaitNode sentinel = new ThreadWaitNode(0);
    public volatile Thread thread;
    public volatile ThreadWaitNode next;

    public ThreadWaitNode(int i) {
    }

    public ThreadWaitNode() {
        FutureValues.ATOMIC_HELPER.setThread(this, Thread.currentThread());
    }
}
