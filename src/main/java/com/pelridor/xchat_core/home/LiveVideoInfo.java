/*
 * Holds one live-video room entry: RoomInfo plus the owner's profile, banners, country entries,
 * badges and state, tagged with an itemType from its own ITEM_TYPE_* set. Many of its field names
 * are the same as in HomeRoom, and toHomeRoom relies on that. It writes this object to JSON with
 * Gson and parses the text back as a HomeRoom, so each field whose name matches is carried over
 * and the rest are dropped. Unlike HomeRoom, it does not implement MultiItemEntity and exposes
 * itemType only as a public field, with no accessor.
 */
package com.pelridor.xchat_core.home;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

public class LiveVideoInfo extends RoomInfo {

    /**
     * ITEM_TYPE_NORMAL is 0 here but 10 in HomeRoom. Values 1 to 7 have the same names and numbers
     * in both classes.
     */
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_COUNTRY = 2;
    public static final int ITEM_TYPE_EMPTY = 3;
    public static final int ITEM_TYPE_RECOMMEND = 4;
    public static final int ITEM_TYPE_NOT_BROADCAST = 5;  //不播音的房间
    public static final int ITEM_TYPE_OFFICE_ROOM = 6;    //官方优质房间
    public static final int ITEM_TYPE_NO_FOLLOW = 7;    //没有关注的房主
    /**
     * It defaults to 0. toHomeRoom passes the number through unchanged, so an entry left at 0
     * arrives in HomeRoom with itemType 0.
     */
    public int itemType = ITEM_TYPE_NORMAL;

    private int index;
    private int seqNo;

    private int status = 0;
    //是否关注
    private boolean follow;

    private int gender;
    private String city;
    private String birth;
    private String region;
    private String province;
    private int age;
    @NonNull
    private List<BannerInfo> masterBanner;
    private boolean onlineFlag;
    public String badge;
    private List<String> badgeList;

    private boolean isVideoReady;
    public String charmLevelPic;

    private int roomState;
    private String time;
    private String countryIcon;
    @NonNull
    private List<CountryInfo> countryInfo;
    /**
     * These are nested entries of this same type. toHomeRoom turns each into a HomeRoom along with
     * its parent, because Gson parses the list against HomeRoom's declared List<HomeRoom>.
     */
    private List<LiveVideoInfo> recommendVideoRoomList;
    private boolean isPkRunning;

    private String anchorMissionIcon; //房主任务标识


    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @NonNull
    public List<CountryInfo> getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(@NonNull List<CountryInfo> countryInfo) {
        this.countryInfo = countryInfo;
    }

    public List<LiveVideoInfo> getRecommendVideoRoomList() {
        return recommendVideoRoomList;
    }

    public void setRecommendVideoRoomList(List<LiveVideoInfo> recommendVideoRoomList) {
        this.recommendVideoRoomList = recommendVideoRoomList;
    }


    public boolean isVideoReady() {
        return isVideoReady;
    }

    public void setVideoReady(boolean videoReady) {
        isVideoReady = videoReady;
    }


    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getUserDesc() {
        return userDesc;
    }

    /**
     * The class keeps this as the raw string and does not parse the keys shown in the example.
     */
    private String userDesc;//描述：{"mc3":27789,"mc":383236,"mc2":68677}，mc3:房主总魅力值，mc：昨日魅力，mc2：上月魅力

    /**
     * toHomeRoom copies this into HomeRoom.roomState, where isLiving reads the value 2 as live.
     */
    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public List<String> getBadgeList() {
        return badgeList;
    }

    public void setBadgeList(List<String> badgeList) {
        this.badgeList = badgeList;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public boolean isPkRunning() {
        return isPkRunning;
    }

    public void setPkRunning(boolean pkRunning) {
        isPkRunning = pkRunning;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public void setMasterBanner(@NonNull List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
    }

    @NonNull
    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
    }

    public String getAnchorMissionIcon() {
        return anchorMissionIcon;
    }

    public void setAnchorMissionIcon(String anchorMissionIcon) {
        this.anchorMissionIcon = anchorMissionIcon;
    }

    /**
     * Converts this entry by way of JSON. toJson writes every non-transient field, including the
     * public ones and those inherited from RoomInfo. fromJson then builds a new HomeRoom and fills
     * only the fields whose names match a key. Fields found only in HomeRoom, such as cpRankList,
     * keep their defaults. The result shares no objects with this entry; for example, its
     * masterBanner is a newly parsed list.
     */
    public HomeRoom toHomeRoom() {
        // A new Gson with default settings is made on each call, so null fields are left out of
        // the JSON and keys are the exact field names.
        Gson gson = new Gson();
        String str = gson.toJson(this);
        return gson.fromJson(str, HomeRoom.class);
    }
}
