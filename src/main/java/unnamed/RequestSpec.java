/*
 * Immutable description of one HTTP request, copied from a RequestSpecBuilder. It holds the
 * reflected Method, the base URL read from the builder's retrofit object, the HTTP method,
 * relative URL, headers, content type, body and encoding flags, the per-parameter handlers and
 * whether the method is a Kotlin suspend function.
 */
package unnamed;

import java.lang.reflect.Method;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

public final class RequestSpec {
    public final Method method;
    public final HttpUrl baseUrl;
    public final String httpMethod;
    public final String relativeUrl;
    public final Headers headers;
    public final MediaType contentType;
    public final boolean hasBody;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    public final StreamUtils[] parameterHandlers;
    public final boolean isKotlinSuspend;

    public RequestSpec(RequestSpecBuilder builder) {
        this.method = builder.method;
        this.baseUrl = builder.retrofit.baseUrl;
        this.httpMethod = builder.httpMethod;
        this.relativeUrl = builder.relativeUrl;
        this.headers = builder.headers;
        this.contentType = builder.contentType;
        this.hasBody = builder.hasBody;
        this.isFormEncoded = builder.isFormEncoded;
        this.isMultipart = builder.isMultipart;
        // Only the array reference is assigned, so this spec and the builder share one handler
        // array.
        this.parameterHandlers = builder.parameterHandlers;
        this.isKotlinSuspend = builder.isKotlinSuspend;
    }
}
