/*
 * Describes a notice card that can jump somewhere, built from title, description, a picture with
 * its size, and three URL fields. packData writes all eight fields under the same keys that
 * parseData reads back. parseData first lets CustomAttachment handle the payload and then fills
 * the fields. The two public constants are jump targets offered to callers; this class does not
 * compare against them itself.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * @brief 跳转
 */

public class NoticeAttachment extends CustomAttachment {

    /**
     * Scheme-style jump targets that callers can put in jumpUrl or generalJumpUrl to open a mall
     * page.
     */
    public static final String MALL_CAR = "caltevio://mallCar";
    public static final String MALL_HEAD_WEAR = "caltevio://mallHeadwear";

    private String title;
    private String desc;

    private String picUrl;
    private String jumpUrl;
    private String webUrl;
    private String generalJumpUrl; // 跳转下一层
    /**
     * The picture size is stored as whole numbers and is written back as it was parsed.
     */
    private int picWidth;
    private int picHeight;

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    public NoticeAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getDesc() {
        return desc;
    }

    public String getGeneralJumpUrl() {
        return generalJumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public JSONObject packData() {
        // Null URLs are still put under their keys, so the receiver sees every key even when the
        // card has no link.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("desc", desc);
        data.put("picUrl", picUrl);
        data.put("jumpUrl", jumpUrl);
        data.put("webUrl", webUrl);
        data.put("generalJumpUrl", generalJumpUrl);
        data.put("picWidth", picWidth);
        data.put("picHeight", picHeight);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // The parent handles its part of the payload before the notice-specific keys are read, so
        // data must not be null.
        super.parseData(data);
        title = data.getString("title");
        desc = data.getString("desc");
        picUrl = data.getString("picUrl");
        jumpUrl = data.getString("jumpUrl");
        webUrl = data.getString("webUrl");
        generalJumpUrl = data.getString("generalJumpUrl");
        // getIntValue returns 0 for a missing width or height. For example, a payload with only
        // picUrl gives a 0 by 0 picture, and callers must handle that.
        picWidth = data.getIntValue("picWidth");
        picHeight = data.getIntValue("picHeight");
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGeneralJumpUrl(String generalJumpUrl) {
        this.generalJumpUrl = generalJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
