/*
 * Reads a wealth level upgrade notice from incoming JSON: the user's nick, the room type and room
 * uid, and the old and new level sequence and picture values. It only parses, storing each value
 * through its setter, and adds no packing of its own.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class WealthUpgradeAttachment extends IMCustomAttachment {
    private int roomType;
    /**
     * Kept as a string and read with getString, whereas other attachments in this package hold
     * uids as long.
     */
    private String roomUid;

    private String oldLevelSeq;
    private String oldLevelPic;

    private String newLevelSeq;
    private String newLevelPic;
    private String nick;

    public WealthUpgradeAttachment(int first, int second) {
        super(first, second);
    }

    public String getNewLevelPic() {
        return newLevelPic;
    }

    public String getNewLevelSeq() {
        return newLevelSeq;
    }

    public String getNick() {
        return nick;
    }

    public String getOldLevelPic() {
        return oldLevelPic;
    }

    public String getOldLevelSeq() {
        return oldLevelSeq;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomUid() {
        return roomUid;
    }

    @Override
    public void parseData(JSONObject data) {
        // A null data object leaves all fields unchanged; otherwise a missing roomType becomes 0
        // and missing string keys set their fields to null.
        if (data != null) {
            setNick(data.getString("nick"));
            setRoomType(data.getIntValue("roomType"));
            setRoomUid(data.getString("roomUid"));

            setOldLevelSeq(data.getString("oldLevelSeq"));
            setOldLevelPic(data.getString("oldLevelPic"));

            setNewLevelSeq(data.getString("newLevelSeq"));
            setNewLevelPic(data.getString("newLevelPic"));
        }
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

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }
}
