/*
 * Holds one decoded JSON response: four long time values, the caller's own entry (MeDTO), two
 * objects of the same Top1DTO shape, and a list of ranked entries. Gson fills the private fields
 * by reflection from the keys named in each @SerializedName, bypasses the setters, and leaves
 * absent keys at null, 0 or false. Every class in the graph implements Serializable, so a whole
 * instance can pass through Java serialization. A single nested type without that interface would
 * make the write fail with NotSerializableException.
 */
package com.caltevio.mobile.room.avroom.dialog.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuardInfo implements Serializable {

    /**
     * countdown, endTime, now and startTime are plain long copies of the JSON numbers. Nothing
     * here converts units or checks that startTime, now and endTime are in order, so any time
     * arithmetic is left to the reader of these values.
     */
    @SerializedName("countdown")
    private long countdown;
    @SerializedName("endTime")
    private long endTime;
    /**
     * Null when the JSON has no "me" key or sends it as null, so a caller must check before
     * reading its fields.
     */
    @SerializedName("me")
    private MeDTO me;
    @SerializedName("now")
    private long now;
    @SerializedName("startTime")
    private long startTime;
    /**
     * top1 and topx share the Top1DTO type, so both are read from objects with the same keys.
     * Either one can be null on its own while the other is filled.
     */
    @SerializedName("top1")
    private Top1DTO top1;
    @SerializedName("topx")
    private Top1DTO topx;
    /**
     * Null, not empty, when "rankVoList" is missing; a JSON [] gives an empty list. Entries keep
     * the order of the JSON array, and nothing in this class sorts them.
     */
    @SerializedName("rankVoList")
    private List<RankVoListDTO> rankVoList;


    public long getCountdown() {
        return countdown;
    }

    public long getEndTime() {
        return endTime;
    }

    public MeDTO getMe() {
        return me;
    }

    public long getNow() {
        return now;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this object too.
     */
    public List<RankVoListDTO> getRankVoList() {
        return rankVoList;
    }

    public long getStartTime() {
        return startTime;
    }

    public Top1DTO getTop1() {
        return top1;
    }

    public Top1DTO getTopx() {
        return topx;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMe(MeDTO me) {
        this.me = me;
    }

    public void setNow(long now) {
        this.now = now;
    }

    /**
     * Keeps the given reference; later changes to the caller's list show through getRankVoList.
     */
    public void setRankVoList(List<RankVoListDTO> rankVoList) {
        this.rankVoList = rankVoList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTop1(Top1DTO top1) {
        this.top1 = top1;
    }

    public void setTopx(Top1DTO topx) {
        this.topx = topx;
    }

    /**
     * The caller's own entry. dayGold, erbanNo, gender and seqNo are int, so a JSON number outside
     * the int range makes Gson fail the whole parse rather than wrap. totalNum is a String, so a
     * JSON number under that key is kept as its text and must be parsed by whoever needs it as a
     * number.
     */
    public static class MeDTO implements Serializable{

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("dayGold")
        private int dayGold;
        @SerializedName("erbanNo")
        private int erbanNo;
        @SerializedName("gender")
        private int gender;
        @SerializedName("nick")
        private String nick;
        /**
         * A boolean, so it reads false when the key is absent; its getter uses the is prefix,
         * isRankHide, as Java bean naming does for booleans.
         */
        @SerializedName("rankHide")
        private boolean rankHide;
        @SerializedName("seqNo")
        private int seqNo;
        @SerializedName("totalNum")
        private String totalNum;

        public String getAvatar() {
            return avatar;
        }

        public int getDayGold() {
            return dayGold;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public int getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public boolean isRankHide() {
            return rankHide;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDayGold(int dayGold) {
            this.dayGold = dayGold;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRankHide(boolean rankHide) {
            this.rankHide = rankHide;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * Used for both top1 and topx. Every numeric field is int, which holds values up to
     * 2,147,483,647 and defaults to 0 when its key is absent, so a 0 cannot be told apart from a
     * missing value. giftName and giftPic stay null when absent.
     */
    public static class Top1DTO implements Serializable {

        @SerializedName("count")
        private int count;
        @SerializedName("giftGoldPrice")
        private int giftGoldPrice;
        @SerializedName("giftId")
        private int giftId;
        @SerializedName("giftName")
        private String giftName;
        @SerializedName("giftPic")
        private String giftPic;
        @SerializedName("top")
        private int top;

        public int getCount() {
            return count;
        }

        public int getGiftGoldPrice() {
            return giftGoldPrice;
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

        public int getTop() {
            return top;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGiftGoldPrice(int giftGoldPrice) {
            this.giftGoldPrice = giftGoldPrice;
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

        public void setTop(int top) {
            this.top = top;
        }
    }

    /**
     * One ranked entry. It mixes int levels and a long uid with String fields that stay null when
     * their keys are absent. Its accessors are one-line forms of the same get, is and set pattern
     * as the other classes.
     */
    public static class RankVoListDTO implements Serializable{
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("charmLevel")
        private int    charmLevel;
        @SerializedName("charmLevelPic")
        private String charmLevelPic;
        private String countryIcon;
        @SerializedName("customHeadwear")
        private boolean customHeadwear;
        @SerializedName("distance")
        private int     distance;
        @SerializedName("erbanNo")
        private int     erbanNo;
        @SerializedName("gender")
        private int     gender;
        @SerializedName("headwearName")
        private String  headwearName;
        @SerializedName("headwearUrl")
        private String  headwearUrl;
        @SerializedName("headwearVggUrl")
        private String  headwearVggUrl;
        @SerializedName("nick")
        private String  nick;
        @SerializedName("roomOpenFlag")
        private boolean roomOpenFlag;
        @SerializedName("totalNum")
        private String  totalNum;
        /**
         * long, unlike the int erbanNo and gender beside it, so it accepts values above
         * 2,147,483,647 without a parse failure.
         */
        @SerializedName("uid")
        private long     uid;
        @SerializedName("videoRoomExperLevel")
        private int     videoRoomExperLevel;
        @SerializedName("videoRoomExperLevelPic")
        private String  videoRoomExperLevelPic;

        public String getAvatar() { return avatar;}

        public int getCharmLevel() { return charmLevel;}

        public String getCharmLevelPic() { return charmLevelPic;}

        public String getCountryIcon() { return countryIcon;}

        public int getDistance() { return distance;}

        public int getErbanNo() { return erbanNo;}

        public int getGender() { return gender;}

        public String getHeadwearName() { return headwearName;}

        public String getHeadwearUrl() { return headwearUrl;}

        public String getHeadwearVggUrl() { return headwearVggUrl;}

        public String getNick() { return nick;}

        public String getTotalNum() { return totalNum;}

        public long getUid() { return uid;}

        public int getVideoRoomExperLevel() { return videoRoomExperLevel;}

        public String getVideoRoomExperLevelPic() { return videoRoomExperLevelPic;}

        public boolean isCustomHeadwear() { return customHeadwear;}

        public boolean isRoomOpenFlag() { return roomOpenFlag;}

        public void setAvatar(String avatar) { this.avatar = avatar;}

        public void setCharmLevel(int charmLevel) { this.charmLevel = charmLevel;}

        public void setCharmLevelPic(String charmLevelPic) { this.charmLevelPic = charmLevelPic;}

        public void setCountryIcon(String countryIcon) { this.countryIcon = countryIcon;}

        public void setCustomHeadwear(boolean customHeadwear) { this.customHeadwear = customHeadwear;}

        public void setDistance(int distance) { this.distance = distance;}

        public void setErbanNo(int erbanNo) { this.erbanNo = erbanNo;}

        public void setGender(int gender) { this.gender = gender;}

        public void setHeadwearName(String headwearName) { this.headwearName = headwearName;}

        public void setHeadwearUrl(String headwearUrl) { this.headwearUrl = headwearUrl;}

        public void setHeadwearVggUrl(String headwearVggUrl) { this.headwearVggUrl = headwearVggUrl;}

        public void setNick(String nick) { this.nick = nick;}

        public void setRoomOpenFlag(boolean roomOpenFlag) { this.roomOpenFlag = roomOpenFlag;}

        public void setTotalNum(String totalNum) { this.totalNum = totalNum;}

        public void setUid(long uid) { this.uid = uid;}

        public void setVideoRoomExperLevel(int videoRoomExperLevel) { this.videoRoomExperLevel = videoRoomExperLevel;}

        public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) { this.videoRoomExperLevelPic = videoRoomExperLevelPic;}
    }
}
