/*
 * Plain holder that pairs a numeric uid with a CDN URL string.
 */
package com.pelridor.xchat_core.manager.rtc;

public class UserInfo {
    public String cdn_url;
    public int uid;
}
