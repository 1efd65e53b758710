/*
 * Represents one row of a room ranking in a list that shows more than one kind of row. It
 * implements MultiItemEntity so that a BaseRecyclerViewAdapterHelper multi-type adapter can pick a
 * row layout from getItemType, with TYPE_HEADER and TYPE_NORMAL as the two values named here. Any
 * row can also carry further RoomRankInfo objects in topList. All other fields are user profile,
 * level and total values with plain getters and setters.
 */
package com.pelridor.xchat_core.rank;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * <p>房间排行</p>
 *
 */
public class RoomRankInfo implements MultiItemEntity {

    /**
     * Values for itemType; because itemType defaults to 0, a row whose type is never set counts as
     * TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 0;

    /**
     * Long user id for the row, which stays 0 until set.
     */
    private long ctrbUid;
    private String nick;
    private String avatar;
    private int gender;
    private int experLevel;
    private String experLevelPic;
    private int charmLevel;
    private String charmLevelPic;
    /**
     * goldSum and sumGold both start at -1 rather than 0, so a caller can tell a total that was
     * never set apart from a real total of zero.
     */
    private int goldSum = -1;
    private int sumGold = -1;

    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;
    /**
     * Kept as a String, unlike the int gold totals, so this class shows it as given and never sums
     * or compares it as a number.
     */
    private String diamondSum;
    /**
     * Returned by getItemType; setting it to TYPE_HEADER (1) makes a multi-type adapter that
     * registered a layout for that value use it for this row.
     */
    private int itemType;

    private String headwearUrl;
    private String headwearVggUrl;
    private boolean customHeadwear;

    private int vipLevel = 0;

    /**
     * Nested entries of the same type, null until setTopList is called; nothing here limits the
     * list's size or the item types of its entries.
     */
    private List<RoomRankInfo> topList;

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

    public int getGoldSum() {
        return goldSum;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    /**
     * Required by MultiItemEntity; returns the stored itemType unchanged, for example 1 after
     * setItemType(TYPE_HEADER).
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNick() {
        return nick;
    }

    public int getSumGold() {
        return sumGold;
    }

    public List<RoomRankInfo> getTopList() {
        return topList;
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

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSumGold(int sumGold) {
        this.sumGold = sumGold;
    }

    public void setTopList(List<RoomRankInfo> topList) {
        this.topList = topList;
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
     * Includes topList, so printing a row also prints every nested entry through this same method;
     * customHeadwear and vipLevel are not printed.
     */
    @Override
    public String toString() {
        return "RoomRankInfo{" +
                "ctrbUid=" + ctrbUid +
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
                ", itemType=" + itemType +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                ", topList=" + topList +
                '}';
    }
}
