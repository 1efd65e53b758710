package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A room message of type 16: a user won gifts from the lottery box. The keys written by packData
 * and read by parseData are the same.
 */
public class LotteryBoxAttachment extends IMCustomAttachment {
    private long uid;
    private String nick;
    private String giftName;
    private int goldPrice;
    private int count;
    /** The whole box was won. */
    private boolean full;

    public LotteryBoxAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("uid", uid);
        jsonObj.put("nick", nick);
        jsonObj.put("giftName", giftName);
        jsonObj.put("goldPrice", goldPrice);
        jsonObj.put("count", count);
        jsonObj.put("isFull", full);
        return jsonObj;
    }

    /** Missing numbers read as 0 and a missing nick or gift name as null. */
    @Override
    public void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        giftName = data.getString("giftName");
        goldPrice = data.getIntValue("goldPrice");
        count = data.getIntValue("count");
        full = data.getBooleanValue("isFull");
    }
}
