/*
 * Holds one optional anti-spam business ID, set through the constructor or the setter; the no-arg
 * constructor leaves it null.
 */
package com.netease.nimlib.sdk.v2.common;

public class V2NIMAntispamConfig {
    public V2NIMAntispamConfig() {
    }

    public V2NIMAntispamConfig(String businessId) {
        this.antispamBusinessId = businessId;
    }

    private String antispamBusinessId;

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    public void setAntispamBusinessId(String antispamBusinessId) {
        this.antispamBusinessId = antispamBusinessId;
    }
}
