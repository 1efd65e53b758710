/*
 * Keeps one shared instance that runs export and import tasks on the misc handler thread. Each
 * pending task is tracked under its ReplyHandle id so it can later be unscheduled or cancelled. A
 * task whose constructor already finished it is neither tracked nor posted. removeTask is also
 * what a finishing task calls to drop itself.
 */
package com.netease.nimlib.migration;

import android.os.Handler;

import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.migration.task.AbstractMigrationTask;
import com.netease.nimlib.migration.task.ExportTask;
import com.netease.nimlib.migration.task.ImportTask;
import com.netease.nimlib.sdk.migration.processor.IMsgExportProcessor;
import com.netease.nimlib.sdk.migration.processor.IMsgImportProcessor;
import com.netease.nimlib.thread.HandlerThreadManager;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MigrationTaskManager {

    /**
     * Keyed by ReplyHandle id, so a second task started with the same id replaces the first entry.
     * The concurrent map lets start, remove and cancel calls from different threads update entries
     * without extra locking.
     */
    private ConcurrentHashMap<Integer, AbstractMigrationTask> pendingTasks = new ConcurrentHashMap<Integer, AbstractMigrationTask>();

    private Handler handler = HandlerThreadManager.getInstance().getMiscHandler();

    private MigrationTaskManager() {
    }

    /**
     * The holder's static field is created when the holder class is first used, which gives a
     * lazily built singleton without synchronization.
     */
    public static class InstanceHolder {
        private final static MigrationTaskManager instance = new MigrationTaskManager();

        public static MigrationTaskManager getInstance() {
            return instance;
        }
    }

    public static MigrationTaskManager getInstance() {
        return InstanceHolder.getInstance();
    }


    public void startExport(IMsgExportProcessor processor, ReplyHandle taskInfo, HashMap<String, Object> exportParams, final String taskId, boolean deleteOnFail) {
        AbstractMigrationTask exportTask = new ExportTask(processor, taskInfo, exportParams, taskId, deleteOnFail);
        // The task constructor calls finish() when the network or storage check fails, and
        // finish() marks the task cancelled and reports the result. Such a task is skipped here,
        // so it is never queued.
        if (exportTask.isCancelled()) return;
        pendingTasks.put(taskInfo.getId(), exportTask);
        handler.post(exportTask);
    }

    public void startImport(ReplyHandle taskInfo, IMsgImportProcessor processor, boolean deleteOnFail) {
        AbstractMigrationTask importTask = new ImportTask(taskInfo, processor, deleteOnFail);
        if (importTask.isCancelled()) return;
        pendingTasks.put(taskInfo.getId(), importTask);
        handler.post(importTask);
    }

    public AbstractMigrationTask removeTask(ReplyHandle taskInfo) {
        AbstractMigrationTask task = pendingTasks.remove(taskInfo.getId());
        if (task != null) {
            // removeCallbacks only drops a task that has not started yet; a run already in
            // progress keeps going until it sees its cancelled flag.
            handler.removeCallbacks(task);
        }
        return task;
    }

    public void cancelTask(ReplyHandle taskInfo) {
        AbstractMigrationTask task = removeTask(taskInfo);
        if (task == null) return;
        // cancel() sets the flag and cleans temp files but does not notify a result, and later
        // finish or fail calls then return early.
        task.cancel();
    }

    /**
     * Runs arbitrary work on the same handler thread that the migration tasks use.
     */
    public void post(Runnable task) {
        handler.post(task);
    }
}
