/*
 * Runs TLS probe tasks on a small bounded thread pool, wrapping each in a ProbeRunnable. That
 * wrapper skips a task when it is too old or when the network type has changed since it was
 * scheduled. The default pool runs up to four probes with two more queued, and an overflow drops
 * the oldest queued probe to make room for the new one. A caller can supply both the executor and
 * the age and network checks instead.
 */
package com.netease.nimlib.push.tls;

import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.NetworkUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TlsTaskController {

    private final ExecutorService executor;

    private final ProbeConfig config;

    public TlsTaskController() {
        this(createExecutor(), new DefaultProbeConfig());
    }

    public TlsTaskController(ExecutorService executor, ProbeConfig config){
        this.executor = executor;
        this.config = config;
    }

    /**
     * This is the rejection handler. After shutdown, the incoming probe is dropped. Otherwise the
     * head of the queue is removed and the incoming probe is submitted again, so newer probes win
     * over older waiting ones. A failure on resubmission is only logged.
     */
    private static void enqueueDroppingOldest(Runnable runnable, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            LogFacade.logErrorMessage("TlsTaskController", "drop tls probe as scheduler is shutdown: " + runnable);
            return;
        }
        Runnable dropped = executor.getQueue().poll();
        LogFacade.logErrorMessage("TlsTaskController", "drop oldest queued tls probe: " + dropped + ", incoming=" + runnable);
        try {
            executor.execute(runnable);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("TlsTaskController", "resubmit tls probe failed after dropping oldest", e);
        }
    }

    /**
     * The pool has two core threads and up to four threads with a 30 s keep-alive, plus a two-slot
     * queue. Two probes run, two queue, two more start extra threads, and a seventh concurrent
     * submission goes to submitTask.
     */
    private static ExecutorService createExecutor() {
        // a rejected probe replaces the oldest queued one
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 4, 30000L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(2),
                new ProbeThreadFactory(),
                TlsTaskController::submitTask);
        // Core threads also expire after 30 s idle, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void submitTask(Runnable runnable, ThreadPoolExecutor executor) {
        enqueueDroppingOldest(runnable, executor);
    }

    public void schedule(TlsScheduledTask task) {
        if (task == null) {
            LogFacade.logErrorMessage("TlsTaskController", "skip schedule tls probe as task is null");
            return;
        }
        // With the default executor, an overflow or a call after shutdown goes to the rejection
        // handler above instead of throwing.
        executor.execute(new ProbeRunnable(task, config));
    }

    public void shutdown() {
        try {
            // Stops new submissions; work already queued or running is still carried out.
            executor.shutdown();
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("TlsTaskController", "Exception in shutdown", e);
        }
    }

    public interface ProbeConfig {
        long getMaxDelayMs();

        int getNetworkType();
    }

    public static class DefaultProbeConfig implements ProbeConfig {
        private DefaultProbeConfig() {
        }

        @Override
        public long getMaxDelayMs() {
            // Tasks more than 60,000 ms old when they start are skipped.
            return TimeUnit.SECONDS.toMillis(60);
        }

        @Override
        public int getNetworkType() {
            return NetworkUtils.getNetworkType(AppContext.getContext());
        }
    }

    public static class ProbeRunnable implements Runnable {
        private final TlsScheduledTask task;

        private final ProbeConfig config;

        private ProbeRunnable(TlsScheduledTask task, ProbeConfig config) {
            this.task = task;
            this.config = config;
        }

        @Override
        public void run() {
            try {
                long currentTime = SystemClock.elapsedRealtime();
                long maxDelay = config.getMaxDelayMs();
                // Age is measured on elapsed realtime against the task's scheduled time. For
                // example, a task scheduled at 10,000 and started at 75,000 gives 65,000 > 60,000
                // with the default config, so it is skipped.
                long delay = currentTime - task.getScheduledTime();
                if (delay > maxDelay) {
                    LogFacade.logErrorMessage("TlsTaskController", "Skipping " + task + " due to excessive delay: " + currentTime + " - " + task.getScheduledTime() + " > " + maxDelay);
                    return;
                }
                int current = config.getNetworkType();
                // A task captured on one network type is skipped once the device reports a
                // different one.
                if (current != task.getNetworkType()) {
                    LogFacade.logErrorMessage("TlsTaskController", "Skipping " + task + " due to network type changed: " + task.getNetworkType() + " -> " + current);
                    return;
                }
                task.execute();
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("TlsTaskController", "Exception in scheduleTask", e);
            }
        }

        @Override
        public String toString() {
            return "ProbeRunnable{" +
                    "task=" + task +
                    '}';
        }
    }

    public static class ProbeThreadFactory
            implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        private ProbeThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are numbered from 1 in creation order: TlsProbe#1, TlsProbe#2, and so on.
            Thread thread = new Thread(r, "TlsProbe#" + threadCounter.getAndIncrement());
            try {
                // 5 is Java's normal thread priority.
                thread.setPriority(5);
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("TlsTaskController", "set tls probe thread priority failed", e);
            }
            return thread;
        }
    }

}
