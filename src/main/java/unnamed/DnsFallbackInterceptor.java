/*
 * OkHttp interceptor that swaps the request host for the fallback host held in DnsFallbackState.
 * On a normal pass the host is replaced only when a fallback host is set and the fallback is
 * active. On an UnknownHostException it turns the fallback on, counts the failure and retries
 * once, using the fallback host or, if none is set, the original URL. Any other exception is
 * turned into a synthetic 500 response instead of being thrown.
 */
package unnamed;

import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DnsFallbackInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        HttpUrl url;
        Request.Builder requestBuilder;
        try {
            Interceptor.Chain realInterceptorChain = chain;
            url = realInterceptorChain.request().url();
            // An empty fallback host leaves the URL unchanged even while active is true.
            if (DnsFallbackState.getFallbackHost().length() > 0 && DnsFallbackState.active) {
                HttpUrl.Builder urlBuilder = url.newBuilder();
                urlBuilder.host(DnsFallbackState.getFallbackHost());
                url = urlBuilder.build();
            }
            Request.Builder builder = realInterceptorChain.request().newBuilder();
            builder.url(url);
            return realInterceptorChain.proceed(builder.build());
        } catch (Exception e) {
            if (e instanceof UnknownHostException) {
                // Once active is set, later requests are rewritten to the fallback host before
                // their first attempt.
                DnsFallbackState.active = true;
                synchronized (DnsFallbackState.class) {
                    // The increment runs under the class lock so that concurrent DNS failures are
                    // all counted.
                    DnsFallbackState.failureCount++;
                }
                Interceptor.Chain realInterceptorChain2 = chain;
                Request request = realInterceptorChain2.request();
                if (DnsFallbackState.getFallbackHost().length() > 0) {
                    HttpUrl url2 = request.url();
                    HttpUrl.Builder fallbackUrlBuilder = url2.newBuilder();
                    fallbackUrlBuilder.host(DnsFallbackState.getFallbackHost());
                    url2 = fallbackUrlBuilder.build();
                    requestBuilder = request.newBuilder();
                    requestBuilder.url(url2);
                } else {
                    HttpUrl originalUrl = request.url();
                    requestBuilder = request.newBuilder();
                    requestBuilder.url(originalUrl);
                }
                // The retry runs outside the try, so an exception from it reaches the caller
                // instead of becoming a 500.
                return realInterceptorChain2.proceed(requestBuilder.build());
            }
            // Non-DNS failures, including other IOExceptions and runtime errors from later
            // interceptors, become a 500 with an empty body; a null exception message reads as
            // "due to null".
            Response.Builder builder = new Response.Builder();
            builder.request(chain.request());
            Protocol protocol = Protocol.HTTP_1_1;
            builder.protocol(protocol);
            builder.code(500);
            builder.message("Internal Server Error due to " + e.getMessage());
            builder.body(ResponseBody.create("", null));
            return builder.build();
        }
    }
}
