/*
 * Adapts a plain Executor into a coroutine dispatcher that also handles delays. Tasks go to the
 * executor, and when it rejects one, the coroutine's job is cancelled and the task still runs on
 * the default dispatcher. Delays and timeouts are scheduled on the executor only when it is a
 * ScheduledExecutorService that accepts the task; otherwise DefaultExecutor takes them. Two
 * instances are equal when they wrap the same executor object.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.JobKt;

public final class FlowEvent extends ExecutorCoroutineDispatcher implements DelayedDispatcher {
    public final Executor executor;

    public FlowEvent(Executor executor) {
        this.executor = executor;
        Method policySetter = ExecutorReflection.policySetter;
        try {
            ScheduledThreadPoolExecutor scheduledPool;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledPool = (ScheduledThreadPoolExecutor) executor;
            } else {
                scheduledPool = null;
            }
            // Only a ScheduledThreadPoolExecutor gets the setter from ExecutorReflection invoked
            // with true. If the setter is absent nothing happens, and any failure of the
            // reflective call is swallowed, so construction does not fail here.
            if (scheduledPool != null) {
                Method setter = ExecutorReflection.policySetter;
                if (setter != null) {
                    setter.invoke(scheduledPool, Boolean.TRUE);
                }
            }
        } catch (Throwable e) {}
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            // The job in the context is cancelled first, and the block is then still dispatched
            // elsewhere, so it runs and can see the cancellation instead of being dropped.
            JobKt.cancel(context, ColorMatrices.createError("The task was rejected", e));
            DispatcherProvider.defaultDispatcher.dispatch(context, block);
        }
    }

    @Override
    public void close() {
        Executor executor = this.executor;
        // Only an ExecutorService can be shut down, so any other executor is left untouched;
        // shutdown lets tasks that were already submitted finish.
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public void scheduleResume(long timeMillis, PendingContinuation continuation) {
        ScheduledExecutorService scheduledExecutorService;
        Executor executor = this.executor;
        ScheduledFuture scheduledFuture = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            // The runnable is built with code 21, this dispatcher and the continuation, and is
            // scheduled to run after timeMillis milliseconds.
            BackgroundTaskRunnable backgroundTaskRunnable = new BackgroundTaskRunnable(21, this, continuation);
            CoroutineContext coroutineContext = continuation.context;
            try {
                scheduledFuture = scheduledExecutorService.schedule(backgroundTaskRunnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                // On rejection the future stays null, so after the job is cancelled the code below
                // falls back to DefaultExecutor.
                JobKt.cancel(coroutineContext, ColorMatrices.createError("The task was rejected", e));
            }
        }
        if (scheduledFuture != null) {
            ImagePreviewHelper.attachFuture(continuation, scheduledFuture);
        } else {
            DefaultExecutor.INSTANCE.scheduleResume(timeMillis, continuation);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses the executor's identity, not its equals method, which matches hashCode's
        // use of identityHashCode so that equal dispatchers hash alike.
        return (obj instanceof FlowEvent) && ((FlowEvent) obj).executor == this.executor;
    }

    @Override
    public TimeoutHandle scheduleTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        Executor executor = this.executor;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                JobKt.cancel(context, ColorMatrices.createError("The task was rejected", e));
            }
        }
        if (scheduledFuture != null) {
            // The scheduled future is wrapped so the caller gets a TimeoutHandle. With no
            // scheduled executor, or after a rejection, DefaultExecutor schedules the block
            // instead.
            return new FutureDisposable(scheduledFuture);
        }
        return DefaultExecutor.INSTANCE.scheduleTimeout(timeMillis, block, context);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public String toString() {
        return this.executor.toString();
    }
}
