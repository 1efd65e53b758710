/*
 * Holds a tip's title and description as an IM custom message. Received tips are filled by the
 * base constructor's call to parseData, and packData writes the same two keys back.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Tip message (type 193) with a title line and a description line.
 */
public class TipAttachment extends CustomAttachment {
    /**
     * title and desc take no initializers. The base constructor assigns them through parseData
     * before field initializers run, and an initializer would wipe them.
     */
    private String title;
    private String desc;

    public TipAttachment(int first, int second) {
        super(first, second);
    }

    public TipAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("title", title);
        jsonObj.put("desc", desc);
        return jsonObj;
    }

    @Override
    public void parseData(JSONObject data) {
        // The base constructor passes its data unchecked, so a null object leaves both fields
        // null.
        if (data == null) {
            return;
        }
        title = data.getString("title");
        desc = data.getString("desc");
    }
}
