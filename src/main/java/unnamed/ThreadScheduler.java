/*
 * Gives each thread its own Scheduler, created lazily with that thread and cached in a
 * ThreadLocal, so repeat calls on a thread return the same object.
 */
package unnamed;

public abstract class ThreadScheduler {

    public static final ThreadLocal threadScheduler = new ThreadLocal();

    public static Scheduler current() {
        ThreadLocal local = threadScheduler;
        Scheduler scheduler = (Scheduler)local.get();
        if (scheduler == null) {
            scheduler = (Scheduler)(new ThreadBoundScheduler(Thread.currentThread()));
            local.set(scheduler);
        }

        return scheduler;
    }

}
