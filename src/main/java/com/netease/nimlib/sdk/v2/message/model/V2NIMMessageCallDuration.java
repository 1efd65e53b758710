/*
 * Mutable, serializable pair of an account id and an integer duration; the no-argument constructor
 * leaves the id null and the duration 0 so that the setters can fill them in later.
 */
package com.netease.nimlib.sdk.v2.message.model;

import java.io.Serializable;

public class V2NIMMessageCallDuration implements Serializable {
    private String accountId;
    private int duration;

    public V2NIMMessageCallDuration() {
    }

    public V2NIMMessageCallDuration(String accountId, int duration) {
        this.accountId = accountId;
        this.duration = duration;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
