package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The app's own interceptor of NetClient, after signing and the DNS fallback. Nothing in the tree
 * says what it added to a call, so it hands the (already signed) request on unchanged.
 */
public final class AppInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
