/*
 * Serializable holder of one user's level progress: uid, avatar, level sequence, level name and
 * picture, a percent value, a remaining gold count and an exp count, each with a plain getter and
 * setter. toString prints every field in one line.
 */
package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

public class UserExperInfo implements Serializable {

    private long uid;
    private String avatar;
    private int levelSeq;
    private String levelName;
    /**
     * Stored as received; nothing here clamps it to any range.
     */
    private double levelPercent;
    private long leftGoldNum;
    private String levelPic;
    private int exp;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevelSeq() {
        return levelSeq;
    }

    public void setLevelSeq(int levelSeq) {
        this.levelSeq = levelSeq;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public double getLevelPercent() {
        return levelPercent;
    }

    public void setLevelPercent(double levelPercent) {
        this.levelPercent = levelPercent;
    }

    public long getLeftGoldNum() {
        return leftGoldNum;
    }

    public void setLeftGoldNum(long leftGoldNum) {
        this.leftGoldNum = leftGoldNum;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * Quotes the three string fields, so a null avatar, level name or picture prints as 'null'
     * inside the quotes, e.g. avatar='null'.
     */
    @Override
    public String toString() {
        return "UserExperInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", levelSeq=" + levelSeq +
                ", levelName='" + levelName + '\'' +
                ", levelPercent=" + levelPercent +
                ", leftGoldNum=" + leftGoldNum +
                ", levelPic='" + levelPic + '\'' +
                ", exp=" + exp +
                '}';
    }
}
