package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

/**
 * Hands a service call's answer to an {@link HttpRequestCallBack}: its data and message on success,
 * the code and message on failure, then onFinish either way.
 */
public final class ResultCallbackWrapper extends OnRetrofitCallback<Object> {
    public final int kind;
    public final HttpRequestCallBack callBack;

    public ResultCallbackWrapper(int kind, HttpRequestCallBack callBack) {
        this.kind = kind;
        this.callBack = callBack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response, String message) {
        if (callBack == null) return;
        callBack.onSuccess(message, response);
        callBack.onFinish();
    }

    @Override
    public void onFail(int code, String message) {
        if (callBack == null) return;
        callBack.onFailure(code, message);
        callBack.onFinish();
    }
}
