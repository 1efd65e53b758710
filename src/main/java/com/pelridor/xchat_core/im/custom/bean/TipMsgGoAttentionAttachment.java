/*
 * Carries a follow prompt tip holding a uid and a stay time, packed and parsed as a flat JSON
 * object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class TipMsgGoAttentionAttachment extends IMCustomAttachment {

    // sent and read under the "minute" key
    private int stayTime;
    private long uid;

    /**
     * Local state only: packData and parseData never touch it, so it starts false on every
     * received instance and changes only through setAttention.
     */
    private boolean isAttention = false;

    public TipMsgGoAttentionAttachment(int first, int second) {
        super(first, second);
    }

    public int getStayTime() {
        return stayTime;
    }

    public long getUid() {
        return uid;
    }

    public boolean isAttention() {
        return isAttention;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("minute", stayTime);
        data.put("uid", uid);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Missing keys become 0 for both values.
        stayTime = data.getIntValue("minute");
        uid = data.getLongValue("uid");
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
