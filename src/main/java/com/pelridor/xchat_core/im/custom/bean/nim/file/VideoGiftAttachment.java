/*
 * Paid video message attachment: the video fields of the NIM VideoAttachment plus gift price,
 * state and auto-reply settings. save lets the superclass write its fields, then puts first and
 * second at the top level and the gift fields under a nested "data" object. load reads that same
 * layout back. It uses the same keys as ImageGiftAttachment except giftImageUrl, so a key added to
 * one class is not picked up by the other.
 */
package com.pelridor.xchat_core.im.custom.bean.nim.file;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

import org.json.JSONObject;

/**
 * 付费视频消息
 */
public class VideoGiftAttachment extends VideoAttachment {
    private int giftId;
    private String giftName;
    private String giftPic;
    private int giftPrice;
    private int state;
    // 自动回复的消息
    private String paidMsgAutoComment;
    private long autoMsgConfigId;
    protected int first;
    protected int second;

    /**
     * Sets only the type pair; the video and gift fields stay at their defaults until the setters
     * or load run.
     */
    public VideoGiftAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public VideoGiftAttachment(String json) {
        super(json);
    }

    public long getAutoMsgConfigId() {
        return autoMsgConfigId;
    }

    public int getGiftId() {
        return giftId;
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
        // The superclass fields are read first from the same top-level object; the gift data comes
        // only from the nested "data".
        super.load(json);
        try {
            this.first = json.optInt("first");
            this.second = json.optInt("second");
            JSONObject data = json.optJSONObject("data");
            // A missing "data" leaves the gift fields untouched. Inside it, absent keys become 0,
            // 0L or "".
            if (data != null) {
                giftId = data.optInt("giftId");
                giftName = data.optString("giftName");
                giftPic = data.optString("giftPic");
                giftPrice = data.optInt("giftPrice");
                state = data.optInt("state");
                // A null comment does not survive a round trip: put removes the key, and optString
                // then returns "".
                paidMsgAutoComment = data.optString("paidMsgAutoComment");
                autoMsgConfigId = data.optLong("autoMsgConfigId");
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller gets no signal that the fields may be stale.
            e.printStackTrace();
        }
    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            // These keys must stay at the top level, since load reads them there and not from
            // "data".
            json.put("first", this.first);
            json.put("second", this.second);
            JSONObject dataJson = new JSONObject();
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
