/*
 * DownloadRequest that also carries a numeric request id, which stays 0 until setRequestId assigns
 * one; FcsTransfer.downloadFile and submitRequest take this type.
 */
package com.netease.nimlib.biz.highavailable;

import com.netease.nimlib.net.transfer.download.DownloadCallback;
import com.netease.nimlib.net.transfer.download.DownloadRequest;

public class HighAvailableRequest extends DownloadRequest {

    private long requestId = 0;

    public HighAvailableRequest(String fileKey, String filePath, DownloadCallback downloadCallback) {
        super(fileKey, filePath, downloadCallback);
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
