package unnamed;

import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Rewrites request hosts to a fallback host when DNS resolution fails.
 */
public final class DnsFallbackInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        HttpUrl url;
        Request.Builder requestBuilder;
        try {
            RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
            url = realInterceptorChain.e.a;
            // Replaced only when a fallback host is set and fallback mode has been turned on by an
            // earlier failure.
            if (DnsFallbackState.getFallbackHost().length() > 0 && DnsFallbackState.active) {
                HttpUrl.Builder urlBuilder = url.f();
                urlBuilder.c(DnsFallbackState.getFallbackHost());
                url = urlBuilder.b();
            }
            Request.Builder builder = realInterceptorChain.e.a();
            builder.a = url;
            return realInterceptorChain.a(builder.b());
        } catch (Exception e) {
            // A DNS failure turns fallback on for later requests and retries this one once, using
            // the fallback host if there is one.
            if (e instanceof UnknownHostException) {
                DnsFallbackState.active = true;
                // Counts DNS failures.
                DnsFallbackState.failureCount++;
                RealInterceptorChain realInterceptorChain2 = (RealInterceptorChain) chain;
                Request request = realInterceptorChain2.e;
                if (DnsFallbackState.getFallbackHost().length() > 0) {
                    HttpUrl url2 = request.a;
                    HttpUrl.Builder fallbackUrlBuilder = url2.f();
                    fallbackUrlBuilder.c(DnsFallbackState.getFallbackHost());
                    url2 = fallbackUrlBuilder.b();
                    requestBuilder = request.a();
                    requestBuilder.a = url2;
                } else {
                    HttpUrl originalUrl = request.a;
                    requestBuilder = request.a();
                    requestBuilder.a = originalUrl;
                }
                // Failures of this retry are not caught here and reach the caller.
                return realInterceptorChain2.a(requestBuilder.b());
            }
            // Any other failure becomes a synthetic HTTP 500 response instead of an exception.
            Response.Builder builder = new Response.Builder();
            builder.a = ((RealInterceptorChain) chain).e;
            Protocol protocol = Protocol.HTTP_1_1;
            builder.b = protocol;
            builder.c = 500;
            builder.d = "Internal Server Error due to " + e.getMessage();
            builder.g = ResponseBody.Q("", null);
            return builder.a();
        }
    }
}
