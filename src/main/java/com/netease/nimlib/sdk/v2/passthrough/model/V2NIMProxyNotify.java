/*
 * Immutable record of a received passthrough notification: sender account id, body text and send
 * time. All three are fixed by the public constructor, and toString prints the body raw or through
 * ContentStringifier depending on the logging switch.
 */
package com.netease.nimlib.sdk.v2.passthrough.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.util.ContentStringifier;

import java.io.Serializable;

public class V2NIMProxyNotify implements Serializable {

    private final String fromAccountId;

    private final String body;

    private final long time;

    /**
     * Leaves both strings null and time 0; unreachable outside the class.
     */
    private V2NIMProxyNotify() {
        fromAccountId = null;
        body = null;
        time = 0;
    }

    /**
     * Stores the values unchecked; null strings and any long time are accepted.
     */
    public V2NIMProxyNotify(String fromAccountId,
                            String body,
                            long time) {
        this.fromAccountId = fromAccountId;
        this.body = body;
        this.time = time;
    }

    /**
     * 透传通知主体内容
     */
    public String getBody() {
        return body;
    }

    /**
     * 透传通知发送方AccountId
     */
    public String getFromAccountId() {
        return fromAccountId;
    }

    /**
     * 透传通知发送时间
     */
    public long getTime() {
        return time;
    }

    /**
     * fromAccountId and time print the same in both branches; only body differs. When
     * LogSwitch.isEnabled() is true the raw body is printed, otherwise body first goes through
     * ContentStringifier.stringify.
     */
    @Override
    public String toString() {
        if (LogSwitch.isEnabled()) {
            return "V2NIMProxyNotify{" +
                    "fromAccountId='" + fromAccountId + '\'' +
                    ", body='" + body + '\'' +
                    ", time=" + time +
                    '}';
        } else {
            return "V2NIMProxyNotify{" +
                    "fromAccountId='" + fromAccountId + '\'' +
                    ", body='" + ContentStringifier.stringify(body) + '\'' +
                    ", time=" + time +
                    '}';
        }
    }
}
