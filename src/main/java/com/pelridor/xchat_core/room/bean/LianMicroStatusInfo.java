/*
 * Serializable status holder that pairs an int status code with an avatar, a connect count, a
 * message and an int type. It offers one derived check on the type.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

public class LianMicroStatusInfo implements Serializable {

    /**
     * The four codes run from 0 to 3. A freshly built instance has status 0, the same value as
     * STATUS_CLOSE.
     */
    public static final int STATUS_CLOSE = 0;
    public static final int STATUS_NO_CONNECTION = 1;
    public static final int STATUS_CONNECTING = 2;
    public static final int STATUS_CONNECTED = 3;

    private String avatar;
    private int connectNum;
    /**
     * Expected to hold one of the STATUS_* codes, but setStatus stores any int unchecked.
     */
    private int status;
    private String message;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getConnectNum() {
        return connectNum;
    }

    public void setConnectNum(int connectNum) {
        this.connectNum = connectNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    /**
     * True only when type is exactly 0. Any other value, for example 1 or -1, gives false.
     */
    public boolean isAudioMicroType() {
        return type == 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LianMicroStatusInfo{" +
                "avatar='" + avatar + '\'' +
                ", connectNum=" + connectNum +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", type=" + type +
                '}';
    }
}
