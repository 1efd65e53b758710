/*
 * Identifies a streamed AI call to stop by an account ID and a request ID, and isValid requires
 * both.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import java.io.Serializable;

public class V2NIMAIModelStreamCallStopParams implements Serializable {
    /**
     * 帐号ID
     */
    private String accountId;

    /**
     * 请求ID
     */
    private String requestId;

    public V2NIMAIModelStreamCallStopParams(String accountId, String requestId) {
        this.accountId = accountId;
        this.requestId = requestId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Both IDs must be non-null and non-empty, and accountId is tested first. A
     * default-constructed instance fails because both fields start null.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        return !TextUtils.isEmpty(requestId);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public V2NIMAIModelStreamCallStopParams() {
    }
}
