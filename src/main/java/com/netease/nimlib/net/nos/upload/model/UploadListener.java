package com.netease.nimlib.net.nos.upload.model;

public interface UploadListener {

    /**
     * 文件上传进度
     *
     * @param payload       payload
     * @param bytesWritten  已上传的byte数
     * @param contentLength 文件总byte数
     */
    void onProgress(Object payload, long bytesWritten, long contentLength);

    void onSuccess(UploadResult result);

    /**
     * Reports the payload with the address and URL it was uploaded to, separately from onSuccess.
     */
    void onResult(Object payload, String address, String url);

    void onError(UploadResult result);

    /**
     * Called for failures that will be retried, as opposed to onError.
     */
    void onRetry(UploadResult result);
}
