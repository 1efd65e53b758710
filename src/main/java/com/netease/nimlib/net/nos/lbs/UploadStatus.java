/*
 * Lists the outcome categories NetworkStatusClassifier assigns to an upload HTTP result.
 */
package com.netease.nimlib.net.nos.lbs;

public enum UploadStatus {
    SUCCESS,
    NO_NETWORK,
    HTTP_4XX,
    HTTP_TRANSPORT_FAILURE,
    HTTP_5XX,
    BUSINESS_FAILURE
}
