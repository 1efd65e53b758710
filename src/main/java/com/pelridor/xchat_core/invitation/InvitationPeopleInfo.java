/*
 * A record for one invited person, with identifiers (uid, passiveUid), display data (nick,
 * avatar), the code string and two long timestamps (createTime, registerTime). It has no logic
 * beyond getters, setters and toString. Strings stay null and longs stay 0 until their setter
 * runs, so callers that format times or load avatars should allow for those defaults.
 */
package com.pelridor.xchat_core.invitation;

/**
 * <p>邀请人Model
 */
public class InvitationPeopleInfo {

    private String avatar;
    private String code;
    /**
     * createTime and registerTime are separate longs. Neither is computed from the other, so each
     * must be set on its own.
     */
    private long createTime;
    private String nick;
    private long passiveUid;
    private long registerTime;
    private long uid;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCode() {
        return this.code;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getNick() {
        return this.nick;
    }

    public long getPassiveUid() {
        return this.passiveUid;
    }

    public long getRegisterTime() {
        return this.registerTime;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAvatar(String avatarTemp) {
        this.avatar = avatarTemp;
    }

    public void setCode(String codeTemp) {
        this.code = codeTemp;
    }

    public void setCreateTime(long createTimeTemp) {
        this.createTime = createTimeTemp;
    }

    public void setNick(String nickTemp) {
        this.nick = nickTemp;
    }

    public void setPassiveUid(long passiveUidTemp) {
        this.passiveUid = passiveUidTemp;
    }

    public void setRegisterTime(long registerTimeTemp) {
        this.registerTime = registerTimeTemp;
    }

    public void setUid(long uidTemp) {
        this.uid = uidTemp;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare. For example, an
     * unset nick prints as nick='null' and an unset uid prints as uid=0.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvitationPeopleInfo{avatar='");
        sb.append(this.avatar);
        sb.append('\'');
        sb.append(", code='");
        sb.append(this.code);
        sb.append('\'');
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", nick='");
        sb.append(this.nick);
        sb.append('\'');
        sb.append(", passiveUid=");
        sb.append(this.passiveUid);
        sb.append(", registerTime=");
        sb.append(this.registerTime);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append('}');
        return sb.toString();
    }
}
