/*
 * Runs one task for a SchedulerWorker and disposes that worker when the task ends. The thread
 * running the task is recorded, so dispose can act differently when called from inside the task.
 */
package unnamed;

public final class ScheduledRunnable implements Disposable, Runnable {
    public final Runnable task;
    public final SchedulerWorker scheduler;
    public Thread runThread;

    public ScheduledRunnable(Runnable runnable, SchedulerWorker schedulerWorker) {
        this.task = runnable;
        this.scheduler = schedulerWorker;
    }

    @Override
    public final void dispose() {
        // When called on the running thread with an ExecutorWorker, it marks the worker disposed
        // and calls shutdown on its executor, once only; a repeat call does nothing. Otherwise the
        // worker's own dispose runs.
        if (this.runThread == Thread.currentThread() && (this.scheduler instanceof ExecutorWorker)) {
            ExecutorWorker worker = (ExecutorWorker) this.scheduler;
            if (!worker.disposed) {
                worker.disposed = true;
                worker.executor.shutdown();
                return;
            }
            return;
        }
        this.scheduler.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.scheduler.isDisposed();
    }

    @Override
    public final void run() {
        this.runThread = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            // Dispose runs even if the task throws. It runs before runThread is cleared, so it
            // still takes the in-thread branch.
            dispose();
            this.runThread = null;
        }
    }
}
