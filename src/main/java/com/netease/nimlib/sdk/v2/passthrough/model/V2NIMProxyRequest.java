/*
 * Mutable description of a passthrough request: zone, path, method, header and body. The
 * constructors chain from fewest to most arguments, defaulting method to POST and zone to null,
 * while path is final and set only at construction. The Builder creates one request from a path at
 * once and edits it through the setters, returning that same object from build(). isValid checks
 * path, method, body and header together and logs the first rule that fails.
 */
package com.netease.nimlib.sdk.v2.passthrough.model;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.v2.passthrough.enums.V2NIMProxyRequestMethod;

import java.io.Serializable;

public class V2NIMProxyRequest implements Serializable {

    private static final String TAG = "V2NIMProxyRequest";

    /**
     * 透传请求所在区域
     */
    private String zone;

    /**
     * 透传请求的接口路径
     */
    private final String path;

    /**
     * 透传请求的类型
     */
    private V2NIMProxyRequestMethod method = V2NIMProxyRequestMethod.V2NIM_PROXY_REQUEST_METHOD_POST;

    /**
     * 透传请求的请求头
     */
    private String header;

    /**
     * 透传请求的主体内容
     */
    private String body;

    /**
     * Leaves path null while method keeps its POST initializer, so such an instance fails isValid
     * on the empty path.
     */
    private V2NIMProxyRequest() {
        path = null;
    }

    /**
     * Gives POST with null header and body; isValid rejects it until a non-empty body is set,
     * because POST requires one.
     */
    public V2NIMProxyRequest(String path) {
        this(path, null, null);
    }

    public V2NIMProxyRequest(String path, String header, String body) {
        this(path, V2NIMProxyRequestMethod.V2NIM_PROXY_REQUEST_METHOD_POST, header, body);
    }

    public V2NIMProxyRequest(String path, V2NIMProxyRequestMethod method, String header, String body) {
        this(null, path, method, header, body);
    }

    /**
     * Stores method as given, even null; getMethod reports a null method as POST.
     */
    public V2NIMProxyRequest(String zone, String path, V2NIMProxyRequestMethod method, String header, String body) {
        this.zone = zone;
        this.path = path;
        this.method = method;
        this.header = header;
        this.body = body;
    }

    /**
     * 透传请求的主体内容
     */
    public String getBody() {
        return body;
    }

    /**
     * 透传请求的请求头
     */
    public String getHeader() {
        return header;
    }

    /**
     * 透传请求的类型
     */
    public V2NIMProxyRequestMethod getMethod() {
        // A null method from a constructor or setMethod(null) is treated as POST here and so also
        // in isValid.
        if (method == null) {
            return V2NIMProxyRequestMethod.V2NIM_PROXY_REQUEST_METHOD_POST;
        }

        return method;
    }

    /**
     * 透传请求的接口路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 透传请求所在区域
     */
    public String getZone() {
        return zone;
    }

    /**
     * Checks run in order and stop at the first failure. Example: GET with body "a" fails on the
     * GET rule; POST or PUT with body "" fails on its empty-body rule. Any method other than GET,
     * POST and PUT skips the body checks.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logError(TAG, "path is empty");
            return false;
        }

        if (getMethod() == V2NIMProxyRequestMethod.V2NIM_PROXY_REQUEST_METHOD_GET
                && !TextUtils.isEmpty(body)) {
            LogFacade.logError(TAG, "body is not empty when method is GET");
            return false;
        }

        if (getMethod() == V2NIMProxyRequestMethod.V2NIM_PROXY_REQUEST_METHOD_POST
                && TextUtils.isEmpty(body)) {
            LogFacade.logError(TAG, "body is empty when method is POST");
            return false;
        }

        if (getMethod() == V2NIMProxyRequestMethod.V2NIM_PROXY_REQUEST_METHOD_PUT
                && TextUtils.isEmpty(body)) {
            LogFacade.logError(TAG, "body is empty when method is PUT");
            return false;
        }

        // A null or empty header is allowed; a non-empty one must pass StringUtils.isJson.
        if (!TextUtils.isEmpty(header) && !StringUtils.isJson(header)) {
            LogFacade.logError(TAG, "header is not json");
            return false;
        }

        return true;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMethod(V2NIMProxyRequestMethod method) {
        this.method = method;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Wraps a single request object instead of collecting fields, so every with-call edits that
     * object directly.
     */
    public static class Builder {

        private final V2NIMProxyRequest params;

        /**
         * Creates the request at once, with method POST and null zone, header and body.
         */
        public Builder(String path) {
            params = new V2NIMProxyRequest(path);
        }

        /**
         * 透传请求的主体内容
         */
        public V2NIMProxyRequest.Builder withBody(String body) {
            params.setBody(body);
            return this;
        }

        /**
         * 透传请求的请求头
         */
        public V2NIMProxyRequest.Builder withHeader(String header) {
            params.setHeader(header);
            return this;
        }

        /**
         * 透传请求的类型
         */
        public V2NIMProxyRequest.Builder withMethod(V2NIMProxyRequestMethod method) {
            params.setMethod(method);
            return this;
        }

        /**
         * 透传请求所在区域
         */
        public V2NIMProxyRequest.Builder withZone(String zone) {
            params.setZone(zone);
            return this;
        }

        /**
         * Returns the wrapped instance itself, not a copy: repeated build calls give the same
         * object, and with-calls after build change a request already handed out.
         */
        public V2NIMProxyRequest build() {
            return params;
        }
    }
}
