/*
 * Carries a gold amount together with a message and the room it belongs to (room id, room uid,
 * room type and owner nickname) as one serializable value, with plain accessors and a readable
 * toString.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

public class RoomLuckyBoxAddGold implements Serializable {

    private String msg;
    /**
     * The primitive fields golds, roomId, roomUid and roomType default to 0 when never set, so a
     * zero cannot be told apart from a missing value.
     */
    private long golds;
    private long roomId;
    private long roomUid;
    private int roomType;
    private String roomOwnerNick;

    public long getGolds() {
        return golds;
    }

    public String getMsg() {
        return msg;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomOwnerNick() {
        return roomOwnerNick;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomOwnerNick(String roomOwnerNick) {
        this.roomOwnerNick = roomOwnerNick;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    /**
     * String fields are wrapped in single quotes and numeric fields are not, so a msg that was
     * never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "RoomLuckyBoxAddGold{" +
                "msg='" + msg + '\'' +
                ", golds=" + golds +
                ", roomId=" + roomId +
                ", roomUid=" + roomUid +
                ", roomType=" + roomType +
                ", roomOwnerNick='" + roomOwnerNick + '\'' +
                '}';
    }
}
