/*
 * Immutable header and body pair returned for a passthrough request. toString prints the body raw
 * only when the logging switch is on.
 */
package com.netease.nimlib.sdk.v2.passthrough.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.util.ContentStringifier;

import java.io.Serializable;

public class V2NIMProxyResponse implements Serializable {

    private final String header;

    private final String body;

    /**
     * Leaves both fields null; unreachable outside the class.
     */
    private V2NIMProxyResponse() {
        header = null;
        body = null;
    }

    public V2NIMProxyResponse(String header,
                              String body) {
        this.header = header;
        this.body = body;
    }

    /**
     * 透传请求主体内容
     */
    public String getBody() {
        return body;
    }

    /**
     * 透传请求返回的header
     */
    public String getHeader() {
        return header;
    }

    /**
     * header prints unchanged in both branches; body goes through ContentStringifier.stringify
     * unless LogSwitch.isEnabled() is true.
     */
    @Override
    public String toString() {
        if (LogSwitch.isEnabled()) {
            return "V2NIMProxyResponse{" +
                    "header='" + header + '\'' +
                    ", body='" + body + '\'' +
                    '}';
        } else {
            return "V2NIMProxyResponse{" +
                    "header='" + header + '\'' +
                    ", body='" + ContentStringifier.stringify(body) + '\'' +
                    '}';
        }
    }
}
