/*
 * Plain holder combining a NimBlackInfo with like and online flags. The flags are false and
 * blackDTO is null until they are set. toString() prints all three values; a nested NimBlackInfo
 * is printed through its own toString(), and a null one prints as null.
 */
package com.pelridor.xchat_core.nim.bean;

public class NimAttentionInfo {

    private NimBlackInfo blackDTO;
    private boolean like;
    private boolean online;

    public NimBlackInfo getBlackDTO() {
        return blackDTO;
    }

    public void setBlackDTO(NimBlackInfo blackDTO) {
        this.blackDTO = blackDTO;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String toString() {
        return "NimAttentionInfo{" +
                "blackDTO=" + blackDTO +
                ", like=" + like +
                ", online=" + online +
                '}';
    }
}
