/*
 * Runnable wrapper that attaches a listener to an UploadRequest, runs the upload on whatever
 * thread executes it, and forwards cancel and uploading-state queries to that request.
 */
package com.netease.nimlib.v2.upload;

import com.netease.nimlib.net.nos.upload.model.UploadListener;
import com.netease.nimlib.v2.cache.lbs.UploadRequest;

public class UploadTask implements Runnable {

    private UploadRequest uploader;

    public UploadTask(UploadRequest uploader, UploadListener listener) {
        // With a null request the listener is never attached, cancel does nothing and isUploading
        // reports false.
        if (uploader == null) {
            return;
        }
        this.uploader = uploader;
        uploader.setListener(listener);
    }

    public void cancel() {
        com.netease.nimlib.log.cache.facade.LogFacade.logWarn("V2UploadTask", "uploading is canceling");
        if (uploader != null) {
            uploader.cancel();
        }
    }

    public boolean isUploading() {
        return this.uploader == null ? false : this.uploader.isUploading();
    }

    @Override
    public void run() {
        this.uploader.upload();
    }
}
