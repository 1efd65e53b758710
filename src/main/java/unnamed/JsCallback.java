package unnamed;

import android.webkit.ValueCallback;

import com.qualerix.library_utils.log.LogUtil;

/** Receives what a script run in the app's web pages returned; logged (kind: the caller's call). */
public final class JsCallback implements ValueCallback<String> {
    public final int kind;

    public JsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        LogUtil.d("JsCallback", "js result(" + kind + "): " + value);
    }
}
