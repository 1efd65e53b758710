/*
 * Wraps a single opaque params string for a mic-list attachment. packData and parseData round-trip
 * it under the key "params".
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class MicInListAttachment extends IMCustomAttachment {
    private String params;

    public MicInListAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("params", params);
        return jsonObj;
    }

    @Override
    public void parseData(JSONObject roomObj) {
        // roomObj must not be null. If the key is missing, params becomes null and packData later
        // writes a null value.
        setParams(roomObj.getString("params"));
    }

    public void setParams(String params) {
        this.params = params;
    }
}
