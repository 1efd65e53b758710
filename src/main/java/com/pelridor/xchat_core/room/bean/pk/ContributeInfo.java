/*
 * Describes one sender in a PK: uid, erbanNo, nick, avatar, a double score and a flag read through
 * isMvpFlag. AudioPkMsgUtil reads the avatar and nick of the first entry in a room's sender list,
 * and PkValueInfo keeps one such list per side.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;

public class ContributeInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    /**
     * A double, unlike the long score and otherScore held in PkValueInfo.
     */
    private double score;
    private boolean mvpFlag;

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public double getScore() {
        return score;
    }

    public long getUid() {
        return uid;
    }

    public boolean isMvpFlag() {
        return mvpFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setMvpFlag(boolean mvpFlag) {
        this.mvpFlag = mvpFlag;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // nick is the one field left out of the printed text.
        return "ContributeInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", score=" + score +
                ", mvpFlag=" + mvpFlag +
                '}';
    }
}
