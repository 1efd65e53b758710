/*
 * Two process-wide executors: a fixed pool of five threads, where extra tasks wait in its queue,
 * and a cached pool that grows on demand.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadPools {
    /**
     * 任务线程池
     */
    public static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
    /**
     * 缓存线程池
     */
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
