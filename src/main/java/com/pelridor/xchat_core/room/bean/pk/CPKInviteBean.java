/*
 * Serializable holder for a PK invitation's nick, uid, pkId and roomId, with getters, setters and
 * a toString that prints all four.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;

public class CPKInviteBean implements Serializable {

    private String nick;
    /**
     * uid and roomId are boxed Long, so they may be null and toString then prints "null" for them;
     * pkId is a primitive and defaults to 0.
     */
    private Long uid;
    private int pkId;
    private Long roomId;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "CPKInviteBean{" +
                "nick='" + nick + '\'' +
                ", uid=" + uid +
                ", pkId=" + pkId +
                ", roomId=" + roomId +
                '}';
    }
}
