package com.pelridor.xchat_framework.http_image.http;

import unnamed.HttpResponseData;

/**
 * Indicates that there was a network error when performing a request.
 */
public class NetworkError extends RequestError {
    /**
     * Carries whatever response data was available when the network failure happened; the value
     * may be absent if no response arrived.
     */
    public NetworkError(HttpResponseData response) {
        super(response);
    }

    /**
     * Keeps the underlying cause so callers can tell which low-level failure raised this error.
     */
    public NetworkError(HttpResponseData networkResponse, Throwable cause) {
        super(networkResponse, cause);
    }
}
