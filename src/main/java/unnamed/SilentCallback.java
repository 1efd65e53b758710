package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

/**
 * The callback of a report whose answer the caller doesn't use (the enter-failure report): the
 * result is only logged, under the kind the caller gives.
 */
public final class SilentCallback extends OnRetrofitCallback<Object> {
    public final int kind;

    public SilentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response, String message) {
        LogUtil.d("room_log-->IM", "report " + kind + " done: " + message);
    }

    @Override
    public void onFail(int code, String message) {
        LogUtil.d("room_log-->IM", "report " + kind + " failed: " + code + " " + message);
    }
}
