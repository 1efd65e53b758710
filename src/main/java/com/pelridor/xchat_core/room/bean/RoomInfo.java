package com.pelridor.xchat_core.room.bean;

import java.util.List;
import com.pelridor.xchat_core.gift.GiftInfo;

import java.io.Serializable;

/**
 * A room as the server describes it (room/get and the room lists): its owner (uid, nick, avatar),
 * name (title), topic (roomDesc), notice, password, background, seats and the switches of its
 * settings; while inside it also the RTC data of the enter (appId, token, channel, hasPush).
 * <p>
 * type is the room's kind: 3 voice room, 6 video live room, 7 game room, 8 multi-seat video room,
 * 10 one-to-one video call, 11 multi-person video call, 12 multi-show room; roomType, when the
 * server sends it, names the kind the room was entered as and otherwise equals type.
 */
public class RoomInfo implements Serializable {
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_VIDEO_LIVE = 6;
    public static final int TYPE_GAME = 7;
    public static final int TYPE_MULTI_VIDEO = 8;
    /** The virtual host's side of a matched video call. */
    public static final int TYPE_VIDEO_CHAT_MATCH_VIRTUAL_MASTER = 9;
    public static final int TYPE_VIDEO_CALL = 10;
    public static final int TYPE_MULTI_CALL = 11;
    public static final int TYPE_MULTI_SHOW = 12;

    private long roomId;
    private long uid;
    private String title;
    private int type;
    private int roomType;
    private int tagId;
    private String roomDesc;
    private String roomNotice;
    private String roomPwd;
    private String backPic;
    private String avatar;
    private String nick;
    private long erbanNo;
    private int onlineNum;
    /** Seat count of the room (the owner's seat not counted). */
    private int seats;
    private int gameType;
    private int videoChannel;
    private String liveRecordId;
    private long msRoomId;
    private long receiveSum;
    /** The gold the owner received in this room (shown to the owner of an auto-link room). */
    private long receiveGold;

    /** The room shows the lucky-pound egg. */
    private boolean showEgg;
    private Integer captureCount;
    // RTC data of the enter
    private String appId;
    private String token;
    private String channel;
    private String agoraKey;
    private String privateMapKey;
    /** Where the room's owner sends a custom background for review (shown in the upload tips). */
    private String officialChannel;
    /** The room drops gift messages from its public screen. */
    private boolean blockGiftMsg;
    /** The anchor's mission in this room. */
    private AnchorMissionInfo mission;
    /** A game room's seat backgrounds and its background music (URLs). */
    private List<String> gameRoomBgPics;
    private List<String> gameRoomMusicList;
    private boolean hasPush;
    // switches of the settings
    /** 1: the public chat is closed. */
    private int publicChatSwitch;
    /** 1: gift effects are shown; 0: small gift effects are left out. */
    private int giftEffectSwitch = 1;
    /** 1: car (entrance) effects are shown. */
    private int carEffectSwitch = 1;
    /** 1: the room sells tickets (fee room) and is open. */
    private int feeRoomStatus;
    private boolean freeMicroState;
    private boolean popNotice;
    private int startFromPage;
    private GiftInfo enterRoomGift;
    private HourCharmRankInfo hourCharmRank;

    public static boolean isVideoChatMatchVirtualMaster(int roomType) {
        return roomType == TYPE_VIDEO_CHAT_MATCH_VIRTUAL_MASTER;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomType() {
        return roomType != 0 ? roomType : type;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getGameType() {
        return gameType;
    }

    public int getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(int videoChannel) {
        this.videoChannel = videoChannel;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public long getMsRoomId() {
        return msRoomId;
    }

    public long getReceiveSum() {
        return receiveSum;
    }

    public void setReceiveSum(long receiveSum) {
        this.receiveSum = receiveSum;
    }

    public long getReceiveGold() {
        return receiveGold;
    }

    public boolean isShowEgg() {
        return showEgg;
    }

    public Integer getCaptureCount() {
        return captureCount;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAgoraKey() {
        return agoraKey;
    }

    public void setAgoraKey(String agoraKey) {
        this.agoraKey = agoraKey;
    }

    public String getOfficialChannel() {
        return officialChannel;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }

    public boolean isHasPush() {
        return hasPush;
    }

    public boolean getHasPush() {
        return hasPush;
    }

    public void setHasPush(boolean hasPush) {
        this.hasPush = hasPush;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public boolean isClosedPublicChatSwitch() {
        return publicChatSwitch == 1;
    }

    public boolean isOpenedPublicChatSwitch() {
        return publicChatSwitch != 1;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public boolean isProhibitGiftEffectSwitch() {
        return giftEffectSwitch == 0;
    }

    public int getCarEffectSwitch() {
        return carEffectSwitch;
    }

    public void setCarEffectSwitch(int carEffectSwitch) {
        this.carEffectSwitch = carEffectSwitch;
    }

    public boolean isCloseCarEffect() {
        return carEffectSwitch == 0;
    }

    public int getFeeRoomStatus() {
        return feeRoomStatus;
    }

    public void setFeeRoomStatus(int feeRoomStatus) {
        this.feeRoomStatus = feeRoomStatus;
    }

    public boolean isOpenFeeRoom() {
        return feeRoomStatus == 1;
    }

    /** A fee room whose ticket the viewer still has to pay. */
    public boolean isPaidRoomTicketState() {
        return isOpenFeeRoom() && enterRoomGift != null;
    }

    public boolean isFreeMicroState() {
        return freeMicroState;
    }

    public void setFreeMicroState(boolean freeMicroState) {
        this.freeMicroState = freeMicroState;
    }

    public boolean isPopNotice() {
        return popNotice;
    }

    public void setPopNotice(boolean popNotice) {
        this.popNotice = popNotice;
    }

    public int getStartFromPage() {
        return startFromPage;
    }

    public void setStartFromPage(int startFromPage) {
        this.startFromPage = startFromPage;
    }

    public GiftInfo getEnterRoomGift() {
        return enterRoomGift;
    }

    public void setEnterRoomGift(GiftInfo enterRoomGift) {
        this.enterRoomGift = enterRoomGift;
    }

    public HourCharmRankInfo getHourCharmRank() {
        return hourCharmRank;
    }

    public boolean isAudioLiveRoom() {
        return type == TYPE_AUDIO;
    }

    public boolean isMultiVideoRoom() {
        return type == TYPE_MULTI_VIDEO;
    }

    public boolean isMultiShowVideoRoom() {
        return type == TYPE_MULTI_SHOW;
    }

    /** Any room that sends video: live, multi-seat, multi-show and the video calls. */
    public boolean isVideoRoom() {
        return type == TYPE_VIDEO_LIVE || type == TYPE_MULTI_VIDEO || type == TYPE_MULTI_SHOW
                || type == TYPE_VIDEO_CALL || type == TYPE_MULTI_CALL || isVideoChatMatchVirtualMaster(type);
    }

    @Override
    public String toString() {
        return "RoomInfo{roomId=" + roomId + ", uid=" + uid + ", title='" + title + "', type=" + type + '}';
    }

    public boolean isBlockGiftMsg() {
        return blockGiftMsg;
    }

    public boolean isUnBlockGiftMsg() {
        return !blockGiftMsg;
    }

    public AnchorMissionInfo getMission() {
        return mission;
    }

    public List<String> getGameRoomBgPics() {
        return gameRoomBgPics;
    }

    public List<String> getGameRoomMusicList() {
        return gameRoomMusicList;
    }
}
