/*
 * Outcome of one upload, passed to UploadListener's onSuccess, onError and onRetry. Fields are set
 * only in the constructor, which also decodes the request ID.
 */
package com.netease.nimlib.net.nos.upload.model;

import android.util.Base64;

/**
 * 上传结果
 */
public class UploadResult {
    // 业务方数据
    private Object payload;

    private String address;

    // 响应状态码
    private int statusCode;

    //业务
    private String scene;

    // 请求ID，传入时为 Base64 编码，这里解码保存
    private String requestId;

    private String url;

    //异常
    private Exception error;

    public UploadResult(Object payload, String address, int statusCode, String scene, String requestId, String url, Exception error) {
        this.payload = payload;
        this.address = address;
        this.statusCode = statusCode;
        this.scene = scene;
        // The decoded bytes become a String in the platform default charset. requestId must be
        // valid Base64, or Base64.decode throws IllegalArgumentException.
        this.requestId = new String(Base64.decode(requestId, Base64.DEFAULT));
        this.url = url;
        this.error = error;
    }

    public Object getPayload() {
        return payload;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public Exception getError() {
        return error;
    }
}
