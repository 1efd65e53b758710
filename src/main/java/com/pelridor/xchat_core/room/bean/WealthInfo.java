/*
 * Holds one user's wealth-level snapshot as a plain mutable bean: each private field has one
 * getter and one setter that read or assign it directly, with no validation and no defaults beyond
 * Java's zero, false and null.
 */
package com.pelridor.xchat_core.room.bean;

public class WealthInfo {
    private String avatar;
    private long leftGoldNum;
    private String levelName;
    /**
     * Stored as given with no range check, so whether it is a 0–1 fraction or a 0–100 value is up
     * to whoever sets it.
     */
    private double levelPercent;
    private String levelPic;
    private boolean levelRewardActSwitch;
    private int levelSeq;
    /**
     * An int here, while the lucky-bag beans keep uid as a long.
     */
    private int uid;

    public String getAvatar() {
        return this.avatar;
    }

    public long getLeftGoldNum() {
        return this.leftGoldNum;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public double getLevelPercent() {
        return this.levelPercent;
    }

    public String getLevelPic() {
        return this.levelPic;
    }

    public int getLevelSeq() {
        return this.levelSeq;
    }

    public int getUid() {
        return this.uid;
    }

    /**
     * The boolean getter uses the is-prefix, so bean-style tools see the property as
     * levelRewardActSwitch.
     */
    public boolean isLevelRewardActSwitch() {
        return this.levelRewardActSwitch;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLeftGoldNum(long leftGoldNum) {
        this.leftGoldNum = leftGoldNum;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPercent(double levelPercent) {
        this.levelPercent = levelPercent;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public void setLevelRewardActSwitch(boolean levelRewardActSwitch) {
        this.levelRewardActSwitch = levelRewardActSwitch;
    }

    public void setLevelSeq(int levelSeq) {
        this.levelSeq = levelSeq;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
