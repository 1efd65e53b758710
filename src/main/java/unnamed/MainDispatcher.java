/*
 * Singleton coroutine dispatcher that hands every task to the shared DefaultDispatcher's coroutine
 * scheduler, tagged with the blocking task context. Normal and yield dispatches differ only in the
 * final flag.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class MainDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultDispatcher scheduler = DefaultDispatcher.INSTANCE;
        SchedulerTaskContext blockingContext = SchedulerDefaults.BLOCKING_CONTEXT;
        scheduler.coroutineScheduler.dispatch(runnable, blockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultDispatcher scheduler = DefaultDispatcher.INSTANCE;
        SchedulerTaskContext blockingContext = SchedulerDefaults.BLOCKING_CONTEXT;
        // Same route as dispatch, except the last argument is true, which marks this as the tail
        // dispatch used for yields.
        scheduler.coroutineScheduler.dispatch(runnable, blockingContext, true);
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int i) {
        CloseUtils.checkParallelism(i);
        // For any requested parallelism at or above MAX_POOL_SIZE, a limited view could not cap
        // anything further, so this dispatcher is returned as is. Smaller values get the
        // superclass's limited view.
        if (i >= SchedulerDefaults.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(i);
    }
}
