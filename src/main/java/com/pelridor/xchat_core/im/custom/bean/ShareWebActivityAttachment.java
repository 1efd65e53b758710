/*
 * Represents a shared web activity card with a title, image URL, description, show URL and
 * activity identifier, stored as five string keys in a flat JSON object. packData and parseData
 * use identical keys, so packing then parsing restores every field. It extends CustomAttachment
 * and offers a constructor that takes the received JSON directly.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class ShareWebActivityAttachment extends CustomAttachment {


    private String title;
    private String imgUrl;
    private String desc;
    private String showUrl;
    private String activityIdentifier;

    public ShareWebActivityAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Forwards the incoming JSON to the CustomAttachment constructor together with the two ints.
     */
    public ShareWebActivityAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getActivityIdentifier() {
        return activityIdentifier;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("imgUrl", imgUrl);
        data.put("desc", desc);
        data.put("showUrl", showUrl);
        data.put("activityIdentifier", activityIdentifier);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        title = data.getString("title");
        imgUrl = data.getString("imgUrl");
        desc = data.getString("desc");
        showUrl = data.getString("showUrl");
        activityIdentifier = data.getString("activityIdentifier");
    }

    public void setActivityIdentifier(String activityIdentifier) {
        this.activityIdentifier = activityIdentifier;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
