/*
 * Starts uploads: upload validates the arguments, builds an UploadRequest from the UploadInfo
 * endpoints, the file, the names and the token, wraps it in an UploadTask bound to the listener,
 * and submits it to one shared executor. The executor is created lazily and torn down by shutdown,
 * both under the class lock, so an upload after shutdown gets a fresh executor.
 */
package com.netease.nimlib.net.upload.manager;

import android.content.Context;

import com.netease.nimlib.net.nos.upload.exception.UploadException;
import com.netease.nimlib.net.upload.io.UploadUtils;
import com.netease.nimlib.net.nos.upload.model.UploadInfo;
import com.netease.nimlib.net.nos.upload.model.UploadListener;
import com.netease.nimlib.net.nos.upload.request.UploadRequest;
import com.netease.nimlib.thread.TaskExecutor;

import java.io.File;

public class UploadManager {

    private static TaskExecutor instance;

    /**
     * The queued task is returned at once, so the caller can cancel it or poll isUploading while
     * it runs on the executor.
     */
    public static UploadTask upload(Context context, File file, Object tag, String objectName, String bucketName,
                                    UploadInfo info, String token, UploadListener listener) throws UploadException {

        // check
        UploadUtils.checkArgs(context, file, tag, info, listener);

        // build request
        UploadRequest request = new UploadRequest(context, info.getLbsUrl(), info.getUploadUrl(),
                info.getBackupUrl(), file, tag, objectName, bucketName, info, token);

        // build upload task
        UploadTask uploadTask = new UploadTask(request, listener);

        // launch
        getExecutor().execute(uploadTask);

        // ret
        return uploadTask;
    }

    private static synchronized TaskExecutor getExecutor() {
        if (instance == null) {
            instance = new TaskExecutor("NosUploadManager", TaskExecutor.defaultConfig, true);
        }

        return instance;

    }

    public static synchronized void shutdown() {
        if (instance != null) {
            instance.shutdown();
            instance = null;
        }
    }

}
