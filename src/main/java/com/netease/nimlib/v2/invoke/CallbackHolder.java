/*
 * Holds the success, failure and progress callbacks of one reply as plain mutable fields on top of
 * ReplyHandle. Each setter replaces the stored callback and each getter returns it unchanged. A
 * callback that was never set reads as null, so callers must check for null before invoking it.
 */
package com.netease.nimlib.v2.invoke;

import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

public class CallbackHolder<T> extends ReplyHandle {

    private V2NIMSuccessCallback<T> successCallback;

    private V2NIMFailureCallback failureCallback;

    private V2NIMProgressCallback progressCallback;

    public void setSuccessCallback(V2NIMSuccessCallback<T> callback) {
        this.successCallback = callback;
    }

    public V2NIMSuccessCallback<T> getSuccessCallback() {
        return successCallback;
    }

    public V2NIMFailureCallback getFailureCallback() {
        return failureCallback;
    }

    public V2NIMProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public void setFailureCallback(V2NIMFailureCallback callback) {
        this.failureCallback = callback;
    }

    public void setProgressCallback(V2NIMProgressCallback callback) {
        this.progressCallback = callback;
    }
}
