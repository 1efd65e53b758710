package unnamed;

import com.qualerix.library_utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Gives each call of the HTTP client its own listener, which logs how long the call took from
 * start to end or failure.
 */
public final class RequestEventListenerFactory implements EventListener.Factory {

    @Override
    public EventListener create(Call call) {
        return new EventListener() {
            private long startNs;

            @Override
            public void callStart(Call call) {
                startNs = System.nanoTime();
            }

            @Override
            public void callEnd(Call call) {
                LogUtil.d("OkHttpManager", call.request().url().encodedPath() + " took " + tookMs() + "ms");
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                LogUtil.d("OkHttpManager", call.request().url().encodedPath() + " failed after " + tookMs() + "ms: " + ioe);
            }

            private long tookMs() {
                return (System.nanoTime() - startNs) / 1_000_000L;
            }
        };
    }
}
