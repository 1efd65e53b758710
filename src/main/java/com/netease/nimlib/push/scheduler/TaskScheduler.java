/*
 * Runs probe tasks either at once on the caller's thread or queued on one background thread, one
 * at a time in submission order. Before running, a task is dropped if it waited longer than the
 * configured limit or if the network type has changed since it was created. Failures are logged
 * rather than thrown.
 */
package com.netease.nimlib.push.scheduler;

import android.os.SystemClock;

import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Websocket任务调度器
 */
public class TaskScheduler {

    /**
     * 任务线程池
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static void executeTask(WeblinkProbeTask task) {
        try {
            long current = SystemClock.elapsedRealtime();
            long threshold = ABTestConfigHelper.getMaxTaskDelay();
            // A task created at 1000 ms and checked at 1600 ms with a 500 ms limit waited 600 ms
            // and is skipped; a wait equal to the limit still runs.
            long delay = current - task.getCreateTime();
            if (delay > threshold) {
                //超过阈值则跳过任务
                LogFacade.logErrorMessage("WebSocketTaskController", "Skipping " + task + " due to excessive delay: " + current + " - " + task.getCreateTime() + " > " + threshold);
                return;
            }

            int curNetworkType = NetworkUtils.getNetworkType(AppContext.getContext());
            if (curNetworkType != task.getNetworkType()) {
                //发起请求的网络类型与现在的网络类型不一致，则忽略此任务
                LogFacade.logErrorMessage("WebSocketTaskController", "Skipping " + task + " due to network type changed: " + task.getNetworkType() + " -> " + curNetworkType);
                return;
            }

            task.execute();

        } catch (Throwable e) {
            // Catching Throwable keeps a failing task from escaping to the caller or the executor
            // thread.
            LogFacade.logErrorWithThrowable("WebSocketTaskController", "Exception in scheduleTask", e);
        }
    }

    /**
     * 立即执行任务
     *
     * @param task WebSocket任务
     */
    public static void runNow(WeblinkProbeTask task) {
        // Runs synchronously on the calling thread, with the same delay and network checks as
        // scheduled tasks.
        executeTask(task);
    }

    /**
     * 关闭线程池
     */
    public void shutdown() {
        try {
            // Already queued tasks still run, but later schedule calls are rejected by the
            // executor.
            executor.shutdown();
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("WebSocketTaskController", "Exception in shutdown", e);
        }
    }

    /**
     * 调度任务
     *
     * @param task WebSocket任务
     */
    public void schedule(WeblinkProbeTask task) {
        // The returned Future is discarded, since executeTask already handles its own errors.
        executor.submit(() -> runNow(task));
    }
}
