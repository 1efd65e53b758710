/*
 * Scheduler worker that runs tasks on a ScheduledExecutorService. It tracks every pending task in
 * one CompositeDisposable, so dispose can cancel them all together. After disposal, or when the
 * executor rejects a task, scheduling returns an empty disposable instead of the task.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWorker extends SchedulerWorker {

    public final ScheduledExecutorService executor;

    /**
     * Volatile so a dispose on one thread is seen by scheduling on another.
     */
    public volatile boolean disposed;

    public final CompositeDisposable compositeDisposable;

    public ScheduledExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public final Disposable scheduleNow(Runnable runnable, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // The composite is given as the runnable's parent so the runnable can remove itself when
        // it finishes. It is added before submission, so a dispose during submission still reaches
        // it.
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, compositeDisposable);
        compositeDisposable.add(scheduledRunnable);
        ScheduledExecutorService executor = this.executor;
        try {
            Future<?> f;
            // Zero or negative delays are submitted at once rather than scheduled; for example, a
            // delay of -5 runs like a delay of 0.
            if (delay <= 0L) {
                f = executor.submit((Callable)scheduledRunnable);
            } else {
                f = executor.schedule((Callable)scheduledRunnable, delay, unit);
            }
            // Storing the future lets the returned runnable cancel the executor task when it is
            // disposed.
            scheduledRunnable.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // A rejection disposes the whole worker, cancelling every task it queued, and reports
            // the error to MainThreadHandler.onError.
            dispose();
            MainThreadHandler.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

        return scheduledRunnable;
    }

    @Override
    public final void dispose() {
        // Second and later calls do nothing.
        if (!disposed) {
            disposed = true;
            compositeDisposable.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
