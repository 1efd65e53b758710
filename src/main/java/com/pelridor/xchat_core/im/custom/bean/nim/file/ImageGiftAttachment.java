/*
 * Image message attachment that carries gift price, state and auto-reply settings on top of the
 * file fields of the NIM FileAttachment. save lets the superclass write its fields, then puts
 * first and second at the top level and every gift field inside a nested "data" object. load reads
 * that same layout back with org.json opt getters, so absent keys become 0, 0L or an empty string.
 * Exceptions in either direction are printed and swallowed, so a failed write can leave the JSON
 * only partly filled.
 */
package com.pelridor.xchat_core.im.custom.bean.nim.file;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import org.json.JSONObject;

public class ImageGiftAttachment extends FileAttachment {
    private int giftId;
    private String giftName;
    private String giftPic;
    private String giftImageUrl;
    private int giftPrice;
    private int state;
    // 自动回复的消息
    private String paidMsgAutoComment;
    private long autoMsgConfigId;
    protected int first;
    protected int second;

    /**
     * Sets only the type pair; the gift fields keep their defaults until the setters or load fill
     * them.
     */
    public ImageGiftAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }


    public ImageGiftAttachment(String json) {
        super(json);
    }

    public long getAutoMsgConfigId() {
        return autoMsgConfigId;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public String getPaidMsgAutoComment() {
        return paidMsgAutoComment;
    }

    public int getState() {
        return state;
    }

    @Override
    public void load(JSONObject json) {
        // The superclass reads its own fields from the same top-level object before the gift
        // fields are read.
        super.load(json);
        try {
            this.first = json.optInt("first");
            this.second = json.optInt("second");
            JSONObject data = json.optJSONObject("data");
            // With no "data" object the gift fields keep their current values rather than being
            // reset.
            if (data != null) {
                giftImageUrl = data.optString("giftImageUrl");
                giftId = data.optInt("giftId");
                giftName = data.optString("giftName");
                giftPic = data.optString("giftPic");
                giftPrice = data.optInt("giftPrice");
                state = data.optInt("state");
                // optString yields "" for a missing key, so a null comment comes back as "" after
                // save and load: org.json's put drops a key whose value is null.
                paidMsgAutoComment = data.optString("paidMsgAutoComment");
                autoMsgConfigId = data.optLong("autoMsgConfigId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            // first and second sit beside the superclass keys, not inside "data", matching where
            // load reads them.
            json.put("first", this.first);
            json.put("second", this.second);
            // A fresh "data" object is built on every save, so it holds exactly the current field
            // values.
            JSONObject dataJson = new JSONObject();
            dataJson.put("giftImageUrl", giftImageUrl);
            dataJson.put("giftId", giftId);
            dataJson.put("giftName", giftName);
            dataJson.put("giftPic", giftPic);
            dataJson.put("giftPrice", giftPrice);
            dataJson.put("state", state);
            dataJson.put("paidMsgAutoComment", paidMsgAutoComment);
            dataJson.put("autoMsgConfigId", autoMsgConfigId);
            json.put("data", dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoMsgConfigId(long autoMsgConfigId) {
        this.autoMsgConfigId = autoMsgConfigId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setPaidMsgAutoComment(String paidMsgAutoComment) {
        this.paidMsgAutoComment = paidMsgAutoComment;
    }

    public void setState(int state) {
        this.state = state;
    }
}
