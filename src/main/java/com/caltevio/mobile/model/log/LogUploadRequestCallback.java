/*
 * Reports the log-file post's outcome to its LogModel: true on success and false on failure,
 * whatever the response body holds.
 */
package com.caltevio.mobile.model.log;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;

import unnamed.LogModel;

class LogUploadRequestCallback extends HttpRequestCallBack<Object> {
    final LogModel owner;

    public LogUploadRequestCallback(LogModel callback) {
        this.owner = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        this.owner.notifyResult(false);
    }

    @Override
    public void onSuccess(String msg, Object obj) {
        this.owner.notifyResult(true);
    }

}
