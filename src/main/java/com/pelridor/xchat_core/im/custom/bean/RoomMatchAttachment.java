package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/** A room message of type 18: the numbers a member drew in a room match, and whether they are shown as a win. */
public class RoomMatchAttachment extends IMCustomAttachment {
    private long uid;
    private int[] numArr;
    private boolean isShowd;

    public RoomMatchAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public int[] getNumArr() {
        return numArr;
    }

    public boolean isShowd() {
        return isShowd;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("uid", uid);
        jsonObj.put("numArr", numArr);
        jsonObj.put("isShowd", isShowd);
        return jsonObj;
    }

    /** A missing "numArr" leaves no numbers. */
    @Override
    public void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        numArr = data.getObject("numArr", int[].class);
        isShowd = data.getBooleanValue("isShowd");
    }
}
