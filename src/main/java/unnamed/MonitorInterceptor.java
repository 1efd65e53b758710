package unnamed;

import com.qualerix.library_utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP monitor of NetClient: on first use it makes the monitor's quiet notification channel
 * (NotificationChannelHelper, which reads Preconditions.context), then logs each call's method,
 * URL, status and time.
 */
public final class MonitorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        NotificationChannelHelper channel = NotificationChannelHelper.INSTANCE;
        Request request = chain.request();
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - startNs) / 1_000_000L;
        LogUtil.d("Monitor", request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + "ms)");
        return response;
    }
}
