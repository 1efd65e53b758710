/*
 * Packs and reads a shared room card made of a room uid, a type code, an avatar, a nick and a room
 * title, as a flat JSON object. Unlike the IM attachments in this package it extends
 * CustomAttachment. packData and parseData use the same five keys, so a packed object parses back
 * to the same field values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class ShareFansAttachment extends CustomAttachment {
    private long roomUid;
    private int type;
    private String avatar;
    private String nick;
    private String roomTitle;

    public ShareFansAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Hands the received JSON to the CustomAttachment constructor along with the two ints, for
     * building the attachment from incoming data.
     */
    public ShareFansAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getType() {
        return type;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomUid", roomUid);
        data.put("type", type);
        data.put("avatar", avatar);
        data.put("nick", nick);
        data.put("roomTitle", roomTitle);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Absent numeric keys come back as 0 through getLongValue and getIntValue, while absent
        // string keys leave their fields null.
        roomUid = data.getLongValue("roomUid");
        type = data.getIntValue("type");
        avatar = data.getString("avatar");
        nick = data.getString("nick");
        roomTitle = data.getString("roomTitle");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Used for logging; string fields are wrapped in single quotes, numeric fields are not.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShareFansAttachment{");
        sb.append("roomUid=").append(roomUid);
        sb.append(", type=").append(type);
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", nick='").append(nick).append('\'');
        sb.append(", roomTitle='").append(roomTitle).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
