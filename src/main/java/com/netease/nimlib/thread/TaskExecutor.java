/*
 * Runs submitted Runnables on a lazily created ThreadPoolExecutor whose queue orders tasks by
 * priority, with named non-daemon worker threads. Each task is wrapped in a PriorityRunnable,
 * priority 0 unless given, before entering the queue; tasks arriving while no live pool exists are
 * silently dropped. The executor field is swapped under the instance lock: start creates a pool
 * only when none is live, and both shutdown methods detach the pool first and stop it outside the
 * lock, so a later start builds a fresh one.
 */
package com.netease.nimlib.thread;

import android.annotation.TargetApi;

import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.task.PriorityRunnable;

import unnamed.StringUtils;

public class TaskExecutor implements Executor {
    private final String name;
    private final TaskExecutor.TaskExecutorConfig config;
    private ExecutorService executor;
    /**
     * Runs the task on the caller's thread at once, with no queueing or priority.
     */
    public static final Executor directExecutor = new Executor() {
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };
    public static TaskExecutor.TaskExecutorConfig defaultConfig = null;
    public static TaskExecutor.TaskExecutorConfig serialConfig = null;

    /**
     * Casts both sides to PriorityRunnable; enqueue is the only path into the pool and submits
     * only PriorityRunnable wrappers.
     */
    Comparator<Runnable> comparator = new Comparator<Runnable>() {
        public int compare(Runnable lhs, Runnable rhs) {
            return PriorityRunnable.compare((PriorityRunnable)lhs, (PriorityRunnable)rhs);
        }
    };

    public TaskExecutor(String name, TaskExecutor.TaskExecutorConfig config) {
        this(name, config, true);
    }

    public TaskExecutor(String name, TaskExecutor.TaskExecutorConfig config, boolean startImmediately) {
        this.name = name;
        this.config = config;
        if (startImmediately) {
            this.start();
        }

    }

    public void start() {
        synchronized(this) {
            if (this.executor == null || this.executor.isShutdown()) {
                this.executor = this.createExecutor(this.config);
            }

        }
    }

    /**
     * The timeout is split across two waits of half the budget plus one ms each, so 1000 gives two
     * waits of 501 ms; a graceful shutdown comes first, and shutdownNow interrupts running tasks
     * only if the first wait expires.
     */
    public void shutdownAndAwait(long toWaitMs) {
        long timeToWait = toWaitMs / 2L + 1L;
        ExecutorService exec = null;
        synchronized(this) {
            if (this.executor != null) {
                exec = this.executor;
                this.executor = null;
            }
        }

        if (exec != null && !exec.isShutdown()) {
            exec.shutdown();

            try {
                if (!exec.awaitTermination(timeToWait, TimeUnit.MILLISECONDS)) {
                    LogFacade.logError("TaskExecutor", "executor did shutdown not terminate");
                    exec.shutdownNow();
                    if (!exec.awaitTermination(timeToWait, TimeUnit.MILLISECONDS)) {
                        LogFacade.logError("TaskExecutor", "executor shutdownNow did not terminate");
                    }
                }
            } catch (InterruptedException e) {
                exec.shutdownNow();
                // Restores the interrupt flag after cancelling the pool so code higher up still
                // sees the interruption.
                Thread.currentThread().interrupt();
                LogFacade.logError("TaskExecutor", "shutdownAndAwaitTermination interrupted: " + Thread.currentThread().isInterrupted());
            } catch (Throwable t) {
                LogFacade.logError("TaskExecutor", "shutdownAndAwaitTermination exception: " + t);
            }

        }
    }

    /**
     * Already queued tasks still run, but new ones are dropped because the field is null.
     */
    public void shutdown() {
        ExecutorService exec = null;
        synchronized(this) {
            if (this.executor != null) {
                exec = this.executor;
                this.executor = null;
            }
        }

        if (exec != null && !exec.isShutdown()) {
            exec.shutdown();
        }

    }

