/*
 * Plain holder for one socket error or close event: a close reason, a numeric code, a reason text,
 * a remote flag and the id of the socket involved. Until a setter runs, the ints read 0, the
 * reason null and remote false.
 */
package com.pelridor.xchat_framework.im.entity;

public class IMErrorBean {
    private int closeReason;
    private int code;
    private String reason;
    private boolean remote;
    private int socketId;

    public int getCloseReason() {
        return this.closeReason;
    }

    public int getCode() {
        return this.code;
    }

    public String getReason() {
        return this.reason;
    }

    public int getSocketId() {
        return this.socketId;
    }

    public boolean isRemote() {
        return this.remote;
    }

    public void setCloseReason(int closeReason) {
        this.closeReason = closeReason;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public void setSocketId(int socketId) {
        this.socketId = socketId;
    }
}
