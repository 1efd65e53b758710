/*
 * Serializable holder for banner data. Four rocket-related String fields start at the DEFAULT_*
 * values, and each has two readers. The plain getter returns whatever was last stored. The
 * getRoom* variant substitutes the default whenever StringUtils.isEmpty reports the stored value
 * empty. The remaining fields are plain data with unchecked setters.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

import unnamed.StringUtils;

public class LuckyPoundBannerInfo implements Serializable {

    /**
     * Kept as Strings to match the String fields they seed. Their values are used as given and not
     * interpreted here.
     */
    public static final String DEFAULT_ROCKET_WATER = "0.0";
    public static final String DEFAULT_ROCKET_TIME = "-1";
    public static final String DEFAULT_BLAST_GRADE = "-1";
    public static final String DEFAULT_ROCKET_GRADE = "1";

    /**
     * These initializers run at construction. A setter or deserializer that later stores null or
     * an empty string replaces the default, and only the getRoom* readers bring it back.
     */
    private String rocketWater = DEFAULT_ROCKET_WATER;
    private String rocketTime = DEFAULT_ROCKET_TIME;
    private String rocketGrade = DEFAULT_ROCKET_GRADE;
    private String blastGrade = DEFAULT_BLAST_GRADE;
    private boolean showEgg;

    private String avatar;
    private String grade;
    private String title;
    private int time;
    private long roomId;
    private long roomUid;
    private int roomType;
    private int type;
    private long uid;
    private String nick;
    private String giftName;

    private String url;

    /**
     * Returns the raw value, which may be empty. Use getRoomRocketWater when a non-empty value is
     * needed.
     */
    public String getRocketWater() {
        return rocketWater;
    }

    public void setRocketWater(String rocketWater) {
        this.rocketWater = rocketWater;
    }

    public String getRocketTime() {
        return rocketTime;
    }

    public void setRocketTime(String rocketTime) {
        this.rocketTime = rocketTime;
    }

    public String getRocketGrade() {
        return rocketGrade;
    }

    public void setRocketGrade(String rocketGrade) {
        this.rocketGrade = rocketGrade;
    }

    public String getBlastGrade() {
        return blastGrade;
    }

    public void setBlastGrade(String blastGrade) {
        this.blastGrade = blastGrade;
    }

    /**
     * Falls back to DEFAULT_ROCKET_WATER when the field is empty. For example, after
     * setRocketWater(""), this returns "0.0" while getRocketWater still returns "".
     */
    public String getRoomRocketWater() {
        if (StringUtils.isEmpty(rocketWater)) {
            return DEFAULT_ROCKET_WATER;
        }
        return rocketWater;
    }

    /**
     * Same fallback for rocketTime: an empty value yields DEFAULT_ROCKET_TIME, "-1", and any other
     * value is returned unchanged.
     */
    public String getRoomRocketTime() {
        if (StringUtils.isEmpty(rocketTime)) {
            return DEFAULT_ROCKET_TIME;
        }
        return rocketTime;
    }

    /**
     * Empty blastGrade yields DEFAULT_BLAST_GRADE, "-1". Note that its default differs from the
     * one used for rocketGrade.
     */
    public String getRoomBlastGrade() {
        if (StringUtils.isEmpty(blastGrade)) {
            return DEFAULT_BLAST_GRADE;
        }
        return blastGrade;
    }

    /**
     * Empty rocketGrade yields DEFAULT_ROCKET_GRADE, "1". A non-empty value such as "3" is
     * returned as is.
     */
    public String getRoomRocketGrade() {
        if (StringUtils.isEmpty(rocketGrade)) {
            return DEFAULT_ROCKET_GRADE;
        }
        return rocketGrade;
    }

    public boolean isShowEgg() {
        return showEgg;
    }

    public void setShowEgg(boolean showEgg) {
        this.showEgg = showEgg;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the raw stored fields, not the getRoom* fallbacks, so an empty value shows as
        // empty here.
        return "LuckyPoundBannerInfo{" +
                "rocketWater='" + rocketWater + '\'' +
                ", rocketTime='" + rocketTime + '\'' +
                ", rocketGrade='" + rocketGrade + '\'' +
                ", blastGrade='" + blastGrade + '\'' +
                ", showEgg=" + showEgg +
                ", avatar='" + avatar + '\'' +
                ", grade='" + grade + '\'' +
                ", title='" + title + '\'' +
                ", time=" + time +
                ", roomId=" + roomId +
                ", roomUid=" + roomUid +
                ", roomType=" + roomType +
                ", type=" + type +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", giftName='" + giftName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
