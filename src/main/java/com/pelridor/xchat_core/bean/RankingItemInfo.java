/*
 * One row of a ranking: a user's id, nick, avatar and gender, level values with their images, gold
 * and diamond totals, a VIP level and headwear links. It implements the adapter library's
 * MultiItemEntity, so a multi-type list adapter can pick each row's layout from getItemType. Rows
 * default to ITEM_TYPE_NORMAL, and a caller marks header rows by calling
 * setItemType(ITEM_TYPE_HEAD). Every other member is a plain accessor without validation, so
 * values come back exactly as they were set.
 */
package com.pelridor.xchat_core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 排行榜
 */
public class RankingItemInfo implements MultiItemEntity {
    /**
     * View-type codes returned by getItemType; the two must stay different, or header and normal
     * rows would share one layout.
     */
    public static final int ITEM_TYPE_HEAD = 1001;
    public static final int ITEM_TYPE_NORMAL = 1002;

    /**
     * 头像Id
     */
    private int rankingAvatarId = -1;
    /**
     * 用户id
     */
    private long ctrbUid;
    /**
     * 昵称
     */
    private String nick;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 性别
     */
    private int gender;
    /**
     * 经验等级
     */
    private int experLevel;
    /**
     * 等级图片
     */
    private String experLevelPic;
    /**
     * 魅力等级
     */
    private int charmLevel;
    /**
     * 魅力等级图片
     */
    private String charmLevelPic;
    /**
     * 流水
     */
    private int goldSum;
    /**
     * 总流水
     */
    private int sumGold;
    /**
     * 开黑等级
     */
    private int videoRoomExperLevel;
    /**
     * 开黑等级图片
     */
    private String videoRoomExperLevelPic;
    /**
     * 魅力值
     */
    private String diamondSum;
    /**
     * Starts at 0 until set, while rankingAvatarId starts at -1, so an unset VIP level reads the
     * same as level 0.
     */
    private int vipLevel = 0;
    /**
     * 是否使用了自定义头像框
     */
    private boolean customHeadwear;
    /**
     * The headwear links are stored and returned as given, whatever customHeadwear holds; nothing
     * here ties the two together.
     */
    private String headwear_url;
    private String headwearVggUrl;

    /**
     * Rows built without a call to setItemType report the normal type, so only rows marked
     * explicitly are shown as headers.
     */
    private int itemType = ITEM_TYPE_NORMAL;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public long getCtrbUid() {
        return ctrbUid;
    }

    /**
     * Kept as text, unlike the int gold totals, so callers must parse it before they compare or
     * add it.
     */
    public String getDiamondSum() {
        return diamondSum;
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

    /**
     * goldSum and sumGold are separate fields with their own setters; setting one leaves the other
     * unchanged.
     */
    public int getGoldSum() {
        return goldSum;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    /**
     * The multi-item adapter reads this to choose each row's layout; values other than the two
     * constants are returned unchanged.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns -1 unless set, which keeps an unset id apart from a real id 0.
     */
    public int getRankingAvatarId() {
        return rankingAvatarId;
    }

    public int getSumGold() {
        return sumGold;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
    }

    public void setCustomHeadwear(boolean customHeadwear) {
        this.customHeadwear = customHeadwear;
    }

    public void setDiamondSum(String diamondSum) {
        this.diamondSum = diamondSum;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRankingAvatarId(int rankingAvatarId) {
        this.rankingAvatarId = rankingAvatarId;
    }

    public void setSumGold(int sumGold) {
        this.sumGold = sumGold;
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
     * Leaves out vipLevel, customHeadwear and itemType, so a logged row does not show whether it
     * is a header; null strings print as 'null'.
     */
    @Override
    public String toString() {
        return "RankingItemInfo{" +
                "rankingAvatarId=" + rankingAvatarId +
                ", ctrbUid=" + ctrbUid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", experLevel=" + experLevel +
                ", experLevelPic='" + experLevelPic + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", goldSum=" + goldSum +
                ", sumGold=" + sumGold +
                ", videoRoomExperLevel=" + videoRoomExperLevel +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", diamondSum='" + diamondSum + '\'' +
                ", headwear_url='" + headwear_url + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                '}';
    }
}
