/*
 * Copies a Headers argument of a reflected method into a request's header builder, rejecting null
 * with an error that names the method and parameter index.
 */
package unnamed;

import java.lang.reflect.Method;

import okhttp3.Headers;

public final class HeadersParameterHandler extends CloseUtils {
    public final Method method;
    public final int paramIndex;

    public HeadersParameterHandler(Method method, int i) {
        this.method = method;
        this.paramIndex = i;
    }

    @Override // unnamed.CloseUtils
    public final void apply(RequestBuilder requestBuilder, Object obj) {
        Headers headers = (Headers) obj;
        if (headers == null) {
            Object[] objArr = new Object[0];
            throw MainThreadHandler.parameterError(this.method, this.paramIndex, "Headers parameter must not be null.", objArr);
        }
        Headers.Builder builder = requestBuilder.headersBuilder;
        builder.getClass();
        int size = headers.size();
        // Walks indexes 0 to size-1, passing what headers.b and headers.d return for each index to
        // builder.c.
        for (int i = 0; i < size; i++) {
            builder.c(headers.b(i), headers.d(i));
        }
    }
}
