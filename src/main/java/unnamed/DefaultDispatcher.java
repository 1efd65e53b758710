/*
 * Singleton coroutine dispatcher that sends every task to one WorkerScheduler, built once at class
 * load from the pool sizes, keep-alive time and name in SchedulerConfig. A and Q both hand the
 * runnable to WorkerScheduler.dispatch and differ only in the number they pass, 6 or 2. t0 exposes
 * the same scheduler as an Executor. The instance cannot be closed, and o0 returns it unchanged
 * for parallelism at or above the core pool size.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatcher extends kotlinx.coroutines.i {
    public static final DefaultDispatcher INSTANCE;
    /**
     * Set once in the static block; every dispatch path and t0 go through this scheduler.
     */
    public WorkerScheduler coroutineScheduler;

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerConfig.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher defaultScheduler2 = new DefaultDispatcher();
        defaultScheduler2.coroutineScheduler = new WorkerScheduler(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs);
        INSTANCE = defaultScheduler2;
    }

    @Override
    public void close() {
        // Throws on every call, so code holding INSTANCE can never close it through this method.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public void A(CoroutineContext coroutineContext, Runnable runnable) {
        WorkerScheduler.dispatch(this.coroutineScheduler, runnable, 6);
    }

    @Override
    public void Q(CoroutineContext coroutineContext, Runnable runnable) {
        WorkerScheduler.dispatch(this.coroutineScheduler, runnable, 2);
    }

    @Override
    public Executor t0() {
        return this.coroutineScheduler;
    }

    @Override
    public kotlinx.coroutines.e o0(int parallelism) {
        // The requested parallelism is validated before use.
        CloseUtils.checkParallelism(parallelism);
        // When the requested parallelism covers the core pool size, the limit is already met, so this
        // dispatcher is returned unchanged.
        if (parallelism >= SchedulerConfig.corePoolSize) {
            return this;
        }
        return super.o0(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
