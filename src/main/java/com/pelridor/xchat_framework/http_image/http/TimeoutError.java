package com.pelridor.xchat_framework.http_image.http;

import unnamed.HttpResponseData;

/**
 * Indicates that the server did not response in time.
 */
public class TimeoutError extends RequestError {
    /**
     * Only the response data is kept; no cause is recorded.
     */
    public TimeoutError(HttpResponseData responseData) {
        super(responseData);
    }
}
