/*
 * Observer that hands each event to the given executor, wrapped together with this dispatcher in
 * an ExecutorTask, so the event is handled on the executor's threads rather than the caller's.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExecutorDispatcher implements LoaderObserver {

    public final Executor executor;
    public final CallbackKey listener;
    public final AtomicBoolean dispatched = new AtomicBoolean(true);

    public ExecutorDispatcher(Executor executor, CallbackKey listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onEvent(Object obj) {
        // obj must be a DispatchEvent, or the cast throws before anything is queued.
        executor.execute(new ExecutorTask(28, this, (DispatchEvent) obj));
    }

}
