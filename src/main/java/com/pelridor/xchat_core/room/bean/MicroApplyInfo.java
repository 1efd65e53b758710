/*
 * Holds one apply-list entry and can travel inside an Android Parcel. It also supplies a view type
 * for a multi-type list adapter. The Parcel constructor rebuilds an instance by reading values in
 * the exact order writeToParcel writes them. CREATOR lets Android call that constructor.
 * getItemType derives the view type from score.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MicroApplyInfo implements Parcelable, MultiItemEntity {

    /**
     * The two item types returned by getItemType.
     */
    public static final int MICRO_APPLY_NORMAL = 0;//正常
    public static final int MICRO_APPLY_CONNECTING = 1;//正在连麦

    /**
     * Android locates this public static field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<MicroApplyInfo> CREATOR = new Creator<MicroApplyInfo>() {
        @Override
        public MicroApplyInfo createFromParcel(Parcel in) {
            return new MicroApplyInfo(in);
        }

        @Override
        public MicroApplyInfo[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new MicroApplyInfo[size];
        }
    };
    private String avatar;
    private int experLevel;
    private int gender;
    private String nick;
    private int score;
    private int type;
    private long uid;
    private String videoRoomExperLevelPic;
    private String charmLevelPic;
    /**
     * Not written to or read from the parcel. An instance rebuilt from a Parcel therefore always
     * has hasOperator false, whatever the sender had.
     */
    private boolean hasOperator = false;
    private boolean sexyHost = false;
    private int age;
    private String countryIcon;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    /**
     * True only when type is 0. Every other value gives false.
     */
    public boolean isAudioType() {
        return type == 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public boolean isHasOperator() {
        return hasOperator;
    }

    public void setHasOperator(boolean hasOperator) {
        this.hasOperator = hasOperator;
    }

    public boolean isSexyHost() {
        return sexyHost;
    }

    public void setSexyHost(boolean sexyHost) {
        this.sexyHost = sexyHost;
    }

    /**
     * Reads must follow writeToParcel field for field and type for type. Adding, removing or
     * reordering a value on one side only shifts every later read and corrupts the result.
     */
    public MicroApplyInfo(Parcel in) {
        avatar = in.readString();
        experLevel = in.readInt();
        gender = in.readInt();
        nick = in.readString();
        score = in.readInt();
        type = in.readInt();
        uid = in.readLong();
        videoRoomExperLevelPic = in.readString();
        charmLevelPic = in.readString();
        countryIcon = in.readString();
        age = in.readInt();
        // Any nonzero byte reads as true. writeToParcel only ever writes 0 or 1.
        sexyHost = in.readByte() != 0;
    }

    /**
     * Starts with every field at its Java default except the two booleans, which are explicitly
     * false.
     */
    public MicroApplyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeInt(experLevel);
        dest.writeInt(gender);
        dest.writeString(nick);
        dest.writeInt(score);
        dest.writeInt(type);
        dest.writeLong(uid);
        dest.writeString(videoRoomExperLevelPic);
        dest.writeString(charmLevelPic);
        dest.writeString(countryIcon);
        dest.writeInt(age);
        dest.writeByte((byte) (sexyHost ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning no special contents such as file descriptors are reported.
        return 0;
    }

    @Override
    public int getItemType() {
        if (score == MICRO_APPLY_NORMAL) {
            return MICRO_APPLY_CONNECTING;
        }
        return MICRO_APPLY_NORMAL;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        // Omits age and countryIcon, so they never appear in logged output.
        return "MicroApplyInfo{" +
                "avatar='" + avatar + '\'' +
                ", experLevel=" + experLevel +
                ", gender=" + gender +
                ", nick='" + nick + '\'' +
                ", score=" + score +
                ", type=" + type +
                ", uid=" + uid +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", hasOperator=" + hasOperator +
                ", sexyHost=" + sexyHost +
                '}';
    }

}
