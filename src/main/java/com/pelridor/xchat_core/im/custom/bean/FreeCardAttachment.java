/*
 * Holds nick, uid, avatar, message and room type for a custom message. Only avatar and message are
 * read from data, and nothing is written out.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class FreeCardAttachment extends CustomAttachment {
    private String nick;
    private long uid;
    private String avatar;
    private String message;
    private int roomType;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public FreeCardAttachment(int first, int second) {
        super(first, second);
    }

    public FreeCardAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    @Override
    public JSONObject packData() {
        // No field is packed, so parsing this object's own output leaves avatar and message null.
        return new JSONObject();
    }

    @Override
    public void parseData(JSONObject data) {
        // nick, uid and roomType are untouched here and keep the values from their setters or
        // their defaults.
        avatar = data.getString("avatar");
        message = data.getString("message");
    }
}
