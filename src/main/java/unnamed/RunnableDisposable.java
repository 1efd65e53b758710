/*
 * Runnable for a Handler that can be cancelled as a Disposable. dispose removes this runnable's
 * pending posts from the handler and marks it disposed. run passes any throwable from the task to
 * MainThreadHandler.onError so it does not propagate out of run.
 */
package unnamed;

import android.os.Handler;

public final class RunnableDisposable implements Runnable, Disposable {
    public final Runnable task;

    public final Handler handler;

    /**
     * volatile so that isDisposed, called on another thread, sees the write made by dispose.
     */
    public volatile boolean disposed;

    public RunnableDisposable(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void dispose() {
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable ex) {
            MainThreadHandler.onError(ex);
        }
    }
}
