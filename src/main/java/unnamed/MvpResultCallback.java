package unnamed;

import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

/**
 * Hands a service call's answer to a presenter's {@link RequestResultCallback} (a {@code RoomMvpCallback}):
 * the data on success (kind 0: the room's members, 1 and 2: the gift sent), the code and message
 * on failure. A null callback drops the answer.
 */
public final class MvpResultCallback extends OnRetrofitCallback<Object> {
    public final int kind;
    public final RequestResultCallback callback;

    public MvpResultCallback(int kind, RequestResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response, String message) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }
}
