/*
 * Mutable holder for the details of a failed upload: HTTP code, response JSON, exception, URL and
 * host. The chained cause, DNS result, retry count and tag are added through setters after
 * construction. No field is validated.
 */
package com.netease.nimlib.net.nos.upload.model;

import com.netease.nim.highavailable.HighAvailableTool;

import org.json.JSONObject;

public class UploadError {

    //http状态码
    private int code;

    //错误信息
    private JSONObject json;

    //异常
    private Exception exception;

    //上传的url
    private String url;

    //存储中心
    private String host;

    //http方法链异常
    private Throwable cause;

    //域名解析信息
    private HighAvailableTool.DnsResult dnsResult;

    // 重试次数
    private int retryCount;

    private String tag;

    /**
     * Unlike the three-argument constructor, this one also records the upload URL and the host.
     */
    public UploadError(int code, JSONObject json, Exception exception, String url, String host) {
        this.code = code;
        this.json = json;
        this.exception = exception;
        this.url = url;
        this.host = host;
    }

    /**
     * Cause and DNS result are set only together, here. Both stay null until this is called.
     */
    public void setCauseAndDns(Throwable cause, HighAvailableTool.DnsResult dnsResult) {
        this.cause = cause;
        this.dnsResult = dnsResult;
    }

    public JSONObject getJson() {
        return json;
    }

    public Exception getException() {
        return exception;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public Throwable getCause() {
        return cause;
    }

    public HighAvailableTool.DnsResult getDnsResult() {
        return dnsResult;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTag() {
        return tag;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    /**
     * Leaves url and host null until setUrl or setHost is called.
     */
    public UploadError(int code, JSONObject json, Exception exception) {
        this.code = code;
        this.json = json;
        this.exception = exception;
    }
}
