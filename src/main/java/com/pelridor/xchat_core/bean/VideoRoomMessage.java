/*
 * Extends ChatRoomMessage with five extra values, kept in private fields behind plain getters and
 * setters that store exactly what they are given.
 */
package com.pelridor.xchat_core.bean;

public class VideoRoomMessage extends ChatRoomMessage {
    /**
     * Holds the same IMChatRoomMember reference passed to the setter, so later changes to that
     * object show through the getter.
     */
    private IMChatRoomMember motherMember;
    private int needGold;
    private int position;
    /**
     * roomUid is a long while the other numbers here are int.
     */
    private long roomUid;
    private int type;

    public VideoRoomMessage() {
    }

    public IMChatRoomMember getMotherMember() {
        return this.motherMember;
    }

    public int getNeedGold() {
        return this.needGold;
    }

    public int getPosition() {
        return this.position;
    }

    public long getRoomUid() {
        return this.roomUid;
    }

    public int getType() {
        return this.type;
    }

    public void setMotherMember(IMChatRoomMember motherMember) {
        this.motherMember = motherMember;
    }

    public void setNeedGold(int needGold) {
        this.needGold = needGold;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
