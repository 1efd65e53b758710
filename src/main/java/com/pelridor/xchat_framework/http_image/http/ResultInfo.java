package com.pelridor.xchat_framework.http_image.http;

/** The answer of a download: the URL it came from and the result (the saved file's path). */
public class ResultInfo {
    private String downloadUrl;
    private String result;

    public ResultInfo() {
    }

    public ResultInfo(String downloadUrl, String result) {
        this.downloadUrl = downloadUrl;
        this.result = result;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResultInfo{downloadUrl=" + downloadUrl + ", result=" + result + '}';
    }
}
