/*
 * Holds a gift ranking as a list of entries, each pairing a user's profile and level data with one
 * gift's id, name, picture, count and gold price. The outer class only carries the list, and every
 * value lives in the nested giftItemInfo entries. Those entries are plain fields with getters and
 * setters and no checks, so any value passed to a setter is stored as is, including null strings
 * and negative numbers.
 */
package com.pelridor.xchat_core.rank;

import java.util.List;

/**
 * <p>礼物排行信息</p>
 *
 */
public class RankGiftItemInfo {

    /**
     * Stays null until setList is called, because the outer class creates no list of its own, so
     * readers must handle null as well as empty.
     */
    private List<giftItemInfo> list;
    /**
     * Returns the held list itself rather than a copy, so changes made through the result are seen
     * by every other holder of this object.
     */
    public List<giftItemInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
    public void setList(List<giftItemInfo> list) {
        this.list = list;
    }

    /**
     * One ranked gift entry; it is a static nested class, so it can be created without an outer
     * RankGiftItemInfo instance.
     */
    public static class giftItemInfo {

        private String avatar;
        /**
         * Number of this gift counted for the entry, held as an int.
         */
        private int count;
        private int giftId;
        /**
         * Held as a long while count is an int, so a large price does not wrap around at the int
         * limit.
         */
        private long giftGoldPrice;

        public long getGiftGoldPrice() {
            return giftGoldPrice;
        }

        public void setGiftGoldPrice(long giftGoldPrice) {
            this.giftGoldPrice = giftGoldPrice;
        }

        /**
         * The entry's remaining fields continue here, and their getters and setters come after
         * giftGoldPrice's pair.
         */
        private String giftName;
        private String giftPic;
        private String name;
        private long uid;
        private long erbanNo;
        private int prettyLv;
        /**
         * Set to 0 explicitly, which matches Java's default for int, so an entry whose level is
         * never set reports 0.
         */
        private int vipLevel = 0;
        private int charmLevel;
        private String charmLevelPic;
        /**
         * Kept as a String here while charmLevel beside it is an int; RankItemInfo holds
         * experLevel as an int, so values cannot be copied between the two classes without
         * conversion.
         */
        private String experLevel;
        private String experLevelPic;
        /**
         * Int level whose picture is held separately in videoRoomExperLevelPic; this class does
         * not keep the two in step.
         */
        private int videoRoomExperLevel;
        private String videoRoomExperLevelPic;
        private boolean hasAofActOtherReward;
        private String countryIcon;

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

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public String getName() {
            return name;
        }

        public int getPrettyLv() {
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

        public int getVipLevel() {
            return vipLevel;
        }

        /**
         * The boolean getter adds the is prefix to the field name as it stands, giving
         * isHasAofActOtherReward.
         */
        public boolean isHasAofActOtherReward() {
            return hasAofActOtherReward;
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

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public void setHasAofActOtherReward(boolean hasAofActOtherReward) {
            this.hasAofActOtherReward = hasAofActOtherReward;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrettyLv(int prettyLv) {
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

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }

}
