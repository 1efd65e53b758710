/*
 * Wraps a room rule text as an IM attachment whose JSON form is a single rule key; packData and
 * parseData write and read that same key, so values round-trip.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomRuleAttachment extends IMCustomAttachment {
    private String rule;

    public RoomRuleAttachment(int first, int second) {
        super(first, second);
    }

    public String getRule() {
        return rule;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rule", rule);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        setRule(data.getString("rule"));
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
