// Stand-in for the NetEase IM SDK (not served): a call whose outcome is known at once and handed to the
// callback on the main thread.
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class Future<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private final Throwable exception;

    private Future(T result, int code, Throwable exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public static <T> Future<T> success(T result) {
        return new Future<>(result, 200, null);
    }

    public static <T> Future<T> failed(int code) {
        return new Future<>(null, code, null);
    }

    public static <T> Future<T> exception(Throwable exception) {
        return new Future<>(null, 0, exception);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        LocalImHub.runOnMain(() -> {
            if (exception != null) {
                callback.onException(exception);
            } else if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    /**
     * Never aborts in this stub, while the SDK can abort a running upload through this call.
     */
    @Override
    public boolean abort() {
        return false;
    }
}
