/*
 * Base class for runnable export and import tasks. The constructor checks network and storage,
 * picks a new output file under file storage, and finishes the task at once with an error code if
 * a check fails. The cancelled flag is the terminal state: finish, cancel and fail all end up
 * setting it, and finish and fail return early once it is set, so a result is reported at most
 * once. Progress goes either straight to the processor or through the main looper.
 */
package com.netease.nimlib.migration.task;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.migration.MigrationTaskManager;
import com.netease.nimlib.sdk.migration.processor.IMsgExportProcessor;
import com.netease.nimlib.sdk.migration.processor.IMsgMigrationProgress;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.util.storage.StorageHelper;
import com.netease.nimlib.util.storage.StorageType;

import java.io.File;
import java.util.ArrayList;

public abstract class AbstractMigrationTask implements Runnable {

    /**
     * This tag is static and each constructor overwrites it, so every task logs under the tag of
     * the most recently built task.
     */
    private static String tag = "AbsMigrationTask";

    /**
     * Files listed here are deleted on finish or cancel only when deleteOnFail is true; the output
     * file is added first.
     */
    final ArrayList<File> tempFiles = new ArrayList<File>();

    /**
     * Volatile so that a flag written by one thread is seen by checks running on another.
     */
    volatile boolean cancelled;

    ReplyHandle taskInfo;

    File outputFile;

    long startTime;

    private Handler mainHandler;

    private IMsgMigrationProgress progress;

    private boolean deleteOnFail;

    public AbstractMigrationTask(ReplyHandle taskInfo, IMsgMigrationProgress progress, String tag, boolean deleteOnFail) {
        AbstractMigrationTask.tag = tag;
        this.taskInfo = taskInfo;
        this.deleteOnFail = deleteOnFail;
        // On this path and on the storage failure path, progress, mainHandler and outputFile stay
        // null and tempFiles stays empty.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            finish(415);
            return;
        }
        // The name prefix depends on whether the processor is an export processor, followed by a
        // freshly generated id.
        String path = progress instanceof IMsgExportProcessor ? "msg_export_origin_" : "msg_import_origin_";
        String fileName = path + StringUtils.generateId();
        String absolutePath = StorageHelper.buildPath(fileName, StorageType.TYPE_FILE);
        if (!StorageHelper.checkStorage(StorageType.TYPE_FILE)) {
            finish(-50);
            return;
        }

        mainHandler = new Handler(Looper.getMainLooper());
        this.progress = progress;
        outputFile = new File(absolutePath);
        // Only the parent directories are created here; the file itself is not created.
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        tempFiles.add(outputFile);
    }


    private void cleanupTempFiles() {
        if(deleteOnFail) {
            for (File file : tempFiles) {
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
        }
    }

    /**
     * Order matters: the flag is set before cleanup and notification so that a repeated call
     * returns at the first check. removeTask also unposts the task if it is still queued.
     */
    public void finish(int resCode) {
        if (isCancelled()) return;
        cancelled = true;
        cleanupTempFiles();
        MigrationTaskManager.getInstance().removeTask(taskInfo);
        taskInfo.setResultCode(resCode).notifyResult();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Unlike finish, this neither checks the flag first nor removes the task or notifies a result.
     */
    public void cancel() {
        cancelled = true;
        cleanupTempFiles();
    }

    /**
     * Logs the error with its throwable, then reports errorCode through finish. It does nothing
     * once the task is cancelled or finished.
     */
    public void fail(Throwable e, String msg, int errorCode) {
        if (isCancelled()) return;
        LogFacade.logErrorWithThrowable(tag, msg, e);
        e.printStackTrace();
        finish(errorCode);
    }

    public boolean isInvalidFile(File file) {
        // A null, missing or zero-length file all count as invalid.
        if (file == null || !file.exists() || file.length() <= 0) return true;
        return false;
    }

    /**
     * When callInBackground is true the processor is called on the current thread. Otherwise the
     * call is posted to the main looper with the captured values.
     */
    public void notifyProgress(final int current, final int total, boolean callInBackground) {
        if (callInBackground) {
            progress.progressUpdate(current, total);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getProgress(AbstractMigrationTask.this).progressUpdate(current, total);
            }
        });
    }

    /**
     * Static accessor that the anonymous runnable in notifyProgress uses to reach the processor.
     */
    public static IMsgMigrationProgress getProgress(AbstractMigrationTask task) {
        return task.progress;
    }
}
