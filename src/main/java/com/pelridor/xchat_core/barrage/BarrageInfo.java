package com.pelridor.xchat_core.barrage;

/**
 * One barrage (bullet comment) of a room: who sent it (name, avatar) and its text.
 */
public class BarrageInfo {
    private String message;
    private String avatar;
    private String name;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
