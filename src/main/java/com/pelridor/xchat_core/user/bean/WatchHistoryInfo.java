/*
 * Represents one row of a viewing-history list: when the entry was recorded, a user's uid, nick,
 * erbanNo, avatar, gender and description, whether that user is followed, and an optional
 * HomeRoom. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type
 * adapter calls getItemType to choose the row layout. The type is set by the only constructor and
 * can be changed later through setItemType. Every other field starts at its default (0, null or
 * false) until a setter fills it.
 */
package com.pelridor.xchat_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.home.HomeRoom;

public class WatchHistoryInfo implements MultiItemEntity {

    /**
     * The two itemType values the class declares, 0 and 1. Nothing validates the constructor
     * argument, so any other int is stored and returned unchanged.
     */
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_OVER = 1;

    private long recordTime;
    private long uid;
    private String nick;
    private int erbanNo;
    private String avatar;
    private int gender;
    private int itemType;
    private String userDesc;
    /**
     * Read through isFollow() and written through setFollow(), so bean-style tools see a property
     * named follow rather than isFollow.
     */
    private boolean isFollow;

    private HomeRoom livingRoom;

    public WatchHistoryInfo(int itemType) {
        this.itemType = itemType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Returns the stored field directly. For example, new WatchHistoryInfo(ITEM_TYPE_OVER) returns
     * 1 here unless setItemType changes it later.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeRoom getLivingRoom() {
        return livingRoom;
    }

    public String getNick() {
        return nick;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public long getUid() {
        return uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLivingRoom(HomeRoom livingRoom) {
        this.livingRoom = livingRoom;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    @Override
    public String toString() {
        return "WatchHistoryInfo{" +
                "recordTime=" + recordTime +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", itemType=" + itemType +
                ", userDesc='" + userDesc + '\'' +
                ", isFollow=" + isFollow +
                ", livingRoom=" + livingRoom +
                '}';
    }
}
