/*
 * Describes one user's entry in a ranking: identity (uid, erbanNo, nick, avatar), headwear,
 * gender, score totals, distance, level values with their pictures, and room and reward flags.
 * Every field is reached through a getter and setter with no checks. The one derived value is
 * isMan, which reads gender. toString gives a readable dump that covers most but not all of the
 * fields.
 */
package com.pelridor.xchat_core.rank;

/**
 * <p> 排行榜的单个item信息 </p>
 *
 */
public class RankItemInfo {

    /**
     * Long id that stays 0 until set, as does every numeric field here.
     */
    private long uid;
    private long erbanNo;
    private String avatar;
    private String nick;
    private String headwearUrl;
    private String headwearVggUrl;
    /**
     * Separate from headwearUrl and headwearVggUrl; this class does not tie the flag to either
     * URL.
     */
    private boolean customHeadwear;
    /**
     * Stored as an int code, and isMan treats only 1 as male.
     */
    private int gender;
    /**
     * total and totalNum are doubles, so scores keep fractional parts; toString prints totalNum
     * but not total.
     */
    private double total;
    private double totalNum;
    private int experLevel;
    private String experLevelPic;
    private int charmLevel;
    private String charmLevelPic;
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;
    /**
     * A double with no unit fixed by this class.
     */
    private double distance;
    private boolean hasAofActOtherReward;
    private int livingRoomType;
    private int prettyLv;
    private boolean roomOpenFlag;
    private String countryIcon;

    /**
     * The explicit 0 matches the int default, so an entry without a VIP value reports 0.
     */
    private int vipLevel = 0;


    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public double getDistance() {
        return distance;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public int getLivingRoomType() {
        return livingRoomType;
    }

    public String getNick() {
        return nick;
    }

    public int getPrettyLv() {
        return prettyLv;
    }

    /**
     * Returns the raw double, so callers that format it for display choose the rounding
     * themselves.
     */
    public double getTotal() {
        return total;
    }

    public double getTotalNum() {
        return totalNum;
    }

    public long getUid() {
        return uid;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isCustomHeadwear() {
        return customHeadwear;
    }

    public boolean isHasAofActOtherReward() {
        return hasAofActOtherReward;
    }

    /**
     * True only when gender equals 1. A value of 0, which is also what an unset gender holds,
     * gives false, as do 2 and any other code, so an unset gender reads as not male.
     */
    public boolean isMan() {
        return this.getGender() == 1;
    }

    public boolean isRoomOpenFlag() {
        return roomOpenFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setCustomHeadwear(boolean customHeadwear) {
        this.customHeadwear = customHeadwear;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    /**
     * No range check is made: any int is kept, and only the value 1 changes isMan's result.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasAofActOtherReward(boolean hasAofActOtherReward) {
        this.hasAofActOtherReward = hasAofActOtherReward;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setLivingRoomType(int livingRoomType) {
        this.livingRoomType = livingRoomType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPrettyLv(int prettyLv) {
        this.prettyLv = prettyLv;
    }

    public void setRoomOpenFlag(boolean roomOpenFlag) {
        this.roomOpenFlag = roomOpenFlag;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Prints identity, gender, totalNum, distance, levels and flags; total, prettyLv, vipLevel,
     * countryIcon and customHeadwear are not included, so they will not appear in logs built from
     * this string.
     */
    @Override
    public String toString() {
        return "RankItemInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                ", gender=" + gender +
                ", totalNum=" + totalNum +
                ", distance=" + distance +
                ", experLevel=" + experLevel +
                ", experLevelPic='" + experLevelPic + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", videoRoomExperLevel=" + videoRoomExperLevel +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", livingRoomType=" + livingRoomType +
                ", roomOpenFlag=" + roomOpenFlag +
                ", hasAofActOtherReward =" + hasAofActOtherReward +
                '}';
    }
}
