/*
 * Holds one listed user's id, avatar, nickname and status flags, plus an isSelect flag for local
 * selection, as a mutable Serializable bean with plain accessors and no checks.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * Default Java serialization writes every field, including isSelect, so the selection state
 * travels with a serialized copy.
 */
public class FansInfo implements Serializable {

    private long    uid;
    private boolean valid;
    /**
     * 头像（用户）
     */
    private String  avatar;
    /**
     * 昵称（用户）
     */
    private String  nick;
    private long    erbanNo;
    /**
     * 是否为好友
     */
    private boolean isMyFriend;
    /**
     * 是否为拉黑用户
     */
    private boolean blockedAccount;
    private int     liveStatus;
    private boolean inRoom;
    /**
     * 是否选中
     */
    private boolean isSelect;


    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public boolean isBlockedAccount() {
        return blockedAccount;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isMyFriend() {
        return isMyFriend;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlockedAccount(boolean blockedAccount) {
        this.blockedAccount = blockedAccount;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Stores into isMyFriend; the setter drops the "is" prefix, so the pair reads as a myFriend
     * boolean property.
     */
    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Shows only uid, valid, avatar and nick; the friend, block, live, room and selection state
     * are left out of log output.
     */
    @Override
    public String toString() {
        return "FansInfo{" +
                "uid=" + uid +
                ", valid=" + valid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }
}
