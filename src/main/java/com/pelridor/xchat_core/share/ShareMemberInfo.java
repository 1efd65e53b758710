/*
 * Mutable data holder for one user in a share list: uid, erbanNo, avatar, nick, blocked flag and
 * live status, plus a selection flag that lives on the item itself.
 */
package com.pelridor.xchat_core.share;

public class ShareMemberInfo {
    /**
     * Selection state is stored per item and toggled through setSelect, not kept in a separate
     * collection.
     */
    private boolean isSelect;

    private long uid;
    private long erbanNo;
    private String avatar;
    private String nick;
    private boolean blockedAccount;
    private int liveStatus;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isBlockedAccount() {
        return blockedAccount;
    }

    public void setBlockedAccount(boolean blockedAccount) {
        this.blockedAccount = blockedAccount;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public String toString() {
        // Prints only uid, erbanNo, avatar and nick, under the label ShareFriendInfo; the
        // selection, blocked and live-status fields are not included.
        return new StringBuilder("ShareFriendInfo{uid=").append(uid)
                .append(", erbanNo=").append(erbanNo)
                .append(", avatar='").append(avatar)
                .append("', nick='").append(nick)
                .append("'}").toString();
    }
}
