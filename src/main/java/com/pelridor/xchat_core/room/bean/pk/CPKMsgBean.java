/*
 * Plain holder for a PK message: its text, an int type, an expiry in seconds and a room id, with
 * getters, setters and a toString that prints all four fields.
 */
package com.pelridor.xchat_core.room.bean.pk;

public class CPKMsgBean {

    /**
     * CPKMSG_TYPE_NORMAL and CPKMSG_TYPE_START are the public values 1 and 2. setType still
     * accepts any int.
     */
    public static final int CPKMSG_TYPE_NORMAL = 1;
    public static final int CPKMSG_TYPE_START = 2;

    /**
     * message : string
     * type : 0
     * expireSeconds : 0
     * roomId : 0
     */

    private String message;
    private int type;
    private int expireSeconds;
    private long roomId;

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public String getMessage() {
        return message;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CPKMsgBean{" +
                "message='" + message + '\'' +
                ", type=" + type +
                ", expireSeconds=" + expireSeconds +
                ", roomId=" + roomId +
                '}';
    }
}
