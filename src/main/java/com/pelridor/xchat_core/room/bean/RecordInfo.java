/*
 * Plain holder of a user's two long identifiers, display fields, a record time and a gift count.
 * The toString lists all six fields.
 */
package com.pelridor.xchat_core.room.bean;

public class RecordInfo {

    private long uid;
    /**
     * A second long identifier stored separately from uid. Nothing ties the two together.
     */
    private long erbanNo;
    private String avatar;
    private String nick;
    /**
     * A long, and its unit is not fixed by this class.
     */
    private long recordTime;
    /**
     * An int count. The setter stores it unchecked, so negative values are accepted.
     */
    private int giftNum;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    @Override
    public String toString() {
        return "RecordInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", recordTime=" + recordTime +
                ", giftNum=" + giftNum +
                '}';
    }
}
