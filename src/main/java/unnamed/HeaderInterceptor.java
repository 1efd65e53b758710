/*
 * OkHttp interceptor that copies the app's default headers onto each outgoing request, skipping
 * any name the request already carries, so values set per request win over the defaults.
 */
package unnamed;

import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the app's default headers (CommonParamUtil.getDefaultHeaders) on every request that does not
 * set them itself.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : CommonParamUtil.getDefaultHeaders().entrySet()) {
            // Entries with a null key or value are skipped, because OkHttp's header builder
            // rejects nulls.
            if (entry.getKey() != null && entry.getValue() != null && request.header(entry.getKey()) == null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
