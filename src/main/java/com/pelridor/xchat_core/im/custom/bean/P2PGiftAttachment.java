/*
 * Describes a one-to-one gift by its image, name, gold price and count. packData and parseData use
 * the same four keys, so the values survive a round trip. Unlike the other CustomAttachment
 * subclasses here, parseData does not call the parent's parseData.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class P2PGiftAttachment extends CustomAttachment {
    /**
     * 礼物图片
     */
    private String giftUrl;

    /**
     * 礼物名字
     */
    private String giftName;

    /**
     * 金币值
     */
    private int goldPrice;

    /**
     * 发送礼物数量
     */
    private int count;

    public P2PGiftAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Hands the payload to the parent constructor, so whether it gets parsed at construction
     * depends on CustomAttachment.
     */
    public P2PGiftAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public int getCount() {
        return count;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    @Override
    public JSONObject packData() {
        // The same four keys that parseData reads, with nothing added by the parent.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("giftName", getGiftName());
        jsonObj.put("giftUrl", getGiftUrl());
        jsonObj.put("goldPrice", getGoldPrice());
        jsonObj.put("count", getCount());
        return jsonObj;
    }

    @Override
    public void parseData(JSONObject data) {
        // data must not be null. A missing goldPrice or count becomes 0, so a payload with only a
        // name gives a gift worth 0 gold with count 0.
        setGiftName(data.getString("giftName"));
        setGiftUrl(data.getString("giftUrl"));
        setGoldPrice(data.getIntValue("goldPrice"));
        setCount(data.getIntValue("count"));
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }
}
