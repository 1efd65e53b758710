/*
 * Checks the upload arguments, bundles them into an UploadRequest together with the token, bucket
 * and object taken from the UploadInfo, then wraps it in an UploadTask and hands that task to a
 * task executor. The task is returned so the caller can cancel it or ask whether it is still
 * uploading. The executor is created on the first upload and reused for every later upload through
 * the same dispatcher.
 */
package com.netease.nimlib.v2.upload;

import android.content.Context;

import com.netease.nimlib.concurrent.executor.TaskExecutor;
import com.netease.nimlib.net.nos.upload.model.UploadInfo;
import com.netease.nimlib.net.nos.upload.model.UploadListener;
import com.netease.nimlib.net.nos.upload.util.UploadUtils;
import com.netease.nimlib.v2.cache.lbs.UploadConfig;
import com.netease.nimlib.v2.cache.lbs.UploadRequest;

import java.io.File;

public class UploadDispatcher {
    private TaskExecutor executor;

    public UploadTask startUpload(UploadConfig uploadConfig, final Context context, final File file, Object base,
                                  final String bucket, final String object, final UploadInfo uploadInfo,
                                  final String fileExtentionOverride, final int trackId, UploadListener listener) throws com.netease.nimlib.net.nos.upload.exception.UploadException {
        // This check runs before anything is built, so if it throws an UploadException no request
        // is created and no work is queued.
        UploadUtils.checkUploadParams(context, file, base, uploadInfo, listener);


        // The request gets both the server-side token, bucket and object from uploadInfo and the
        // caller's own bucket and object arguments.
        UploadRequest request = new UploadRequest(uploadConfig, context, uploadInfo.getUploadToken(), uploadInfo.getUploadBucket(),
                uploadInfo.getUploadObject(), file, base, bucket, object, uploadInfo, fileExtentionOverride, trackId);

        UploadTask uploadTask = new UploadTask(request, listener);
        // The executor runs the task, and through it the upload, off the caller's thread, so this
        // method returns before the upload finishes.
        getExecutor().execute(uploadTask);

        return uploadTask;
    }


    private TaskExecutor getExecutor() {
        if (executor == null) {
            executor = new TaskExecutor("V2NosUploadExecutor", TaskExecutor.DEFAULT_CONFIG, true);
        }
        
        return executor;
    }
}
