/*
 * Holds one row of the home room list: RoomInfo plus the owner's profile, banners, country
 * entries, rank lists, language and game data, tagged with one of the ITEM_TYPE_* kinds. It
 * implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapter reads
 * getItemType to choose a layout for each position, so itemType must be set before the row is
 * shown. Beyond plain accessors, isLiving and isAgoraChannel derive flags from roomState and from
 * the inherited video channel. LiveVideoInfo.toHomeRoom also builds instances of this class with a
 * Gson round trip, matching fields by name.
 */
package com.pelridor.xchat_core.home;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

public class HomeRoom extends RoomInfo implements MultiItemEntity {

    /**
     * These are the values for itemType, and each one is distinct, so the adapter can map one
     * layout to each kind. ITEM_TYPE_NORMAL is 10 here but 0 in LiveVideoInfo, while values 1 to 7
     * have the same names and numbers in both classes.
     */
    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_COUNTRY = 2;
    public static final int ITEM_TYPE_EMPTY = 3;
    public static final int ITEM_TYPE_RECOMMEND = 4;
    public static final int ITEM_TYPE_NOT_BROADCAST = 5;
    public static final int ITEM_TYPE_OFFICE_ROOM = 6;
    public static final int ITEM_TYPE_NO_FOLLOW = 7;
    public static final int ITEM_TYPE_CREATE_FAMILY = 8;
    public static final int ITEM_TYPE_TITLE = 9;
    public static final int ITEM_TYPE_NORMAL = 10;
    public static final int ITEM_TYPE_FILTER = 11;
    public static final int ITEM_TYPE_RANK = 12;
    public static final int ITEM_TYPE_VIDEO_BANNER = 13;

    /**
     * It is public and defaults to ITEM_TYPE_NORMAL (10), so a room that no one tags is drawn as
     * an ordinary row. Code may assign it directly or through setItemType.
     */
    public int itemType = ITEM_TYPE_NORMAL;
    private int index;
    private int seqNo;

    private int status = 0;
    //是否关注
    private boolean follow;

    /**
     * 此字段固定：返回0是女1是男
     */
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

    /**
     * When Gson fills this class, as in LiveVideoInfo.toHomeRoom, it matches the field name
     * isVideoReady, not the accessor name videoReady. The same holds for isPkRunning and
     * isCurrentSelected.
     */
    private boolean isVideoReady;
    public String charmLevelPic;

    /**
     * isLiving reads the value 2 as live; this class gives no meaning to any other value.
     */
    private int roomState;

    private String time;
    private String countryIcon;
    @NonNull
    private List<CountryInfo> countryInfo;
    /**
     * These are nested rows of this same type, so one recommend row can carry its own list of
     * rooms, each with its own itemType.
     */
    private List<HomeRoom> recommendVideoRoomList;
    private boolean isPkRunning;
    private List<CpRankItemInfo> cpRankList;
    private String cpRankJumpUrl;
    private String anchorMissionIcon;
    private CountryInfo countryDTO;
    private List<BannerInfo> topBannerList;
    private String roomHourRankImg;
    private int prettyLv;// 房屋靓号等级
    /** The icon of the family the room belongs to, empty when none. */
    private String familyIcon;
    /** The picture of the room's tag, empty when it has none. */
    public String tagPict;
    /** The room can be entered now (it is open). */
    private boolean valid;
    private String roomFrameTag;// 房间边框标签
    private String roomFrame;// 房间边框
    private boolean hasPrettyErbanNo;
    private boolean isCurrentSelected;// 国家馆列表数据，是不是当前国家
    private boolean newUser;// 国家馆列表数据，是否是新人
    private double rankScore;// 房间榜单热度，当房间类型是是热门按钮时返回，其它的不返回

    private List<RankItemInfo> wealthRankVoList;
    private List<String> micList;
    private List<RankItemInfo> charmRankVoList;
    private String secondLanguage;// 推荐Tab房间，第二语种
    private String firstLanguage;// 推荐Tab房间，第一语种
    private String userDesc;// 最近去了哪里

    private String countryLanguage;// 国家馆Tab房间，国家对应语种
    private boolean freeCall;
    private String otherAvatar;
    private String gameBg; // 游戏背景替代图
    private long gameScore;
    private List<VideoInfoWrap.GameType> gameTypeList; // 游戏类型

    /**
     * Reads the VideoCallSource field declared below the freeCall accessors. Nothing in this class
     * assigns it except setVideoCallSource, so it is 0 until set.
     */
    public int getVideoCallSource() {
        return VideoCallSource;
    }

    public void setVideoCallSource(int videoCallSource) {
        VideoCallSource = videoCallSource;
    }

    public boolean isFreeCall() {
        return freeCall;
    }

    public void setFreeCall(boolean freeCall) {
        this.freeCall = freeCall;
    }

    /**
     * Backs getVideoCallSource and setVideoCallSource; its capitalised name is the key Gson
     * matches when it fills the field.
     */
    private int VideoCallSource;

