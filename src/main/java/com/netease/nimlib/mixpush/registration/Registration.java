/*
 * Plain holder of the settings one push channel type needs, with public mutable fields and three
 * constructors that fill different subsets; any field a constructor skips stays null.
 */
package com.netease.nimlib.mixpush.registration;

/**
 * 注册信息
 */
public class Registration {
    public int type; // 推送通道
    public String appId; // 填入AppId
    public String appKey; // 填入AppKey
    public String appSecret; // 填入AppSecret
    public String certification; // 证书设置

    public Registration(int type, String appId, String appKey, String certification) {
        this.type = type;
        this.appId = appId;
        this.appKey = appKey;
        this.certification = certification;
    }

    public Registration(int type, String appId, String appKey, String appSecret, String certification) {
        this.type = type;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.certification = certification;
    }

    /**
     * Only type and certification are set here; appId, appKey and appSecret stay null.
     */
    public Registration(int type, String certification) {
        this.type = type;
        this.certification = certification;
    }

    @Override
    public String toString() {
        // type is left out of this text, and null fields print as the word null.
        return "Registration{" +
                "certification=" + certification +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                '}';
    }
}
