/*
 * Carries the data for a level-upgrade banner as a mutable bean: a nickname, old and new level
 * pictures and sequence values, and the room it refers to, with getters and setters that only read
 * and assign fields.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String or an int, so the whole object goes through
 * default Java serialization with no custom writeObject or readObject.
 */
public class WealthUpgradeBannerInfo implements Serializable {
    private String newLevelPic;
    /**
     * Level sequences are strings here, unlike the int levelSeq in WealthInfo, so comparing them
     * as numbers needs parsing first.
     */
    private String newLevelSeq;
    private String nick;
    private String oldLevelPic;
    private String oldLevelSeq;
    private String roomId;
    private int roomType;
    private String roomUid;

    public String getNewLevelPic() {
        return this.newLevelPic;
    }

    public String getNewLevelSeq() {
        return this.newLevelSeq;
    }

    public String getNick() {
        return this.nick;
    }

    public String getOldLevelPic() {
        return this.oldLevelPic;
    }

    public String getOldLevelSeq() {
        return this.oldLevelSeq;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public int getRoomType() {
        return this.roomType;
    }

    public String getRoomUid() {
        return this.roomUid;
    }

    public void setNewLevelPic(String newLevelPic) {
        this.newLevelPic = newLevelPic;
    }

    public void setNewLevelSeq(String newLevelSeq) {
        this.newLevelSeq = newLevelSeq;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOldLevelPic(String oldLevelPic) {
        this.oldLevelPic = oldLevelPic;
    }

    public void setOldLevelSeq(String oldLevelSeq) {
        this.oldLevelSeq = oldLevelSeq;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }
}
