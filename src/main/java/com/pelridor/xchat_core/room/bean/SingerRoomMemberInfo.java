/*
 * Groups four lists of SingerInfo entries (host, judge, singer and search-user lists), each with
 * its own getter and setter. No list is initialized, so each getter returns null until its setter
 * runs or the field is filled from outside. SingerInfo is a mutable per-user record of profile
 * data, charm and wealth levels with their pictures, country, worn medals, mic and room presence,
 * and a sum, plus three extra booleans (isSearchResult, isNotOnList, isFirstSumData) that sit
 * beside the profile fields rather than among them.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.user.bean.MedalBean;

import java.util.List;

public class SingerRoomMemberInfo {

    /**
     * All four list fields start null; callers must check before iterating, and each setter stores
     * the caller's list reference itself, so later changes to that list show here.
     */
    private List<SingerInfo> hostList;
    private List<SingerInfo> judgeList;
    private List<SingerInfo> singerList;
    private List<SingerInfo> searchUserList;

    public List<SingerInfo> getHostList() {
        return hostList;
    }

    public List<SingerInfo> getJudgeList() {
        return judgeList;
    }

    public List<SingerInfo> getSearchUserList() {
        return searchUserList;
    }

    public List<SingerInfo> getSingerList() {
        return singerList;
    }

    public void setHostList(List<SingerInfo> hostList) {
        this.hostList = hostList;
    }

    public void setJudgeList(List<SingerInfo> judgeList) {
        this.judgeList = judgeList;
    }

    public void setSearchUserList(List<SingerInfo> searchUserList) {
        this.searchUserList = searchUserList;
    }

    public void setSingerList(List<SingerInfo> singerList) {
        this.singerList = singerList;
    }

    /**
     * Static nested, so instances can be created without an enclosing SingerRoomMemberInfo; the
     * same type is used for every one of the four lists.
     */
    public static class SingerInfo {
        private boolean activityStatus;
        private String avatar;
        private int charmLevel;
        private String charmLevelPic;
        private String country;
        private String countryIcon;
        /**
         * Held as a long separately from uid; hasPrettyErbanNo and prettyLv are independent fields
         * and nothing here ties their values to this one.
         */
        private long erbanNo;
        private int gender;
        private boolean hasPrettyErbanNo;
        private String nick;
        /**
         * onMic and onRoomStatus are two unrelated booleans, so an entry can be marked with
         * either, both or neither.
         */
        private boolean onMic;
        private boolean onRoomStatus;
        private int prettyLv;
        private int sum;
        private long uid;
        private int wealthLevel;
        private String wealthLevelPic;
        /**
         * May be null; the setter keeps the given list reference rather than a copy.
         */
        private List<MedalBean> wearList;
        /**
         * Explicitly set to false, which is also Java's default for a boolean field, so the result
         * is the same as leaving it uninitialized.
         */
        private boolean isNotOnList = false;
        private boolean isSearchResult;

        /**
         * Because the accessors are named isSearchResult and setSearchResult, bean-style
         * introspection sees a property called searchResult even though the field is named
         * isSearchResult.
         */
        public boolean isSearchResult() {
            return isSearchResult;
        }

        public void setSearchResult(boolean searchResult) {
            isSearchResult = searchResult;
        }

        public boolean isNotOnList() {
            return isNotOnList;
        }

        public void setNotOnList(boolean notOnList) {
            isNotOnList = notOnList;
        }

        /**
         * This accessor appears before the field it returns; Java allows that because a field is
         * in scope throughout the whole class body.
         */
        public boolean isFirstSumData() {
            return isFirstSumData;
        }

        public void setFirstSumData(boolean firstSumData) {
            isFirstSumData = firstSumData;
        }

        /**
         * Defaults to false like the other two extra booleans and changes only through
         * setFirstSumData or direct field population.
         */
        private boolean isFirstSumData;

        public List<MedalBean> getWearList() {
            return wearList;
        }

        public void setWearList(List<MedalBean> wearList) {
            this.wearList = wearList;
        }

        public boolean isActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(boolean activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public String getCharmLevelPic() {
            return charmLevelPic;
        }

        public void setCharmLevelPic(String charmLevelPic) {
            this.charmLevelPic = charmLevelPic;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public void setCountryIcon(String countryIcon) {
            this.countryIcon = countryIcon;
        }

        public long getErbanNo() {
            return erbanNo;
        }

        public void setErbanNo(long erbanNo) {
            this.erbanNo = erbanNo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isHasPrettyErbanNo() {
            return hasPrettyErbanNo;
        }

        public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
            this.hasPrettyErbanNo = hasPrettyErbanNo;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public boolean isOnMic() {
            return onMic;
        }

        public void setOnMic(boolean onMic) {
            this.onMic = onMic;
        }

        public boolean isOnRoomStatus() {
            return onRoomStatus;
        }

        public void setOnRoomStatus(boolean onRoomStatus) {
            this.onRoomStatus = onRoomStatus;
        }

        public int getPrettyLv() {
            return prettyLv;
        }

        public void setPrettyLv(int prettyLv) {
            this.prettyLv = prettyLv;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public String getWealthLevelPic() {
            return wealthLevelPic;
        }

        public void setWealthLevelPic(String wealthLevelPic) {
            this.wealthLevelPic = wealthLevelPic;
        }


    }
}