    /**
     * Reads the field without the lock, so the answer can change right after it returns.
     */
    public boolean isRunning() {
        ExecutorService exec = this.executor;
        return exec != null && !exec.isShutdown();
    }

    /**
     * Counts only tasks waiting in the queue, not running ones, and returns 0 when no pool exists.
     */
    public int getQueueSize() {
        int queueSize = 0;
        ExecutorService exec = this.executor;
        if (exec != null) {
            if (exec instanceof ThreadPoolExecutor) {
                Collection queue = ((ThreadPoolExecutor)exec).getQueue();
                queueSize = queue != null ? queue.size() : 0;
                LogFacade.logUi("response queue size = " + queueSize);
            }
        }

        return queueSize;
    }

    public void execute(Runnable runnable) {
        PriorityRunnable task = new PriorityRunnable(runnable, 0);
        this.enqueue(task);
    }

    public void executeWithPriority(Runnable runnable, int priority) {
        PriorityRunnable task = new PriorityRunnable(runnable, priority);
        this.enqueue(task);
    }

    private void enqueue(PriorityRunnable task) {
        synchronized(this) {
            // Tasks submitted before start or after a shutdown are dropped without error.
            if (this.executor == null || this.executor.isShutdown()) {
                return;
            }

            this.executor.execute(task);
        }
    }

    private ExecutorService createExecutor(TaskExecutor.TaskExecutorConfig config) {
        int corePoolSize = config.corePoolSize;
        int maxPoolSize = config.maximumPoolSize;
        // keepAliveTime is used as milliseconds, so 30000 means 30 seconds.
        long keepAliveTime = (long)config.keepAliveTime;
        // The PriorityBlockingQueue is unbounded, so with a core size of at least one the pool
        // never grows past corePoolSize; DiscardPolicy then only drops tasks rejected once
        // shutdown has begun, and 11 is only the initial capacity.
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue(11, this.comparator);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, queue, new TaskExecutor.NamedThreadFactory(this.name), new ThreadPoolExecutor.DiscardPolicy());
        configureExecutor(executor, config.allowCoreThreadTimeOut);
        return executor;
    }

    private static void configureExecutor(ThreadPoolExecutor executor, boolean allowCoreThreadTimeOut) {
        setAllowCoreThreadTimeOut(executor, allowCoreThreadTimeOut);
    }

    @TargetApi(9)
    private static void setAllowCoreThreadTimeOut(ThreadPoolExecutor executor, boolean allowCoreThreadTimeOut) {
        executor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
    }

    static {
        // The default pool has 3 core threads that may time out when idle; the serial pool has one
        // thread that stays alive, so its tasks run one at a time in the queue's priority order.
        defaultConfig = new TaskExecutor.TaskExecutorConfig(3, 5, 30000, true);
        serialConfig = new TaskExecutor.TaskExecutorConfig(1, 1, 30000, false);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        private final AtomicInteger threadNumber;
        private final String namePrefix;
        private final int priority;

        public NamedThreadFactory(String name) {
            this(name, 5);
        }

        public NamedThreadFactory(String name, int priority) {
            // Worker numbers start at 1 and the atomic counter keeps them unique when threads are
            // created concurrently.
            this.threadNumber = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = StringUtils.join(name, "#");
            this.priority = priority;
        }

        public Thread newThread(Runnable r) {
            Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // Every worker is forced to be non-daemon and to the factory priority, 5 by default,
            // whatever it inherited from the creating thread.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            if (t.getPriority() != this.priority) {
                t.setPriority(this.priority);
            }

            return t;
        }
    }

    public static class TaskExecutorConfig {
        public int corePoolSize;
        public int maximumPoolSize;
        public int keepAliveTime;
        public int threadPriority = 5;
        public boolean allowCoreThreadTimeOut;

        public TaskExecutorConfig(int corePoolSize, int maximumPoolSize, int keepAliveTime, boolean allowCoreThreadTimeOut) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.allowCoreThreadTimeOut = allowCoreThreadTimeOut;
        }
    }
}
