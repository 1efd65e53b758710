/*
 * Decorates the Retrofit callback of a stream status report: each outcome is logged under the
 * room_log-->IM tag with the status value kept from construction, then forwarded unchanged to the
 * wrapped callback, which may be null.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

/**
 * The answer of a stream status report: logged with the status that was sent, then handed to the
 * caller's callback.
 */
public final class StreamStatusCallback extends OnRetrofitCallback<Object> {
    public final int status;
    /**
     * Raw type, so forwarding a success needs the unchecked suppression; a null callback makes
     * both outcomes log-only.
     */
    public final OnRetrofitCallback callback;

    public StreamStatusCallback(int status, OnRetrofitCallback callback) {
        this.status = status;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response, String message) {
        LogUtil.d("room_log-->IM", "reportStreamStatus --> success status=" + status);
        if (callback != null) {
            callback.onSuccess(response, message);
        }
    }

    @Override
    public void onFail(int code, String message) {
        LogUtil.d("room_log-->IM", "reportStreamStatus --> fail status=" + status + " code=" + code + " msg=" + message);
        if (callback != null) {
            callback.onFail(code, message);
        }
    }
}