    /**
     * Returns true only when getVideoChannel(), inherited from RoomInfo, returns 0; any other
     * channel value gives false.
     */
    public boolean isAgoraChannel() {
        return getVideoChannel() == 0;
    }


    /**
     * Compares roomState with 2 through getRoomState. For example, a room with roomState 1 or 0
     * reports false.
     */
    public boolean isLiving() {
        return getRoomState() == 2;
    }

    public boolean isCurrentSelected() {
        return isCurrentSelected;
    }

    public void setCurrentSelected(boolean currentSelected) {
        isCurrentSelected = currentSelected;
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


    public List<BannerInfo> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<BannerInfo> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public CountryInfo getCountryDTO() {
        return countryDTO;
    }

    public void setCountryDTO(CountryInfo countryDTO) {
        this.countryDTO = countryDTO;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public List<CpRankItemInfo> getCpRankList() {
        return cpRankList;
    }

    public void setCpRankList(List<CpRankItemInfo> cpRankList) {
        this.cpRankList = cpRankList;
    }

    public String getCpRankJumpUrl() {
        return cpRankJumpUrl;
    }

    public void setCpRankJumpUrl(String cpRankJumpUrl) {
        this.cpRankJumpUrl = cpRankJumpUrl;
    }

    public String getAnchorMissionIcon() {
        return anchorMissionIcon;
    }

    public void setAnchorMissionIcon(String anchorMissionIcon) {
        this.anchorMissionIcon = anchorMissionIcon;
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

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getMasterBanner.
     */
    public void setMasterBanner(@NonNull List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
    }

    @NonNull
    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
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

    /**
     * The adapter calls this for each position to pick a layout. It returns whatever itemType
     * holds, which is 10 unless changed.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * No check is made that the value is one of the ITEM_TYPE_* constants, so an unknown number
     * reaches the adapter unchanged.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public List<HomeRoom> getRecommendVideoRoomList() {
        return recommendVideoRoomList;
    }

    public void setRecommendVideoRoomList(List<HomeRoom> recommendVideoRoomList) {
        this.recommendVideoRoomList = recommendVideoRoomList;
    }


    public boolean isVideoReady() {
        return isVideoReady;
    }

    public void setVideoReady(boolean videoReady) {
        isVideoReady = videoReady;
    }

    public String getRoomHourRankImg() {
        return roomHourRankImg;
    }

    public void setRoomHourRankImg(String roomHourRankImg) {
        this.roomHourRankImg = roomHourRankImg;
    }

    public int getPrettyLv() {
        return prettyLv;
    }

    public void setPrettyLv(int prettyLv) {
        this.prettyLv = prettyLv;
    }

    public String getRoomFrameTag() {
        return roomFrameTag;
    }

    public void setRoomFrameTag(String roomFrameTag) {
        this.roomFrameTag = roomFrameTag;
    }

    public String getRoomFrame() {
        return roomFrame;
    }

    public void setRoomFrame(String roomFrame) {
        this.roomFrame = roomFrame;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public double getRankScore() {
        return rankScore;
    }

    public void setRankScore(double rankScore) {
        this.rankScore = rankScore;
    }

    public List<RankItemInfo> getWealthRankVoList() {
        return wealthRankVoList;
    }

    public void setWealthRankVoList(List<RankItemInfo> wealthRankVoList) {
        this.wealthRankVoList = wealthRankVoList;
    }

    public List<String> getMicList() {
        return micList;
    }

    public void setMicList(List<String> micList) {
        this.micList = micList;
    }

    public List<RankItemInfo> getCharmRankVoList() {
        return charmRankVoList;
    }

    public void setCharmRankVoList(List<RankItemInfo> charmRankVoList) {
        this.charmRankVoList = charmRankVoList;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public void setSecondLanguage(String secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public void setFirstLanguage(String firstLanguage) {
        this.firstLanguage = firstLanguage;
    }

    public String getCountryLanguage() {
        return countryLanguage;
    }

    public void setCountryLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.otherAvatar = otherAvatar;
    }

    public String getGameBg() {
        return gameBg;
    }

    public void setGameBg(String gameBg) {
        this.gameBg = gameBg;
    }

    public long getGameScore() {
        return gameScore;
    }

    public void setGameScore(long gameScore) {
        this.gameScore = gameScore;
    }

    public List<VideoInfoWrap.GameType> getGameTypeList() {
        return gameTypeList;
    }

    public void setGameTypeList(List<VideoInfoWrap.GameType> gameTypeList) {
        this.gameTypeList = gameTypeList;
    }

    /**
     * familyIcon has no setter and is private, so only reflective filling such as Gson's can give
     * it a value.
     */
    public String getFamilyIcon() {
        return familyIcon;
    }

    /**
     * tagPict is public, so besides reflective filling, any code can assign it directly.
     */
    public String getTagPict() {
        return tagPict;
    }

    /**
     * valid has no setter, so it stays false unless reflective filling such as Gson's sets it.
     */
    public boolean isValid() {
        return valid;
    }
}
