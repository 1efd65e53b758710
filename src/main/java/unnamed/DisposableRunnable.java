/*
 * Runs a task for a scheduler worker unless disposed; disposing, or any failure of the task, also
 * disposes that worker.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class DisposableRunnable implements Disposable, Runnable {
    public final Runnable task;
    /**
     * Volatile so a dispose from another thread stops a later run.
     */
    public volatile boolean disposed;
    public final SchedulerWorker worker;

    @Override
    public final void dispose() {
        this.disposed = true;
        this.worker.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    public DisposableRunnable(Runnable runnable, SchedulerWorker schedulerWorker) {
        this.task = runnable;
        this.worker = schedulerWorker;
    }

    @Override
    public final void run() {
        if (!this.disposed) {
            try {
                this.task.run();
            } catch (Throwable th) {
                RoomNavigator.reportError(th);
                this.worker.dispose();
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(th);
            }
        }
    }
}
