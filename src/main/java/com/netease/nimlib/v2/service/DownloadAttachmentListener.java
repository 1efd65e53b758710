/*
 * Turns the download events for one message attachment into a reply on the caller's handle, using
 * NimStorageService's static reply helpers. onGetLength stores the total size, and onProgress
 * needs it to turn byte counts into whole percentages for the handle's progress callback. A
 * source-type download tied to a message has its file attachment's local path set to the
 * downloaded file, and that attachment is written to the message database before the success reply
 * sends the path. Cancel, expiry and failure each reply with an error code instead.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.event.CallbackDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.download.DownloadListener;
import com.netease.nimlib.net.download.DownloadTask;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.cache.download.AttachmentDownloadInfo;
import com.netease.nimlib.v2.message.impl.attachment.FileAttachmentImpl;
import com.netease.nimlib.v2.msgstore.V2MessageDatabaseHelper;
import com.netease.nimlib.v2.reply.V2ReplyHandle;

class DownloadAttachmentListener implements DownloadListener {

    final AttachmentDownloadInfo downloadInfo;

    final V2ReplyHandle handle;

    final String operationName;

    final NimStorageService service;

    /**
     * Starts at -1 so the first percentage, even 0, is always dispatched. After that, a value
     * equal to the last one is dropped.
     */
    private int lastProgress;

    /**
     * Stays 0 until onGetLength runs, and while it is 0 onProgress reports nothing. This also
     * keeps the division below from running with a zero length.
     */
    private long totalLength;

    public DownloadAttachmentListener(NimStorageService service, String operationName, AttachmentDownloadInfo downloadInfo, V2ReplyHandle handle) {
        this.service = service;
        this.operationName = operationName;
        this.downloadInfo = downloadInfo;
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
        // Cancellation replies with the cancelled code and that code's own description. Expiry and
        // failure below use the download-failed code with the downloader's message.
        V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_CANCELLED;
        NimStorageService.attachmentDownloadCancelled(this.service, this.handle, code.getCode(), code.getDescription());
    }

    @Override
    public void onExpire(DownloadTask download, String message) {
        NimStorageService.attachmentDownloadExpired(this.service, this.handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_DOWNLOAD_FAILED.getCode(), message);
    }

    @Override
    public void onFail(DownloadTask download, String message) {
        NimStorageService.attachmentDownloadFailed(this.service, this.handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_DOWNLOAD_FAILED.getCode(), message);
    }

    @Override
    public void onGetLength(DownloadTask download, long length) {
        LogFacade.logVerbose("V2NIMStorageService", this.operationName + " onGetLength: " + length);
        this.totalLength = length;
    }

    @Override
    public void onOK(DownloadTask download) {
        String messageClientId = this.downloadInfo.getMessageClientId();
        V2NIMMessageAttachment attachment = this.downloadInfo.getAttachment();
        // A downloaded source file is stored as the attachment's local path
        if (this.downloadInfo.getDownloadTypeOrDefault() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE && StringUtils.isNotEmpty((CharSequence) messageClientId) && (attachment instanceof FileAttachmentImpl)) {
            FileAttachmentImpl fileAttachment = (FileAttachmentImpl) attachment;
            fileAttachment.setPath(download.getPath());
            // Saved after setPath, so the stored attachment already holds the new path. The
            // success reply below is sent whether or not this block ran.
            V2MessageDatabaseHelper.updateAttachment(messageClientId, attachment);
        }
        NimStorageService.attachmentDownloadSucceeded(this.service, this.handle, download.getPath());
    }

    @Override
    public void onProgress(DownloadTask download, long currentByteCount) {
        V2NIMProgressCallback progressCallback = this.handle.getProgressCallback();
        if (progressCallback != null && this.totalLength != 0) {
            // The result is truncated. For example, 512 of 2048 bytes gives 512*100/2048 = 25, and
            // 2047 of 2048 gives 99, not 100.
            int progress = (int) (currentByteCount * 100.0f / this.totalLength);
            if (progress != this.lastProgress) {
                this.lastProgress = progress;
                CallbackDispatcher.dispatch(new ProgressCallbackRunnable(progressCallback, progress, 1), this.handle);
            }
        }
    }

    @Override
    public void onStart(DownloadTask download) {
        LogFacade.logVerbose("V2NIMStorageService", this.operationName + " onStart: " + download.getUrl());
    }

}
