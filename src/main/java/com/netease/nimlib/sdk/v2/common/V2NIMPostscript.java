/*
 * Immutable postscript: sender account, a long time value and text content, all fixed at
 * construction and never changed.
 */
package com.netease.nimlib.sdk.v2.common;

public class V2NIMPostscript {

    private final String fromAccount;

    private final long time;

    private final String content;

    public V2NIMPostscript(String fromAccount, long time, String content) {
        this.fromAccount = fromAccount;
        this.time = time;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Joins the three values; a null account or content prints as "null".
        return "V2NIMPostscript [" +
                "fromAccount=" + fromAccount +
                ", time=" + time +
                ", content=" + content +
                ']';
    }
}
