/*
 * Turns an open-room notification payload into uid, nickname, avatar and room type. It is used
 * only when receiving: packData sends an empty object, so the setters affect local state only. The
 * no-argument constructor lets an instance be created before any type codes are known.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class OpenRoomNotiAttachment extends CustomAttachment {
    private long uid;
    private String nick;
    private String avatar;
    private int roomType;

    public OpenRoomNotiAttachment(int first, int second) {
        super(first, second);
    }

    public OpenRoomNotiAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public OpenRoomNotiAttachment() {}

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public JSONObject packData() {
        // Returns a new empty object and does not write any field, so packing and then parsing
        // does not bring the values back.
        return new JSONObject();
    }

    @Override
    public void parseData(JSONObject data) {
        // uid and roomType must be present, because getLong and getInteger results are unboxed
        // into primitives. userVo must also be present, because its fields are read below.
        uid = data.getLong("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        roomType = data.getInteger("roomType");
        /** 用户信息*/
        JSONObject userVo = data.getJSONObject("userVo");
        // The nickname and avatar from userVo replace the top-level values read above, so userVo
        // wins whenever both exist.
        nick = userVo.getString("nick");
        avatar = userVo.getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
