/*
 * Parameters for binding a user AI bot to a QR code: an account ID, a token and a QR code string.
 * All three are set through setters on the implicit default constructor.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * AI用户绑定二维码参数
 */
public class V2NIMBindUserAIBotToQrCodeParams implements Serializable {
    private String accid;

    private String token;

    private String qrCode;

    public String getAccid() {
        return accid;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getToken() {
        return token;
    }

    public boolean isValid() {
        // Requires all three strings to be non-null and non-empty, so any single missing field
        // makes the whole set invalid.
        return !TextUtils.isEmpty(accid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(qrCode);
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
