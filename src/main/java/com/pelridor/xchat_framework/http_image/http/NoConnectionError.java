package com.pelridor.xchat_framework.http_image.http;

import unnamed.HttpResponseData;

/**
 * Error indicating that no connection could be established when performing a request.
 */
public class NoConnectionError extends NetworkError {
    /**
     * A subtype of NetworkError, so handlers that catch NetworkError also receive this case.
     */
    public NoConnectionError(HttpResponseData networkResponse) {
        super(networkResponse);
    }

    /**
     * Wraps the underlying cause together with any response data that was available.
     */
    public NoConnectionError(HttpResponseData networkResponse, Throwable cause) {
        super(networkResponse, cause);
    }
}
