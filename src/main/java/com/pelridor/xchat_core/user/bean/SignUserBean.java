/*
 * Holds one user's public data plus sign-in details: identity numbers, avatar, nick, counts,
 * levels, VIP grade, country and room information. Some fields are public and others private, and
 * the getters and setters work on the same fields, so writing a public field directly is the same
 * as calling its setter. The only logic is getCountryIcon, which falls back from the direct icon
 * string to the one held by countryInfo.
 */
package com.pelridor.xchat_core.user.bean;

import android.text.TextUtils;

import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

public class SignUserBean {
    /**
     * The public fields (avatar, erbanNo, fansNum, nick, uid, uidList, valid) can be read or
     * written directly, bypassing the accessors, and both routes see the same value.
     */
    public String avatar;
    private int continuousSign;
    private String countryIcon;
    /**
     * Used by getCountryIcon only when countryIcon is null or empty.
     */
    private CountryInfo countryInfo;
    public long erbanNo;
    private String experLevelPic;
    public long fansNum;
    private int gender;
    private boolean inRoom;
    public String nick;
    private int operatorStatus;
    /**
     * roomDto and userInRoom are separate RoomInfo fields, and inRoom is a separate flag. None of
     * the three is derived from the others, so each must be set on its own.
     */
    private RoomInfo roomDto;
    private String title;
    private int type;
    public long uid;
    /**
     * Stays null unless set, so callers must check before iterating.
     */
    public List<Long> uidList;
    private RoomInfo userInRoom;
    private int userVipGrade;
    public boolean valid;
    private String videoRoomExperLevelPic;

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getContinuousSign() {
        return this.continuousSign;
    }

    public void setContinuousSign(int continuousSign) {
        this.continuousSign = continuousSign;
    }

    /**
     * Tries the direct icon first, then countryInfo. For example, countryIcon "" with countryInfo
     * null returns "". countryIcon null with a countryInfo returns that object's icon. A non-empty
     * countryIcon always wins over countryInfo.
     */
    public String getCountryIcon() {
        if (!TextUtils.isEmpty(this.countryIcon)) {
            return this.countryIcon;
        }
        if (this.countryInfo == null) {
            return "";
        }
        return this.countryInfo.getCountryIcon();
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public CountryInfo getCountryInfo() {
        return this.countryInfo;
    }

    public void setCountryInfo(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public long getErbanNo() {
        return this.erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getExperLevelPic() {
        return this.experLevelPic;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public long getFansNum() {
        return this.fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getOperatorStatus() {
        return this.operatorStatus;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public RoomInfo getRoomDto() {
        return this.roomDto;
    }

    public void setRoomDto(RoomInfo roomDto) {
        this.roomDto = roomDto;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public List<Long> getUidList() {
        return this.uidList;
    }

    public void setUidList(List<Long> uidList) {
        this.uidList = uidList;
    }

    public RoomInfo getUserInRoom() {
        return this.userInRoom;
    }

    public void setUserInRoom(RoomInfo userInRoom) {
        this.userInRoom = userInRoom;
    }

    public boolean isInRoom() {
        return this.inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public int getUserVipGrade() {
        return this.userVipGrade;
    }

    public void setUserVipGrade(int userVipGrade) {
        this.userVipGrade = userVipGrade;
    }

    /**
     * Kept apart from experLevelPic; setting one never changes the other.
     */
    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public String getVideoRoomExperLevelPic() {
        return this.videoRoomExperLevelPic;
    }
}
