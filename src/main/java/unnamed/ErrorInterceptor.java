package unnamed;

import com.qualerix.library_utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that logs the HTTP failures of the wire: an answer with an error status, or
 * a call that failed with an IOException (rethrown).
 */
public final class ErrorInterceptor implements Interceptor {
    public final int variant;

    public ErrorInterceptor(int variant) {
        this.variant = variant;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtil.e("OkHttpManager", "request failed: " + request.url() + " " + e);
            throw e;
        }
        if (!response.isSuccessful()) {
            LogUtil.e("OkHttpManager", "http " + response.code() + " " + response.message() + " url=" + request.url());
        }
        return response;
    }
}
