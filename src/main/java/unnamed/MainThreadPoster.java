/*
 * Posts runnables to the main thread through one lazily created, process-wide instance. Both the
 * instance and the holder's main-looper handler use double-checked locking, so concurrent first
 * callers share a single object of each.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadPoster extends SvgaLoader {
    /**
     * The field is volatile so that a thread reading it as non-null outside the lock also sees a
     * fully constructed object.
     */
    public static volatile MainThreadPoster instance;
    public static final MainThreadTask mainThreadTask = new MainThreadTask(0);
    public final HandlerHolder handlerHolder = new HandlerHolder();
    public static final MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                MainThreadPoster.instance = new MainThreadPoster();
            }
        }
        return MainThreadPoster.instance;
    }
    public final void post(final Runnable runnable) {
        final HandlerHolder handlerHolder = this.handlerHolder;
        // The main thread handler is created lazily under the holder's lock
        if (handlerHolder.mainHandler == null) {
            final Object lock = handlerHolder.lock;
            synchronized (lock) {
                if (handlerHolder.mainHandler == null) {
                    final Looper mainLooper = Looper.getMainLooper();
                    handlerHolder.mainHandler = HandlerHolder.createHandler(mainLooper);
                }
            }
        }
        // Handler.post queues the runnable on the main looper, so it runs later even when post is
        // called from the main thread.
        handlerHolder.mainHandler.post(runnable);
    }
}
