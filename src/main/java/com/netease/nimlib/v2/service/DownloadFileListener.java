/*
 * Turns the download events for a plain url-to-file download into a reply on the caller's handle,
 * using NimStorageService's static helpers. Success sends the saved file path; cancel, expiry or
 * failure send an error code. onGetLength keeps the total length so that onProgress can turn byte
 * counts into whole percentages, and each new value is dispatched once to the handle's progress
 * callback.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.event.CallbackDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.download.DownloadListener;
import com.netease.nimlib.net.download.DownloadTask;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.v2.reply.V2ReplyHandle;

class DownloadFileListener implements DownloadListener {

    final V2ReplyHandle handle;

    final String operationName;

    final NimStorageService service;

    /**
     * Starts at -1 so the first percentage, including 0, is always sent. Equal consecutive values
     * are skipped.
     */
    private int lastProgress;

    /**
     * Stays 0 until onGetLength is called. Progress events before then, or for a zero length,
     * report nothing.
     */
    private long totalLength;

    public DownloadFileListener(NimStorageService service, String operationName, V2ReplyHandle handle) {
        this.service = service;
        this.operationName = operationName;
        this.handle = handle;
        this.lastProgress = -1;
    }

    private static void reportProgress(V2NIMProgressCallback progressCallback, int progress) {
        progressCallback.onProgress(progress);
    }

    public static void deliverProgress(V2NIMProgressCallback progressCallback, int progress) {
        reportProgress(progressCallback, progress);
    }

    @Override
    public void onCancel(DownloadTask download) {
        V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_CANCELLED;
        NimStorageService.downloadCancelled(this.service, this.handle, code.getCode(), code.getDescription());
    }

    @Override
    public void onExpire(DownloadTask download, String message) {
        NimStorageService.downloadExpired(this.service, this.handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_DOWNLOAD_FAILED.getCode(), message);
    }

    @Override
    public void onFail(DownloadTask download, String message) {
        NimStorageService.fileDownloadFailed(this.service, this.handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_DOWNLOAD_FAILED.getCode(), message);
    }

    @Override
    public void onGetLength(DownloadTask download, long length) {
        LogFacade.logVerbose("V2NIMStorageService", this.operationName + " onGetLength: " + length);
        this.totalLength = length;
    }

    @Override
    public void onOK(DownloadTask download) {
        // Unlike the attachment listener, this writes nothing to the message database and only
        // returns the path.
        NimStorageService.fileDownloadSucceeded(this.service, this.handle, download.getPath());
    }

    @Override
    public void onProgress(DownloadTask download, long currentByteCount) {
        V2NIMProgressCallback progressCallback = this.handle.getProgressCallback();
        if (progressCallback != null && this.totalLength != 0) {
            // For example, 300 of 1200 bytes gives 25. Values are truncated, not rounded.
            int progress = (int) (currentByteCount * 100.0f / this.totalLength);
            if (progress != this.lastProgress) {
                this.lastProgress = progress;
                CallbackDispatcher.dispatch(new ProgressCallbackRunnable(progressCallback, progress, 0), this.handle);
            }
        }
    }

    @Override
    public void onStart(DownloadTask download) {
        LogFacade.logVerbose("V2NIMStorageService", this.operationName + " onStart: " + download.getUrl());
    }

}
