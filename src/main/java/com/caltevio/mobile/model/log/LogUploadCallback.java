/*
 * Second step of a log upload. When the file upload returns its URL, posts that URL to the
 * log-file endpoint with the LogModel's default params. A failed file upload reports false to the
 * task's LogModel.
 */
package com.caltevio.mobile.model.log;

import com.pelridor.xchat_core.UriProvider;

import java.util.Map;

import unnamed.RequestResultCallback;
import unnamed.LogModel;
import unnamed.LogUploadTask;

public final class LogUploadCallback extends RequestResultCallback {

    public final LogUploadTask task;

    public LogUploadCallback(LogUploadTask logUploadTask) {
        this.task = logUploadTask;
    }

    @Override
    public final void onFail(int code, String errorMsg) {
        this.task.callback.notifyResult(false);
    }

    @Override
    public final void onSuccess(Object response) {
        String resultUrl = (String) response;
        LogModel callback = this.task.callback;
        long timestamp = this.task.timestamp;
        Map<String, String> params = callback.getDefaultParams();
        params.put("url", resultUrl);
        params.put("sn", "");
        // A timestamp of zero or below leaves logId out; a timestamp of 1700 is sent as "1700".
        if (timestamp > 0L) {
            params.put("logId", String.valueOf(timestamp));
        }
        callback.postRequest(UriProvider.uploadLogFile(), params, new LogUploadRequestCallback(callback));
    }
}
