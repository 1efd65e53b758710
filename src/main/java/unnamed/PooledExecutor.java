package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The background pool of TaskExecutors: its sizes are set first, and the thread pool is built
 * from them on the first task.
 */
public final class PooledExecutor implements Executor {
    public int corePoolSize;
    public int maxPoolSize;
    public long keepAliveSeconds;
    /** Built on the first task; null before. Read by those who drop a queued task (MinePresenter). */
    public ThreadPoolExecutor pool;

    @Override
    public void execute(Runnable runnable) {
        ThreadPoolExecutor p;
        synchronized (this) {
            if (pool == null) {
                // A bounded queue, so that threads above the core size are started when it fills.
                pool = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), keepAliveSeconds,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));
                pool.allowCoreThreadTimeOut(true);
            }
            p = pool;
        }
        p.execute(runnable);
    }
}
