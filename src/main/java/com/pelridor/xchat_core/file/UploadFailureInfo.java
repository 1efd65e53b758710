package com.pelridor.xchat_core.file;

/**
 * Callback Class for upload failed
 */
public class UploadFailureInfo {
    /**
     * Upload failed error text
     */
    public String errorStr;
    /**
     * Local upload file path
     */
    public String localUrl;

    public UploadFailureInfo(String errorStr, String localUrl) {
        this.errorStr = errorStr;
        this.localUrl = localUrl;
    }

    @Override
    public String toString() {
        return "UploadFailureInfo{" +
                "errorStr='" + errorStr + '\'' +
                ", localUrl='" + localUrl + '\'' +
                '}';
    }

    public UploadFailureInfo() {
    }
}
