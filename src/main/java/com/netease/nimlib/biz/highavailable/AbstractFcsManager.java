/*
 * Declares the abstract upload, download, progress, report and cancel operations an FCS manager
 * implements, and supplies one shared static helper that adapts FCS upload events to an
 * UploadListener. createUploadCallback derives an upload key once from appKey and ext, then
 * captures it with the caller's callback object and the listener in an anonymous
 * FCSUploadCallback. Resume events go to UploadReportManager under that key, progress and final
 * results go to the listener, and every event is logged.
 */
package com.netease.nimlib.biz.highavailable;

import androidx.annotation.NonNull;

import com.netease.nim.highavailable.FCSUploadCallback;
import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nim.highavailable.enums.HAvailableFCSUploadPluginTag;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.log.util.LogSwitch;
import com.netease.nimlib.net.transfer.upload.UploadKeyHelper;
import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.report.UploadReportManager;
import com.netease.nimlib.v2.fcs.FcsDownloadInfo;
import com.netease.nimlib.v2.fcs.FcsTaskInfo;
import com.netease.nimlib.v2.upload.task.UploadTask;

public abstract class AbstractFcsManager {
    public abstract void downloadVideoCover(ReplyHandle tx, String fileKey, int resultCode, int resultCode2);

    public abstract void reportResult(int resultCode, String fileKey, String message);

    public abstract void reportStatus(int resultCode, String fileKey);

    public abstract void updateProgress(FcsDownloadInfo pfd, int progress, int total);

    public abstract void startDownload(FcsTaskInfo pfd);

    public abstract void downloadThumbnail(ReplyHandle tx, String fileKey, int resultCode, int resultCode2);

    @NonNull
    public static FCSUploadCallback createUploadCallback(String appKey, String ext, Object callback, UploadListener<Object> uploadListener) {
        // The key is computed once per callback, so every resume report from this callback uses
        // the same key.
        String key = UploadKeyHelper.buildUploadKey(appKey, ext);
        return new FCSUploadCallback() {
            // Resume events only log and update upload reporting; the listener is not notified.
            public void onUploadResume(long transferSize, long totalSize, HAvailableFCSUploadPluginTag tag) {
                LogFacade.logVerbose("AbstractV2FCSManager", "AbstractV2FCSManager onUploadResume transferred = " + transferSize + ", fileSize = " + totalSize + ", uploadPluginTag = " + tag + ", uploadKey = " + key);
                UploadReportManager.getInstance().onUploadResume(key, totalSize, transferSize);
            }
            public void onUploadSpeed(long speed) {
                LogFacade.logWarn("AbstractV2FCSManager", "V2_FCS_UPLOAD onUploadSpeed speed = " + speed);
            }
            public void onUploadProgress(long transferSize, long totalSize) {
                LogFacade.logWarn("AbstractV2FCSManager", "V2_FCS_UPLOAD onUploadProgress uploadSize = " + transferSize + ",fileSize = " + totalSize);
                // Progress is forwarded only when a listener exists and the total is positive, so
                // a zero size never reaches onProgress.
                if (uploadListener != null && totalSize > 0) {
                    uploadListener.onProgress(callback, transferSize, totalSize);
                }
            }
            public void onUploadResult(HAvailableFCSErrorCode resultCode, int httpCode, String url) {
                // The URL is masked according to the SDK log desensitization config before it is
                // logged.
                LogFacade.logVerbose("AbstractV2FCSManager", "V2_FCS_UPLOAD onUploadResult resultCode = " + resultCode.getValue() + ",httpCode = " + httpCode + ",url = " + LogSwitch.maskDownloadUrl(url, AppContext.getSdkOptions().logDesensitizationConfig));
                // kOK passes the returned URL to onSuccess. kError, kErrorMoveFile and kInvalidTag
                // call onFailure with the HTTP code, the error enum, an empty message and null.
                // Any other result code is only logged, and the listener is never told.
                if (resultCode == HAvailableFCSErrorCode.kOK) {
                    if (uploadListener != null) {
                        uploadListener.onSuccess(callback, url);
                    }
                } else if (resultCode == HAvailableFCSErrorCode.kError || resultCode == HAvailableFCSErrorCode.kErrorMoveFile || resultCode == HAvailableFCSErrorCode.kInvalidTag) {
                    if (uploadListener != null) {
                        uploadListener.onFailure(callback, httpCode, resultCode, "", null);
                    }
                }
            }
        };
    }

    public abstract void cancelTask(int resultCode);

    public abstract void updateDownloadProgress(FcsDownloadInfo pfd, int result, int total);

    public abstract UploadTask startUpload(int resultCode, String fileKey, String appKey, String replyType, String channelId, Object userInfo, boolean isTrue, UploadListener<Object> uploadListener);

    public abstract void cancelUpload(FcsDownloadInfo pfd);
}
