package com.pelridor.xchat_framework.http_image.http;

import unnamed.HttpResponseData;

/**
 * Indicates that there was a server error when requesting a resource from remote.
 */
public class ServerError extends RequestError {
    /**
     * Only the response data is kept; no cause is recorded.
     */
    public ServerError(HttpResponseData responseData) {
        super(responseData);
    }
}
