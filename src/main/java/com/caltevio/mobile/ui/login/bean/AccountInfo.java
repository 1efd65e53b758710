/*
 * Serializable account record filled by Gson, with a plain getter and setter for each field and no
 * logic. openId, riskLabels, histRiskLabels, score, content and now are typed Object. Gson
 * therefore fills them with whatever shape the JSON holds, such as a String, a Double for numbers,
 * a map or a list, and callers must cast.
 */
package com.caltevio.mobile.ui.login.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    private String unionId;

    /**
     * erbanNo and uid are int, so a missing key leaves 0. A JSON number outside int range makes
     * Gson fail the whole parse.
     */
    @SerializedName("erbanNo")
    private int erbanNo;
    @SerializedName("nick")
    private String nick;
    @SerializedName("uid")
    private int uid;
    @SerializedName("openId")
    private Object openId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("riskLabels")
    private Object riskLabels;
    @SerializedName("histRiskLabels")
    private Object histRiskLabels;
    @SerializedName("score")
    private Object score;
    @SerializedName("content")
    private Object content;
    @SerializedName("now")
    private Object now;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * hasPhone is false when the key is absent.
     */
    private boolean hasPhone;


    public int getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Object getOpenId() {
        return openId;
    }

    public void setOpenId(Object openId) {
        this.openId = openId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Object getRiskLabels() {
        return riskLabels;
    }

    public void setRiskLabels(Object riskLabels) {
        this.riskLabels = riskLabels;
    }

    public Object getHistRiskLabels() {
        return histRiskLabels;
    }

    public void setHistRiskLabels(Object histRiskLabels) {
        this.histRiskLabels = histRiskLabels;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getNow() {
        return now;
    }

    public void setNow(Object now) {
        this.now = now;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
