/*
 * Holds an icon address and the link it points to; both start null and are stored and returned
 * without any checks.
 */
package com.pelridor.xchat_core.bean;

public class MainIconInfo {
    /** icon地址*/
    private String icon;
    /** 跳转链接*/
    private String jumpUrl;

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
