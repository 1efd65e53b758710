package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * Runs a task on the executor once the pending count drains to zero; everything is guarded by
 * lock.
 */
public final class SerialRunner {
    public final Executor executor;
    public final Function0 action;
    public int pendingCount;
    public final Object lock;
    public final ArrayList queue;
    public boolean scheduled;
    public boolean closed;
    public final Runnable runnable;

    public SerialRunner(TaskExecutor taskExecutor, Function0 function0) {
        this.executor = taskExecutor;
        this.action = function0;
        this.lock = new Object();
        this.queue = new ArrayList();
        this.runnable = () -> {
            // The whole step runs under the lock so it cannot interleave with code that changes
            // pendingCount or closed. The action runs at most once: only when nothing is pending
            // and the runner is still open, and it closes the runner straight after.
            synchronized (this.lock) {
                this.scheduled = false;
                if (this.pendingCount == 0 && !this.closed) {
                    this.action.invoke();
                    close();
                }
            }
        };
    }

    public final void close() {
        synchronized (this.lock) {
            // Closing runs and discards every queued callback; later releases become no-ops.
            this.closed = true;
            Iterator iterator = this.queue.iterator();
            while (iterator.hasNext()) {
                ((Function0) iterator.next()).invoke();
            }
            this.queue.clear();
        }
    }

    public final void release() {
        synchronized (this.lock) {
            if (!this.closed) {
                int i = this.pendingCount;
                if (i > 0) {
                    this.pendingCount = i - 1;
                    // Schedules once, only when the last pending hold is released, and never while
                    // a run is already scheduled.
                    if (!this.scheduled && i - 1 == 0) {
                        this.scheduled = true;
                        this.executor.execute(this.runnable);
                    }
                }
            }
        }
    }
}
