/*
 * Runs submitted tasks one at a time on a private HandlerThread, leaving at least intervalMillis
 * between the start of one task and the next. Pending tasks sit in an insertion-ordered map under
 * a lock: submit adds and posts scheduleNext, scheduleNext either runs executeNext at once or
 * posts it with the remaining delay, and executeNext runs the oldest entry, then posts
 * scheduleNext again. A keyed task replaces a still-pending task with the same key, while unkeyed
 * tasks get unique sequence keys; destroy drops everything and quits the thread.
 */
package com.netease.nimlib.v2.ratecontrol;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 频率控制器（开启独立线程，使用注册回调执行，有效隔离耗时逻辑对主线程影响）
 *
 * 功能：任务需要频率控制，在控制时间间隔内，新任务可以替换正在等待执行的旧任务
 *
 */
public class OverridableQueuedRateController {
    private final String tag;
    // 任务队列：key -> 任务
    private final Map<String, TaskWrapper> pendingTasks = new LinkedHashMap<>();
    /**
     * Guards pendingTasks, running, destroyed, lastExecuteTime and sequence; task bodies run
     * outside it.
     */
    private final Object lock = new Object();
    private final Handler handler;
    private final HandlerThread handlerThread;

    // 时间间隔
    private final long intervalMillis;
    // 上次执行时间
    private long lastExecuteTime = 0L;
    /**
     * True while a delayed executeNext is pending; on the immediate path it stays false, but the
     * task runs on the handler thread, so no other scheduleNext can run in between.
     */
    private boolean running = false;
    private boolean destroyed = false;

    // 计数器（用于为不可覆盖任务生成唯一 key）
    private int sequence = 0;

    /**
     * 可覆盖的任务接口
     * <p>实现该接口的任务支持覆盖机制</p>
     */
    public interface OverridableTask extends Runnable {

        /**
         * 返回覆盖标识
         * @return 覆盖标识
         */
        String getKey();
    }

    /**
     * 任务包装类，追踪任务状态
     */
    public static class TaskWrapper {
        private final Runnable task;
        private final String taskId;
        private final boolean overridable;
        private final long submitTime;

        public TaskWrapper(Runnable task) {
            this.task = task;
            this.submitTime = System.currentTimeMillis();
            
            // 检查任务是否支持任务覆盖
            if (task instanceof OverridableTask) {
                OverridableTask overridableTask = (OverridableTask) task;
                this.taskId = overridableTask.getKey();
                // A task whose getKey returns null is handled like a plain Runnable and never
                // replaces another.
                this.overridable = taskId != null;
            } else {
                this.taskId = null;
                this.overridable = false;
            }
        }

        public Runnable getTask() {
            return task;
        }

        public String getTaskId() {
            return taskId;
        }

        public boolean isOverridable() {
            return overridable;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public String toString() {
            return "TaskWrapper{" +
                    "id=" + taskId +
                    ", overridable=" + overridable +
                    ", submitTime=" + submitTime +
                    '}';
        }
    }

    public OverridableQueuedRateController() {
        this("OverridableQueuedRateController", 5 * 1_000); // 默认 5 秒
    }

    public OverridableQueuedRateController(String tag, long intervalMills) {
        this.tag = tag;
        this.intervalMillis = intervalMills;
        // Each controller starts its own thread at construction, which lives until destroy.
        this.handlerThread = new HandlerThread("OverridableQueuedRateController-" + System.currentTimeMillis());
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * 提交任务
     *
     * @param task 任务
     */
    public void submit(Runnable task) {
        if (task == null) {
            LogFacade.logVerbose(tag, "Task cannot be null");
            return;
        }

        synchronized (lock) {
            if (destroyed) {
                LogFacade.logVerbose(tag, "OverridableQueuedRateController has been destroyed");
                return;
            }

            TaskWrapper wrapper = new TaskWrapper(task);

            String key;
            if (wrapper.isOverridable()) {
                key = wrapper.getTaskId();
                if (pendingTasks.containsKey(key)) {
                    LogFacade.logWarn(tag, "Task overridden [" + key + "]");
                }
            } else {
                // Unkeyed tasks get a fresh key so they are never replaced.
                key = "seq_" + (++sequence);
            }

            // For an existing key LinkedHashMap keeps the old position, so the replacement runs
            // where the replaced task would have. Example: with A and B pending, submitting a new
            // A leaves the order A, B with the new A's body.
            pendingTasks.put(key, wrapper);
            // Every submit posts a scheduleNext; the extra ones return early while running or once
            // the queue is empty.
            handler.post(this::scheduleNext);
        }
    }

    /**
     * 提交任务
     *
     * @param key 标识
     * @param task 任务
     */
    public void submitKeyed(String key, Runnable task) {
        // Empty keys are ignored rather than falling back to an unkeyed task.
        if (TextUtils.isEmpty(key) || task == null) {
            return;
        }

        submit(new OverridableTask() {
            @Override
            public String getKey() {
                return key;
            }

            @Override
            public void run() {
                task.run();
            }
        });
    }

    /**
     * 核心调度：控制任务执行
     */
    private void scheduleNext() {
        boolean runNow = false;
        synchronized (lock) {
            if (running || pendingTasks.isEmpty() || destroyed) {
                return;
            }
            long now = System.currentTimeMillis();
            // lastExecuteTime starts at 0, so the first task normally runs immediately. Example:
            // interval 5000, last run at 1000, now 3000 gives diff 2000, so executeNext is posted
            // after 3000 ms.
            long diff = now - lastExecuteTime;
            if (diff >= intervalMillis) {
                runNow = true;
            } else {
                running = true;
                long delay = intervalMillis - diff;
                handler.postDelayed(this::executeNext, delay);
            }
        }
        if (runNow) {
            executeNext();
        }
    }

    /**
     * 执行任务
     */
    private void executeNext() {
        final TaskWrapper wrapper;
        final String taskId;

        synchronized (lock) {
            if (pendingTasks.isEmpty() || destroyed) {
                running = false;
                return;
            }

            // The first entry in iteration order is the oldest surviving key.
            Map.Entry<String, TaskWrapper> entry = pendingTasks.entrySet().iterator().next();
            wrapper = entry.getValue();
            taskId = entry.getKey();

            pendingTasks.remove(taskId);
            lastExecuteTime = System.currentTimeMillis();

            LogFacade.logWarn(tag, "Executing task [" + taskId + "], remaining: " + pendingTasks.size());
        }

        // 执行任务
        try {
            wrapper.getTask().run();
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(tag, "Task execution failed [" + wrapper.getTaskId() + "]: " + e.getMessage(), e);
        } finally {
            synchronized (lock) {
                running = false;
                if (!destroyed) {
                    handler.post(this::scheduleNext);
                }
            }
        }
    }

    /**
     * 销毁控制器
     */
    public void destroy() {
        synchronized (lock) {
            if (destroyed) {
                return;
            }
            destroyed = true;
            pendingTasks.clear();
            // Removes queued scheduleNext and executeNext posts; a task already running finishes,
            // and its finally block then sees destroyed and posts nothing.
            handler.removeCallbacksAndMessages(null);
            running = false;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }
    }
}
