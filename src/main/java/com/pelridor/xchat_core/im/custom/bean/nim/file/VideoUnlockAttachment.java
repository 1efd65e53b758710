/*
 * Video unlock notice built on the NIM VideoAttachment. save and load move first and second at the
 * top level and the image message uuid plus three gift fields inside a nested "data" object. It
 * uses org.json, so absent strings load as "" rather than null as in the fastjson-based
 * ImageUnlockAttachment. Failures go to FailureUtils.logException instead of being printed.
 */
package com.pelridor.xchat_core.im.custom.bean.nim.file;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

import org.json.JSONObject;

import unnamed.FailureUtils;

/**
 * 视频解锁消息
 */
public class VideoUnlockAttachment extends VideoAttachment {

    /**
     * Kept under the same "imageMsgUuid" key that the image unlock attachment uses, both in and
     * out.
     */
    private String imageMsgUuid;
    private String giftName;
    private String giftPic;
    private int giftPrice;
    protected int first;
    protected int second;

    /**
     * Sets only the type pair; the remaining fields stay null or 0 until the setters or load fill
     * them.
     */
    public VideoUnlockAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public VideoUnlockAttachment(String json) {
        super(json);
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

    public String getImageMsgUuid() {
        return imageMsgUuid;
    }

    @Override
    public void load(JSONObject json) {
        super.load(json);
        try {
            this.first = json.optInt("first");
            this.second = json.optInt("second");
            JSONObject data = json.optJSONObject("data");
            // Without "data" the uuid and gift fields keep their previous values; with it, any
            // absent key gives "" or 0.
            if (data != null) {
                this.imageMsgUuid = data.optString("imageMsgUuid");
                this.giftName = data.optString("giftName");
                this.giftPic = data.optString("giftPic");
                this.giftPrice = data.optInt("giftPrice");
            }
        } catch (Exception e) {
            // Logged and swallowed, so the superclass fields may be loaded while the gift fields
            // are not.
            FailureUtils.logException(e);
        }

    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            json.put("first", this.first);
            json.put("second", this.second);
            JSONObject dataJson = new JSONObject();
            // A null uuid is dropped by put, so the saved "data" object simply lacks the key, and
            // load then returns "".
            dataJson.put("imageMsgUuid", imageMsgUuid);
            dataJson.put("giftName", giftName);
            dataJson.put("giftPic", giftPic);
            dataJson.put("giftPrice", giftPrice);
            json.put("data", dataJson);
        } catch (Exception e) {
            FailureUtils.logException(e);
        }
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

    public void setImageMsgUuid(String imageMsgUuid) {
        this.imageMsgUuid = imageMsgUuid;
    }
}
