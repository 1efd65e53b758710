/*
 * Wraps an UploadRequest as a Runnable: it attaches the listener and runs the request on an
 * executor thread. Meanwhile, cancel and isUploading let another thread act on the same request.
 */
package com.netease.nimlib.net.upload.manager;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.upload.io.UploadUtils;
import com.netease.nimlib.net.nos.upload.model.UploadListener;
import com.netease.nimlib.net.nos.upload.request.UploadRequest;

public class UploadTask implements Runnable {

    private static final String logTag = UploadUtils.getTag(UploadTask.class);

    private UploadRequest request;

    public UploadTask(UploadRequest request, UploadListener listener) {
        // A null request leaves the field null; in that case cancel does nothing and isUploading
        // reports false.
        if (request == null) {
            return;
        }
        this.request = request;
        this.request.setListener(listener);
    }

    public void cancel() {
        LogFacade.logWarn(logTag, "uploading is canceling");
        if (request != null) {
            request.cancel();
        }
    }

    public boolean isUploading() {
        return request == null ? false : request.isUploading();
    }

    @Override
    public void run() {
        request.execute();
    }
}
