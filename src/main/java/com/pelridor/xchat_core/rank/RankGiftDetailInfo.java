/*
 * Pairs one gift's info, typed as RankGiftItemInfo.giftItemInfo, with a list of per-user rankInfo
 * entries for that gift. Both parts are set and read through plain accessors with no logic.
 * rankInfo is a flat record of a user's profile fields plus a count.
 */
package com.pelridor.xchat_core.rank;

import java.util.List;

public class RankGiftDetailInfo {

    /**
     * The gift info reuses the nested type from RankGiftItemInfo instead of declaring its own.
     */
    private RankGiftItemInfo.giftItemInfo giftInfo;
    /**
     * The list is kept in the order it was given, with no sorting here; it is null until
     * setRankList runs.
     */
    private List<rankInfo> rankList;

    public RankGiftItemInfo.giftItemInfo getGiftInfo() {
        return giftInfo;
    }

    /**
     * Returns the stored reference, so a caller that edits the list changes this object.
     */
    public List<rankInfo> getRankList() {
        return rankList;
    }

    public void setGiftInfo(RankGiftItemInfo.giftItemInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setRankList(List<rankInfo> rankList) {
        this.rankList = rankList;
    }

    /**
     * The lowercase class name stands as written; being static, it can be created without a
     * RankGiftDetailInfo.
     */
    public static class rankInfo {

        private String avatar;
        private int charmLevel;
        private String charmLevelPic;
        /**
         * count is an int that defaults to 0 when not set.
         */
        private int count;
        private String countryIcon;
        /**
         * Here the field is erbanNo, while RankGameDetailInfo uses erbanNO, so the accessor names
         * differ between the two classes.
         */
        private long erbanNo;
        private String experLevel;
        private String experLevelPic;
        /**
         * The user's display name is held in name here, where RankGameDetailInfo uses nick.
         */
        private String name;
        /**
         * prettyLv is a String here but an int in RankGameDetailInfo, so values cannot be moved
         * between the two without conversion.
         */
        private String prettyLv;
        private long uid;
        private int videoRoomExperLevel;
        private String videoRoomExperLevelPic;

        public String getAvatar() {
            return avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public String getCharmLevelPic() {
            return charmLevelPic;
        }

        public int getCount() {
            return count;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public long getErbanNo() {
            return erbanNo;
        }

        public String getExperLevel() {
            return experLevel;
        }

        public String getExperLevelPic() {
            return experLevelPic;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored String unchanged, or null when it was never set.
         */
        public String getPrettyLv() {
            return prettyLv;
        }

        public long getUid() {
            return uid;
        }

        public int getVideoRoomExperLevel() {
            return videoRoomExperLevel;
        }

        public String getVideoRoomExperLevelPic() {
            return videoRoomExperLevelPic;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setCharmLevelPic(String charmLevelPic) {
            this.charmLevelPic = charmLevelPic;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCountryIcon(String countryIcon) {
            this.countryIcon = countryIcon;
        }

        public void setErbanNo(long erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setExperLevel(String experLevel) {
            this.experLevel = experLevel;
        }

        public void setExperLevelPic(String experLevelPic) {
            this.experLevelPic = experLevelPic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrettyLv(String prettyLv) {
            this.prettyLv = prettyLv;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVideoRoomExperLevel(int videoRoomExperLevel) {
            this.videoRoomExperLevel = videoRoomExperLevel;
        }

        public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
            this.videoRoomExperLevelPic = videoRoomExperLevelPic;
        }
    }
}
