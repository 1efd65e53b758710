/*
 * Holds an HTML string received in a room IM attachment; it only reads, taking the html key in
 * parseData, and a null data object leaves the field unchanged.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomHtmlTextAttachment extends IMCustomAttachment {
    private String html;

    public RoomHtmlTextAttachment(int first, int second) {
        super(first, second);
    }

    public String getHtml() {
        return html;
    }

    @Override
    public void parseData(JSONObject data) {
        if (data != null) {
            html = data.getString("html");
        }
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
