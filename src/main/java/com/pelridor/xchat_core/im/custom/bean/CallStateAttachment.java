/*
 * Represents a call status notice as a custom IM attachment, which CustomAttachParser builds for
 * type codes 160 through 163. Only message, avatar and time pass through packData and parseData;
 * roomType, nick and uid are reached only through their accessors and have no key in the JSON.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 电话状态提示(已取消/已挂断/通话时长/通话中断等提示)
 */
public class CallStateAttachment extends CustomAttachment {
    public CallStateAttachment(int head, int sub) {
        super(head, sub);
    }

    public CallStateAttachment(int head, int sub, JSONObject data) {
        super(head, sub, data);
    }

    /**
     * Of these fields, only avatar and message are written and read through the JSON mapping
     * below; time, declared after them, is the third.
     */
    private String avatar;
    private String message;
    private int roomType;
    private String nick;
    private long uid;
    /** Call length in milliseconds; 0 when the call was not answered. */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("message", message);
        data.put("avatar", avatar);
        data.put("time", time);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString leaves avatar or message null when its key is absent from the payload.
        this.avatar = data.getString("avatar");
        this.message = data.getString("message");
        // getLong returns a boxed value, so a missing "time" key yields null, and unboxing that
        // into a primitive field would throw; getLongValue yields 0 instead.
        this.time = data.getLongValue("time");
    }
}
