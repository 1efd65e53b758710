/*
 * Runs submitted tasks one at a time on a wrapped executor. execute queues each task inside a
 * SerialTask and starts one only when none is active. scheduleNext polls the next task under the
 * same lock and hands it over, leaving active null once the queue is empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public volatile Runnable active;
    public final Executor executor;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(Executor executor2) {
        this.executor = executor2;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SerialTask(4, this, runnable));
            // While a task is active, new tasks wait in the queue until scheduleNext runs again.
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            this.active = (Runnable) this.tasks.poll();
            if (this.active != null) {
                this.executor.execute(this.active);
            }
        }
    }
}
