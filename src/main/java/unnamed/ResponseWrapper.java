/*
 * Holds an OkHttp response, a payload and a response body in final fields; the success check and
 * the text form come only from the response.
 */
package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ResponseBody$Companion$asResponseBody$1;

public final class ResponseWrapper {
    public final Response response;
    public final Object payload;
    public final ResponseBody body;

    public ResponseWrapper(Response response, Object payload,
                           ResponseBody$Companion$asResponseBody$1 body) {
        this.response = response;
        this.payload = payload;
        this.body = body;
    }

    public final boolean isSuccessful() {
        // The result comes entirely from the wrapped response; neither the payload nor the body is
        // consulted.
        return response.A();
    }

    @Override
    public final String toString() {
        return response.toString();
    }
}
