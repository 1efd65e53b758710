/*
 * Reports a room's live state on the phone side and the web side, along with an avatar, a prompt
 * text and a limit time in seconds. toString prints all five fields.
 */
package com.pelridor.xchat_core.bean;

public class RoomLiveStatus {
    /**
     * 头像
     */
    String avatar;
    /**
     * 手机端直播状态
     */
    int phoneOnLive;
    /**
     * 限制时间的秒数
     */
    int sleepSeconds;
    /**
     * 提示语
     */
    String toast;
    /**
     * web端直播状态
     */
    int webOnLive;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Both live states start at 0 and are set separately; reading one tells nothing about the
     * other.
     */
    public int getPhoneOnLive() {
        return phoneOnLive;
    }

    /**
     * A count of seconds, so it must be multiplied by 1000 for APIs that take milliseconds: 30
     * becomes 30000.
     */
    public int getSleepSeconds() {
        return sleepSeconds;
    }

    public String getToast() {
        return toast;
    }

    public int getWebOnLive() {
        return webOnLive;
    }

    /**
     * The fields are package-private, so code in the same package can set them without going
     * through these setters.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhoneOnLive(int phoneOnLive) {
        this.phoneOnLive = phoneOnLive;
    }

    public void setSleepSeconds(int sleepSeconds) {
        this.sleepSeconds = sleepSeconds;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setWebOnLive(int webOnLive) {
        this.webOnLive = webOnLive;
    }

    @Override
    public String toString() {
        return "RoomLiveStatus{" +
                "avatar='" + avatar + '\'' +
                ", phoneOnLive=" + phoneOnLive +
                ", sleepSeconds=" + sleepSeconds +
                ", toast='" + toast + '\'' +
                ", webOnLive=" + webOnLive +
                '}';
    }
}
