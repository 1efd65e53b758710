/*
 * Bundles the data for a room tip as one serializable value: message text, nick and avatar, a gold
 * amount, the room user's nick, a room id, an html string and a list of Long uids named
 * notShowUids, all exposed through plain getters and setters.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;
import java.util.List;

public class RoomLuckyTips implements Serializable {

    private String msg;
    private String nick;
    private long golds;
    private String roomUserNick;
    private long roomId;
    private String avatar;
    private String html;
    /**
     * The list is stored and returned by reference, so changes a caller makes after
     * setNotShowUids, or to the result of getNotShowUids, are seen by this object; for Java
     * serialization to succeed the list instance must itself be serializable.
     */
    private List<Long> notShowUids;

    public String getAvatar() {
        return avatar;
    }

    public long getGolds() {
        return golds;
    }

    public String getHtml() {
        return html;
    }

    public String getMsg() {
        return msg;
    }

    public String getNick() {
        return nick;
    }

    public List<Long> getNotShowUids() {
        return notShowUids;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomUserNick() {
        return roomUserNick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNotShowUids(List<Long> notShowUids) {
        this.notShowUids = notShowUids;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomUserNick(String roomUserNick) {
        this.roomUserNick = roomUserNick;
    }

    /**
     * The uid list is rendered through its own toString, for example [1, 2], and prints null when
     * unset.
     */
    @Override
    public String toString() {
        return "RoomLuckyTips{" +
                "msg='" + msg + '\'' +
                ", nick='" + nick + '\'' +
                ", golds=" + golds +
                ", roomUserNick='" + roomUserNick + '\'' +
                ", roomId=" + roomId +
                ", avatar='" + avatar + '\'' +
                ", html='" + html + '\'' +
                ", notShowUids=" + notShowUids +
                '}';
    }
}
