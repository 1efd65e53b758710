/*
 * Keeps one ten-minute timeout per work ID on a single-threaded scheduled executor. startTimer
 * replaces any earlier timeout for the ID and records its task, listener and scheduled future;
 * stopTimer removes all three and cancels the future. The three maps are plain HashMaps, so every
 * access goes through lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    public static final String TAG = TagLogger.createTag("WorkTimer");
    public final ScheduledExecutorService executor;
    public final HashMap listeners;
    public final Object lock;
    public final HashMap timers;
    private final HashMap<String, ScheduledFuture<?>> futures = new HashMap<>();

    public WorkTimer() {
        WorkTimerThreadFactory threadFactory = new WorkTimerThreadFactory();
        threadFactory.threadCount = 0;
        this.timers = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void startTimer(String workSpecId, TimeLimitListener listener) {
        synchronized (this.lock) {
            TagLogger.getInstance().debug(TAG, "Starting timer for " + workSpecId);
            // The monitor is reentrant, so this nested stop cancels the earlier pending task, and
            // one ID never holds two live timeouts.
            stopTimer(workSpecId);
            WorkTimeoutRunnable task = new WorkTimeoutRunnable(this, workSpecId);
            this.timers.put(workSpecId, task);
            this.listeners.put(workSpecId, listener);
            // 600000 ms is ten minutes.
            this.futures.put(workSpecId, this.executor.schedule(task, 600000L, TimeUnit.MILLISECONDS));
        }
    }

    /**
     * The map entries are removed here, and the task already handed to the executor is
     * cancelled if it has not started.
     */
    public final void stopTimer(String workSpecId) {
        synchronized (this.lock) {
            WorkTimeoutRunnable task = (WorkTimeoutRunnable) this.timers.remove(workSpecId);
            ScheduledFuture<?> future = this.futures.remove(workSpecId);
            if (future != null) {
                // false lets a task that is already running finish.
                future.cancel(false);
            }
            // Task and listener are stored together in startTimer, so the presence of the task
            // marks an entry whose listener must also be removed.
            if (task != null) {
                TagLogger.getInstance().debug(TAG, "Stopping timer for " + workSpecId);
                this.listeners.remove(workSpecId);
            }
        }
    }
}
