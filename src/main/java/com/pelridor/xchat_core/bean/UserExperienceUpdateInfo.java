/*
 * Carries one update of a user's numbers: a message string, a uid, and three pairs of an int
 * sequence value with a picture string. It is a plain mutable bean whose fields are read and
 * written only through their own getters and setters, with no checks, so ints stay 0 and strings
 * stay null until set.
 */
package com.pelridor.xchat_core.bean;


public class UserExperienceUpdateInfo {
    private String msg;
    private int uid;
    /**
     * Each Seq int is stored apart from its Pic string; the class never checks that a pair agrees
     * or that both halves were set.
     */
    private int videoRoomLevelSeq;
    private String videoRoomLevelPic;
    private int experienceLevelSeq;
    private String experienceLevelPic;
    private int charmLevelSeq;
    private String charmLevelPic;

    public UserExperienceUpdateInfo() {
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public int getCharmLevelSeq() {
        return charmLevelSeq;
    }

    public String getExperienceLevelPic() {
        return experienceLevelPic;
    }

    public int getExperienceLevelSeq() {
        return experienceLevelSeq;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getVideoRoomLevelPic() {
        return videoRoomLevelPic;
    }

    public int getVideoRoomLevelSeq() {
        return videoRoomLevelSeq;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCharmLevelSeq(int charmLevelSeq) {
        this.charmLevelSeq = charmLevelSeq;
    }

    public void setExperienceLevelPic(String experienceLevelPic) {
        this.experienceLevelPic = experienceLevelPic;
    }

    public void setExperienceLevelSeq(int experienceLevelSeq) {
        this.experienceLevelSeq = experienceLevelSeq;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoRoomLevelPic(String videoRoomLevelPic) {
        this.videoRoomLevelPic = videoRoomLevelPic;
    }

    public void setVideoRoomLevelSeq(int videoRoomLevelSeq) {
        this.videoRoomLevelSeq = videoRoomLevelSeq;
    }

    /**
     * Builds the text in field order, wrapping each String field in single quotes and leaving ints
     * bare. A null string prints as null inside the quotes, so a fresh object given uid 7 begins
     * UserExperienceUpdateInfo{msg='null', uid=7, videoRoomLevelSeq=0.
     */
    @Override
    public String toString() {
        return new StringBuilder("UserExperienceUpdateInfo{msg='").append(this.msg)
                .append("', uid=").append(this.uid)
                .append(", videoRoomLevelSeq=").append(this.videoRoomLevelSeq).append(", videoRoomLevelPic='")
                .append(this.videoRoomLevelPic).append("', experienceLevelSeq=").append(this.experienceLevelSeq)
                .append(", experienceLevelPic='").append(this.experienceLevelPic).append("', charmLevelSeq=")
                .append(this.charmLevelSeq).append(", charmLevelPic='").append(this.charmLevelPic).append("'}").toString();
    }
}
