/*
 * Read-only record of a reply or like on a posted entry. It holds who sent it, which entry and
 * owner it targets, an optional picture, the read state and its times. No setters exist, so the
 * class only exposes values and prints them.
 */
package com.pelridor.xchat_core.dynamic;

public class MomentRecordInfo {

    private String context;
    private long createDate;
    private String fromAvatar;
    private String fromNick;
    private long fromUid;
    private long id;
    private long momentId;
    private long momentUid;
    private String pic;
    private long playerId;
    private int gender;
    /**
     * 0:未读，1：已读
     */
    private int readStatus;
    /**
     * -1:全部，1：回复，2：点赞，3:点赞的动态已被删除
     */
    private int type;
    private long uid;
    private long updateDate;

    public String getContext() {
        return this.context;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public String getFromAvatar() {
        return this.fromAvatar;
    }

    public String getFromNick() {
        return this.fromNick;
    }

    public long getFromUid() {
        return this.fromUid;
    }

    public int getGender() {
        return this.gender;
    }

    public long getId() {
        return this.id;
    }

    public long getMomentId() {
        return this.momentId;
    }

    public long getMomentUid() {
        return this.momentUid;
    }

    public String getPic() {
        return this.pic;
    }

    public long getPlayerId() {
        return this.playerId;
    }

    /**
     * Returns the raw code as stored. Nothing in this class turns it into a boolean, so values
     * other than 0 and 1 pass through unchanged.
     */
    public int getReadStatus() {
        return this.readStatus;
    }

    /**
     * Returns the stored code as is. Per the field note, -1 and 3 can appear alongside 1 and 2, so
     * callers should not treat it as a two-way flag.
     */
    public int getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    @Override
    public String toString() {
        // Lists every field, but gender and updateDate are printed after uid rather than in the
        // order they are declared.
        return "MomentRecordInfo{" +
                "context='" + context + '\'' +
                ", createDate=" + createDate +
                ", fromAvatar='" + fromAvatar + '\'' +
                ", fromNick='" + fromNick + '\'' +
                ", fromUid=" + fromUid +
                ", id=" + id +
                ", momentId=" + momentId +
                ", momentUid=" + momentUid +
                ", pic='" + pic + '\'' +
                ", playerId=" + playerId +
                ", readStatus=" + readStatus +
                ", type=" + type +
                ", uid=" + uid +
                ", gender=" + gender +
                ", updateDate=" + updateDate +
                '}';
    }
}
