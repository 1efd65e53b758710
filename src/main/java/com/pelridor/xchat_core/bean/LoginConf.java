/*
 * Mutable serializable bean holding four login settings, a channel string plus integer gender,
 * page code and user type, read and written through plain getters and setters with no validation.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

public class LoginConf implements Serializable {
    /**
     * Channel stays null until setChannel is called, while the three int fields default to zero.
     */
    private String channel;
    private int gender;
    private int pageCode;
    private int userType;

    public String getChannel() {
        return this.channel;
    }

    public int getGender() {
        return this.gender;
    }

    public int getPageCode() {
        return this.pageCode;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // The channel is wrapped in single quotes, so a null channel prints as 'null'.
        return "LoginConf{channel='" + this.channel + '\'' + ", gender=" + this.gender + ", pageCode=" + this.pageCode + ", userType=" + this.userType + '}';
    }
}
