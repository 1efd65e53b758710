/*
 * Holds the values for a web view page and its share content: title, image, description, activity
 * identifier, in-app value and display URL, all plain strings. It is Java-Serializable. It has
 * only getters, setters and a toString that prints every field.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * No field is checked or defaulted, so every getter returns null until its setter or a
 * deserializer fills it.
 */
public class WebViewInfo implements Serializable {

    /**
     * title : 微信分享标题
     * imgUrl : 微信分享图片
     * desc : 微信分享内容
     * activityIdentifier : 活动typeId
     * inAppUrl : 活动动态值
     * showUrl : 显示的url
     */

    private String title;
    private String imgUrl;
    private String desc;
    private String activityIdentifier;
    private String inAppUrl;
    private String showUrl;

    public String getActivityIdentifier() {
        return activityIdentifier;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInAppUrl() {
        return inAppUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTitle() {
        return title;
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

    public void setInAppUrl(String inAppUrl) {
        this.inAppUrl = inAppUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Output prints showUrl and inAppUrl before activityIdentifier, which is not the order the
        // fields are declared in.
        return new StringBuilder().append("WebViewInfo{title='").append(title).append('\'')
                .append(", imgUrl='").append(imgUrl).append('\'').append(", desc='").append(desc)
                .append('\'').append(", showUrl='").append(showUrl).append('\'')
                .append(", inAppUrl='").append(inAppUrl).append('\'')
                .append(", activityIdentifier='").append(activityIdentifier).append('\'')
                .append('}').toString();
    }
}
