/*
 * Read-only holder for one posted entry as the client receives it: author avatar, nickname and
 * gender, the text, creation time, counters and two picture lists. The class declares only getters
 * and a toString, so nothing here changes a field once it holds a value.
 */
package com.pelridor.xchat_core.dynamic;

import java.util.List;

public class DynamicResponseInfo {

    private String avatar;
    private String context;
    private long createDate;
    private int gender;
    private int id;
    private int likeNum;
    private String nick;
    private int playerNum;
    private int status;
    private int uid;
    /**
     * getPicList returns this same list object, so a change made through the returned list is seen
     * by every holder of this instance.
     */
    private List<PicturesInfo> picList;
    /**
     * Kept as plain strings, apart from the structured picList, and printed last by toString.
     */
    private List<String> illegalPicList;
    public String getAvatar() {
        return this.avatar;
    }

    public String getContext() {
        return this.context;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public int getGender() {
        return this.gender;
    }

    public int getId() {
        return this.id;
    }

    public List<String> getIllegalPicList() {
        return this.illegalPicList;
    }

    public int getLikeNum() {
        return this.likeNum;
    }

    public String getNick() {
        return this.nick;
    }

    public List<PicturesInfo> getPicList() {
        return this.picList;
    }

    public int getPlayerNum() {
        return this.playerNum;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUid() {
        return this.uid;
    }

    @Override
    public String toString() {
        return "DynamicResponseInfo{" +
                "avatar='" + avatar + '\'' +
                ", context='" + context + '\'' +
                ", createDate=" + createDate +
                ", gender=" + gender +
                ", id=" + id +
                ", likeNum=" + likeNum +
                ", nick='" + nick + '\'' +
                ", playerNum=" + playerNum +
                ", status=" + status +
                ", uid=" + uid +
                ", picList=" + picList +
                ", illegalPicList=" + illegalPicList +
                '}';
    }
}
