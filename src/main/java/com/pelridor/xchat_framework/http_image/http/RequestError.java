/*
 * A checked exception that keeps the response data it was constructed with and optionally a cause.
 */
package com.pelridor.xchat_framework.http_image.http;

import unnamed.HttpResponseData;

public class RequestError extends Exception {
    public final HttpResponseData responseData;

    public RequestError(HttpResponseData responseData) {
        this.responseData = responseData;
    }

    public RequestError(HttpResponseData responseData, Throwable cause) {
        super(cause);
        this.responseData = responseData;
    }

    @Override
    public String toString() {
        // The text shows only responseData, not the message or the cause.
        return "RequestError{" +
                "responseData=" + responseData +
                '}';
    }
}
