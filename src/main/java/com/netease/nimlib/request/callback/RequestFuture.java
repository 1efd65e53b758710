/*
 * Holds the single result of a request and notifies one optional listener when it arrives; the
 * first call to complete or completeWithCode wins and later calls are ignored.
 */
package com.netease.nimlib.request.callback;

import com.netease.nimlib.request.callback.listener.ResultListener;
import com.netease.nimlib.sdk.util.api.RequestResult;

/**
 * 请求回调的Future
 */
public class RequestFuture<T> {
    private boolean done = false;
    private RequestResult<T> result;
    /**
     * Only a listener set before completion is called; setting one afterwards triggers nothing.
     */
    private ResultListener listener;

    public void complete(int code, T res, Throwable e) {
        // The null check on result makes completion one-shot; onResult runs on the calling thread
        // after result and done are set.
        if (result == null) {
            result = new RequestResult<>(code, res, e);
            done = true;

            // 通知监听者结果已就绪
            if (listener != null) {
                listener.onResult();
            }
        }
    }

    public RequestResult<T> getResult() {
        return result;
    }

    /**
     * Keeps an existing result. This path marks the future done and calls the listener.
     */
    public void completeWithCode(int code) {
        if (result != null) {
            return;
        }

        result = new RequestResult<>(code);
        done = true;

        // 通知监听者结果已就绪
        if (listener != null) {
            listener.onResult();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public boolean isDone() {
        return done;
    }
}
