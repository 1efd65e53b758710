/*
 * Creates and keeps three executors for shared use. They are a fixed pool sized from the CPU count
 * over a priority queue, a single-thread executor, and an AppExecutor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutorHolder {
    /**
     * Twice the cores plus one; for example, 4 cores give 9 threads.
     */
    public static final int MAX_POOL_SIZE = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    public final PriorityThreadPoolExecutor executor;
    public final ExecutorService singleExecutor;
    public final AppExecutor taskDispatcher;

    public PriorityExecutorHolder() {
        CameraThreadFactory factory = new CameraThreadFactory(1);
        PriorityBlockingQueue<Runnable> taskQueue = new PriorityBlockingQueue<>();
        // Core and maximum sizes are equal, and the priority queue is unbounded. Extra tasks
        // therefore wait in priority order instead of adding threads.
        this.executor = new PriorityThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 0L, TimeUnit.MILLISECONDS, taskQueue, factory);
        this.singleExecutor = Executors.newSingleThreadExecutor();
        this.taskDispatcher = new AppExecutor(1);
    }
}
