/*
 * Holds one medal entry read from JSON with Gson. The alias field takes its value from either an
 * "alias" or a "picture" key. getAlias returns svgUrl when that is non-empty and otherwise alias,
 * while getPicture always returns the raw alias. compareTo uses getAlias only to place entries
 * that have an image before entries that don't.
 */
package com.pelridor.xchat_core.user.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalBean implements Serializable, Comparable<MedalBean> {
    @SerializedName(value = "alias", alternate = {"picture"})
    private String alias;
    private long aliasExpireTime;
    private int aliasId;
    private String aliasName;
    private String conditions;
    /**
     * Starts as an empty string rather than null, so getParentId on a fresh object returns "".
     */
    private String parentId = "";
    private String svgUrl;

    /**
     * Empty or null aliases sort last. If this has none and o has one, the result is 1. If only o
     * has none, the result is -1. Both empty or both present give 0, so a stable sort keeps the
     * incoming order within each group.
     */
    public int compareTo(MedalBean o) {
        if (TextUtils.isEmpty(getAlias()) && !TextUtils.isEmpty(o.getAlias())) {
            return 1;
        }
        if (TextUtils.isEmpty(getAlias()) && TextUtils.isEmpty(o.getAlias())) {
            return 0;
        }
        if (TextUtils.isEmpty(getAlias()) || TextUtils.isEmpty(o.getAlias())) {
            return -1;
        }
        return 0;
    }

    public String getAlias() {
        if (!TextUtils.isEmpty(this.svgUrl)) {
            return this.svgUrl;
        }
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getAliasExpireTime() {
        return this.aliasExpireTime;
    }

    public void setAliasExpireTime(long aliasExpireTime) {
        this.aliasExpireTime = aliasExpireTime;
    }

    public int getAliasId() {
        return this.aliasId;
    }

    public void setAliasId(int aliasId) {
        this.aliasId = aliasId;
    }

    public String getAliasName() {
        return this.aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getConditions() {
        return this.conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    /**
     * Unlike getAlias, this ignores svgUrl. With svgUrl "s" and alias "a", getAlias returns "s"
     * and getPicture returns "a".
     */
    public String getPicture() {
        return this.alias;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSvgUrl() {
        return this.svgUrl;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }
}
