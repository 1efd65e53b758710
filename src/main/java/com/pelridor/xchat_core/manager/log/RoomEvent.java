/*
 * Carries one room event from whoever raises it to the code that reacts, as a plain mutable
 * holder. The kind goes in event and the data goes in whichever optional fields that kind uses.
 * Every other field keeps its Java default (null, 0 or false), except micPosition, which starts at
 * Integer.MIN_VALUE. Every setter is a bare assignment with no check of its argument and no look
 * at event, so nothing in this class ties a payload to a kind; only the sender and the receiver
 * agreeing on the fields does. Lists, Bundles and beans are held by reference, so a sender that
 * changes one after passing it changes what receivers read.
 */
package com.pelridor.xchat_core.manager.log;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo;
import com.pelridor.xchat_core.room.bean.WealthUpgradeBannerInfo;
import com.pelridor.xchat_core.room.bean.EstablishCallInfo;
import com.pelridor.xchat_core.bean.UserExperienceUpdateInfo;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.gift.GiftMenuConfigBean;
import com.pelridor.xchat_core.room.bean.AudioMasterRankSupporterInfo;
import android.os.Bundle;

import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.home.GameRageInfo;
import com.pelridor.xchat_core.home.GameRageRankInfo;
import com.pelridor.xchat_core.home.GameRageWinPrizeInfo;
import com.pelridor.xchat_core.room.bean.IntimacyInfo;
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo;
import com.pelridor.xchat_core.room.bean.MasterRankNoticeInfo;
import com.pelridor.xchat_core.room.bean.RequestOpenMicroInfo;
import com.pelridor.xchat_core.room.bean.RoomGameScoreInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomShortMatchWarnInfo;
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo;
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean;
import com.pelridor.xchat_core.room.bean.im.ImRoomMicBgChangeBean;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo;
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;
import com.pelridor.xchat_core.room.bean.settings.RoomWarnMsgInfo;

import java.util.List;

/**
 * One event of the room that the IM manager (chatRoomEventObservable) and the RTC engine hand to
 * the room screens. event is the kind, a number the callers compare with (2 kicked out of the
 * room, 4 kicked down from the mic, 5 taken up to the mic, 33 enter failed, 129 room left, ...);
 * the other fields carry what that kind needs. The setters return this so that an event is built
 * in one chain: new RoomEvent().setEvent(168).setMasterRankNoticeInfo(notify).
 */
public class RoomEvent {
    /**
     * The initial value of event, so an instance on which setEvent was never called reports this
     * kind and matches none of the others. The kinds are not contiguous, and each constant
     * declared here has its own value, so a switch over them has no clashing cases. A new kind
     * needs a number that is not yet taken, including numbers that appear only in this class's
     * comments, such as 4, 5, 33, 108 and 158.
     */
    public static final int NONE = 0;
    /** Entered the room: roomInfo is the room. */
    public static final int ENTER_ROOM = 1;
    /** The user was put out of the room: reason_no says why (5: its owner closed it), reason_msg tells him. */
    public static final int KICK_OUT_ROOM = 2;
    /** A member went down from the mic: account, micPosition. */
    public static final int DOWN_MIC = 6;
    /** A seat's lock or mute changed: micPosition. */
    public static final int MIC_QUEUE_STATE_CHANGE = 7;
    /** A member went up to the mic: account, micPosition. */
    public static final int UP_MIC = 9;
    /** account became an admin. */
    public static final int ROOM_MANAGER_ADD = 11;
    /** account is no admin any more. */
    public static final int ROOM_MANAGER_REMOVE = 12;
    /** A member came into the room: account, and chatRoomMessage with his member entry (imChatRoomMember). */
    public static final int ROOM_MEMBER_IN = 34;
    /** A member left the room: account, and chatRoomMessage with his member entry (imChatRoomMember). */
    public static final int ROOM_MEMBER_EXIT = 35;
    /** Volume of the speakers: rtcVolumeInfo. */
    public static final int RTC_VOLUME_INFO = 15;
    /** The app came back to the front (ActivityLifecycleTracker). */
    public static final int APP_FOREGROUND = 92;
    /** The app went to the background: none of its screens is started (ActivityLifecycleTracker). */
    public static final int APP_BACKGROUND = 93;
    /** Another room (homeRoom) invites the owner's room to a PK. */
    public static final int PK_INVITE = 117;
    /** The room invited to a PK (homeRoom) refused. */
    public static final int PK_INVITE_REJECT = 118;
    /** The room was left. */
    public static final int ROOM_EXIT = 129;
    /**
     * The kind of the class comment's own example chain, setEvent(168) followed by
     * setMasterRankNoticeInfo, so its data travels in masterRankNoticeInfo.
     */
    public static final int MASTER_RANK_SUPPORT = 168;
    /** The room screen closed while the room goes on (AvRoomDataManager.isMinimize): roomInfo is the room. */
    public static final int ROOM_MINIMIZE = 171;
    /**
     * Like every kind here it is only a number; no field in this class is tied to it, so which
     * fields carry its data is settled by the sender and the receiver.
     */
    public static final int EVENT_LUCKY_GIFT_NOTICE = 173;

    /**
     * Starts at NONE rather than at any real kind, so an event that was built but never given a
     * kind cannot be mistaken for one.
     */
    private int event = NONE;
    private String account;
    private long roomId;
    private long targetUid;
    /**
     * Starts at Integer.MIN_VALUE rather than 0 so that a receiver can tell an event that names no
     * seat from one that names seat 0. For example, a DOWN_MIC built without setMicPosition reads
     * -2147483648 here, and toString prints that number.
     */
    private int micPosition = Integer.MIN_VALUE;
    /** The speakers' volumes, one entry a seat (event 13). */
    private List<RtcVolumeInfo> micPositionList;
    /**
     * Starts at 0, so a sender that never calls setReason_no and one that sets 0 look the same to
     * the receiver; only non-zero codes such as 5 can be told apart.
     */
    private int reason_no;
    private String reason_msg;
    /**
     * A free text for the receiver; it is null until set, so readers should expect null for kinds
     * that carry none.
     */
    private String message;
    /**
     * Starts at 0 like the other int fields, so 0 doubles as "not set".
     */
    private int status;
    private long callId;
    private String clientType;
    private int giftId;
    /**
     * These amounts are longs that start at 0, so a receiver cannot tell a reported zero from an
     * amount that the sender never filled in.
     */
    private long receiveSum;
    private long receiveGold;
    private long gameInDiamond;
    /**
     * The list type is written with its full package name instead of an import; the field holds
     * whatever list the sender passed.
     */
    private List<com.pelridor.xchat_core.room.bean.AudioMultiDiamondInfo> diamondInfos;
    private long feeRoomReceiveSum;
    private String liveRecordId;
    private int publicChatSwitch;
    /**
     * The boolean flags all start at false, so a kind that needs one of them true must set it
     * explicitly; "not sent" reads as false.
     */
    private boolean banSendMsg;
    private boolean lianMicroAgree;
    private boolean switchMicroPosState;
    private boolean removeRemoteMute;
    /**
     * An Android Bundle held by reference, so entries put into it after setRenderBundle are seen
     * by every later reader of this event.
     */
    private Bundle renderBundle;
    private RtcVolumeInfo rtcVolumeInfo;
    private RoomInfo roomInfo;
    private RoomQueueInfo roomQueueInfo;
    private IMChatRoomMember chatRoomMember;
    private MasterRankNoticeInfo masterRankNoticeInfo;
    private IMRoomLevelUpBean imRoomLevelUpBean;
    private ImRoomMicBgChangeBean imRoomMicBgChangeBean;
    private AudioPkInfo audioPkInfo;
    private PkResultInfo pkResultInfo;
    private PkValueInfo pkValueInfo;
    /** The opponent of a PK that starts (event 108). */
    private PkReadyInfo pkStartInfo;
    /** Seconds the boss seat has left before its balance runs out (event 158). */
    private int bossCountDownSeconds;
    private RoomGameScoreInfo roomGameScoreInfo;
    private RequestOpenMicroInfo requestOpenMicroInfo;
    private IntimacyInfo intimacyInfo;
    private LuckyPoundBannerInfo luckyPoundBannerInfo;
    private RoomShortMatchWarnInfo roomShortMatchWarnInfo;
    private RoomWarnMsgInfo roomWarnMsgInfo;
    private VideoCallInfo callInfo;
    private DiamondRainInfo diamondRainInfo;
    private GameRageInfo gameRageInfo;
    private GameRageRankInfo gameRageRankInfo;
    private GameRageWinPrizeInfo gameRageWinPrizeInfo;
    /** Auto link: the time left (ms) before the free chat coupons are made. */
    private long createCouponsRemainTime;
    private GiftMenuConfigBean giftMenuConfigBean;
    private AudioMasterRankSupporterInfo audioMasterRankSupportInfo;
    /**
     * Null until set, like every String field here.
     */
    private String multiShowInviteCode;
    // the payloads of the room's other events
    private ChatRoomMessage chatRoomMessage;
    private HomeRoom homeRoom;
    private RoomMicroApplyInfo roomMicroApplyInfo;
    private RoomMSModeNoticeInfo linkMSRoomInfo;
    private WealthUpgradeBannerInfo wealthUpgradeBannerInfo;
    private EstablishCallInfo establishCallInfo;
    private String barrageMsg;
    private UserExperienceUpdateInfo userExperienceUpdateInfo;
    /**
     * Typed as Object, so the receiver must cast it to whatever the sender put in. A wrong cast
     * fails only at the receiver, with a ClassCastException, because the setter accepts anything.
     */
    private Object partyRoomGiftTaskData;
    private NotifyInfo notifyInfo;

    public int getEvent() {
        return event;
    }

    /**
     * Takes any int, including numbers that match no constant here. A second call replaces the
     * first, so the last kind set before dispatch wins.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    public String getAccount() {
        return account;
    }

    /**
     * The account is stored as given; it is null until set, so receivers of kinds that do not fill
     * it get null.
     */
    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public long getRoomId() {
        return roomId;
    }

    public RoomEvent setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public RoomEvent setTargetUid(long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    public int getMicPosition() {
        return micPosition;
    }

    /**
     * Passing Integer.MIN_VALUE puts the field back into its "no seat" state, because that is the
     * initial value.
     */
    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    /**
     * Returns the held list itself, so a change made through it shows up in every later read of
     * this event.
     */
    public List<RtcVolumeInfo> getMicPositionList() {
        return micPositionList;
    }

    /**
     * Stores the caller's list, not a copy. A sender that keeps filling the same list for the next
     * update also changes this event.
     */
    public RoomEvent setMicPositionList(List<RtcVolumeInfo> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    public int getReason_no() {
        return reason_no;
    }

    public RoomEvent setReason_no(int reason_no) {
        this.reason_no = reason_no;
        return this;
    }

    public String getReason_msg() {
        return reason_msg;
    }

    public RoomEvent setReason_msg(String reason_msg) {
        this.reason_msg = reason_msg;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The plain message text for the receiver; it sits alongside reason_msg, and the kind decides
     * which of the two is filled.
     */
    public RoomEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; what each status value means is fixed by the kind in event, not by this
     * class.
     */
    public RoomEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getCallId() {
        return callId;
    }

    /**
     * Starts at 0L, so an event that never got a call id reads 0.
     */
    public RoomEvent setCallId(long callId) {
        this.callId = callId;
        return this;
    }

    public String getClientType() {
        return clientType;
    }

    public RoomEvent setClientType(String clientType) {
        this.clientType = clientType;
        return this;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * Any int is accepted; 0 stays the value for a gift that was never set.
     */
    public RoomEvent setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    public long getReceiveSum() {
        return receiveSum;
    }

    public RoomEvent setReceiveSum(long receiveSum) {
        this.receiveSum = receiveSum;
        return this;
    }

    public long getGameInDiamond() {
        return gameInDiamond;
    }

    public RoomEvent setGameInDiamond(long gameInDiamond) {
        this.gameInDiamond = gameInDiamond;
        return this;
    }

    /**
     * Like getMicPositionList, returns the stored list itself rather than a copy.
     */
    public List<com.pelridor.xchat_core.room.bean.AudioMultiDiamondInfo> getDiamondInfos() {
        return diamondInfos;
    }

    /**
     * Keeps the reference that was passed; null is accepted and is returned as is.
     */
    public RoomEvent setDiamondInfos(List<com.pelridor.xchat_core.room.bean.AudioMultiDiamondInfo> diamondInfos) {
        this.diamondInfos = diamondInfos;
        return this;
    }

    public long getReceiveGold() {
        return receiveGold;
    }

    public RoomEvent setReceiveGold(long receiveGold) {
        this.receiveGold = receiveGold;
        return this;
    }

    public long getFeeRoomReceiveSum() {
        return feeRoomReceiveSum;
    }

    /**
     * Another long amount that starts at 0; it is kept separate from receiveSum, so setting one
     * leaves the other untouched.
     */
    public RoomEvent setFeeRoomReceiveSum(long feeRoomReceiveSum) {
        this.feeRoomReceiveSum = feeRoomReceiveSum;
        return this;
    }

    public String getLiveRecordId() {
        return liveRecordId;
    }

    public RoomEvent setLiveRecordId(String liveRecordId) {
        this.liveRecordId = liveRecordId;
        return this;
    }

    /**
     * An int switch rather than a boolean, so it can take more than two values; it reads 0 until
     * set.
     */
    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public RoomEvent setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
        return this;
    }

    public boolean isBanSendMsg() {
        return banSendMsg;
    }

    /**
     * Stores the flag as given; false is both the default and an explicit "not banned".
     */
    public RoomEvent setBanSendMsg(boolean banSendMsg) {
        this.banSendMsg = banSendMsg;
        return this;
    }

    public boolean isLianMicroAgree() {
        return lianMicroAgree;
    }

    public RoomEvent setLianMicroAgree(boolean lianMicroAgree) {
        this.lianMicroAgree = lianMicroAgree;
        return this;
    }

    /**
     * Uses the get prefix where the other boolean getters use is, so callers must call
     * getSwitchMicroPosState by exactly this name.
     */
    public boolean getSwitchMicroPosState() {
        return switchMicroPosState;
    }

    public RoomEvent setSwitchMicroPosState(boolean switchMicroPosState) {
        this.switchMicroPosState = switchMicroPosState;
        return this;
    }

    public boolean isRemoveRemoteMute() {
        return removeRemoteMute;
    }

    /**
     * Only records the flag; acting on it is left to the receiver.
     */
    public RoomEvent setRemoveRemoteMute(boolean removeRemoteMute) {
        this.removeRemoteMute = removeRemoteMute;
        return this;
    }

    /**
     * Returns the same Bundle the sender passed, not a copy.
     */
    public Bundle getRenderBundle() {
        return renderBundle;
    }

    public RoomEvent setRenderBundle(Bundle renderBundle) {
        this.renderBundle = renderBundle;
        return this;
    }

    public RtcVolumeInfo getRtcVolumeInfo() {
        return rtcVolumeInfo;
    }

    public RoomEvent setRtcVolumeInfo(RtcVolumeInfo rtcVolumeInfo) {
        this.rtcVolumeInfo = rtcVolumeInfo;
        return this;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Holds the room bean by reference, so later changes to that RoomInfo are visible through this
     * event.
     */
    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public RoomQueueInfo getRoomQueueInfo() {
        return roomQueueInfo;
    }

    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public IMChatRoomMember getChatRoomMember() {
        return chatRoomMember;
    }

    /**
     * Separate from the member entry that may travel inside chatRoomMessage; setting one does not
     * fill the other.
     */
    public RoomEvent setChatRoomMember(IMChatRoomMember chatRoomMember) {
        this.chatRoomMember = chatRoomMember;
        return this;
    }

    public MasterRankNoticeInfo getMasterRankNoticeInfo() {
        return masterRankNoticeInfo;
    }

    public RoomEvent setMasterRankNoticeInfo(MasterRankNoticeInfo masterRankNoticeInfo) {
        this.masterRankNoticeInfo = masterRankNoticeInfo;
        return this;
    }

    public IMRoomLevelUpBean getImRoomLevelUpBean() {
        return imRoomLevelUpBean;
    }

    public RoomEvent setImRoomLevelUpBean(IMRoomLevelUpBean imRoomLevelUpBean) {
        this.imRoomLevelUpBean = imRoomLevelUpBean;
        return this;
    }

    public ImRoomMicBgChangeBean getImRoomMicBgChangeBean() {
        return imRoomMicBgChangeBean;
    }

    public RoomEvent setImRoomMicBgChangeBean(ImRoomMicBgChangeBean imRoomMicBgChangeBean) {
        this.imRoomMicBgChangeBean = imRoomMicBgChangeBean;
        return this;
    }

    public AudioPkInfo getAudioPkInfo() {
        return audioPkInfo;
    }

    public RoomEvent setAudioPkInfo(AudioPkInfo audioPkInfo) {
        this.audioPkInfo = audioPkInfo;
        return this;
    }

    public PkResultInfo getPkResultInfo() {
        return pkResultInfo;
    }

    public RoomEvent setPkResultInfo(PkResultInfo pkResultInfo) {
        this.pkResultInfo = pkResultInfo;
        return this;
    }

    public int getBossCountDownSeconds() {
        return bossCountDownSeconds;
    }

    /**
     * Any int is stored, with no check; negative values pass through unchanged.
     */
    public RoomEvent setBossCountDownSeconds(int bossCountDownSeconds) {
        this.bossCountDownSeconds = bossCountDownSeconds;
        return this;
    }

    public PkReadyInfo getPkStartInfo() {
        return pkStartInfo;
    }

    /**
     * Takes a PkReadyInfo even though the field and the accessors say start, so the type, not the
     * name, fixes what callers pass.
     */
    public RoomEvent setPkStartInfo(PkReadyInfo pkStartInfo) {
        this.pkStartInfo = pkStartInfo;
        return this;
    }

    public PkValueInfo getPkValueInfo() {
        return pkValueInfo;
    }

    /**
     * Stored by reference like the other PK beans; the three PK fields are independent, and each
     * kind fills only the one it needs.
     */
    public RoomEvent setPkValueInfo(PkValueInfo pkValueInfo) {
        this.pkValueInfo = pkValueInfo;
        return this;
    }

    public RoomGameScoreInfo getRoomGameScoreInfo() {
        return roomGameScoreInfo;
    }

    public RoomEvent setRoomGameScoreInfo(RoomGameScoreInfo roomGameScoreInfo) {
        this.roomGameScoreInfo = roomGameScoreInfo;
        return this;
    }

    public RequestOpenMicroInfo getRequestOpenMicroInfo() {
        return requestOpenMicroInfo;
    }

    public RoomEvent setRequestOpenMicroInfo(RequestOpenMicroInfo requestOpenMicroInfo) {
        this.requestOpenMicroInfo = requestOpenMicroInfo;
        return this;
    }

    public IntimacyInfo getIntimacyInfo() {
        return intimacyInfo;
    }

    public RoomEvent setIntimacyInfo(IntimacyInfo intimacyInfo) {
        this.intimacyInfo = intimacyInfo;
        return this;
    }

    public LuckyPoundBannerInfo getLuckyPoundBannerInfo() {
        return luckyPoundBannerInfo;
    }

    public RoomEvent setLuckyPoundBannerInfo(LuckyPoundBannerInfo luckyPoundBannerInfo) {
        this.luckyPoundBannerInfo = luckyPoundBannerInfo;
        return this;
    }

    public RoomShortMatchWarnInfo getRoomShortMatchWarnInfo() {
        return roomShortMatchWarnInfo;
    }

    public RoomEvent setRoomShortMatchWarnInfo(RoomShortMatchWarnInfo roomShortMatchWarnInfo) {
        this.roomShortMatchWarnInfo = roomShortMatchWarnInfo;
        return this;
    }

    public RoomWarnMsgInfo getRoomWarnMsgInfo() {
        return roomWarnMsgInfo;
    }

    public RoomEvent setRoomWarnMsgInfo(RoomWarnMsgInfo roomWarnMsgInfo) {
        this.roomWarnMsgInfo = roomWarnMsgInfo;
        return this;
    }

    public VideoCallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * The accessors are named callInfo while the type is VideoCallInfo; establishCallInfo further
     * down is a separate field of another type.
     */
    public RoomEvent setCallInfo(VideoCallInfo callInfo) {
        this.callInfo = callInfo;
        return this;
    }

    public DiamondRainInfo getDiamondRainInfo() {
        return diamondRainInfo;
    }

    /**
     * Stored by reference; null is accepted and returned unchanged.
     */
    public RoomEvent setDiamondRainInfo(DiamondRainInfo diamondRainInfo) {
        this.diamondRainInfo = diamondRainInfo;
        return this;
    }

    public GameRageInfo getGameRageInfo() {
        return gameRageInfo;
    }

    public RoomEvent setGameRageInfo(GameRageInfo gameRageInfo) {
        this.gameRageInfo = gameRageInfo;
        return this;
    }

    public GameRageRankInfo getGameRageRankInfo() {
        return gameRageRankInfo;
    }

    public RoomEvent setGameRageRankInfo(GameRageRankInfo gameRageRankInfo) {
        this.gameRageRankInfo = gameRageRankInfo;
        return this;
    }

    public GameRageWinPrizeInfo getGameRageWinPrizeInfo() {
        return gameRageWinPrizeInfo;
    }

    /**
     * The three game fields are independent; setting the prize leaves the info and the rank as
     * they were.
     */
    public RoomEvent setGameRageWinPrizeInfo(GameRageWinPrizeInfo gameRageWinPrizeInfo) {
        this.gameRageWinPrizeInfo = gameRageWinPrizeInfo;
        return this;
    }

    /**
     * Prints only the kind, the account and the seat, so a logged event shows none of its payload
     * beans. For example, setEvent(9).setAccount("a").setMicPosition(2) prints RoomEvent{event=9,
     * account='a', micPosition=2}.
     */
    @Override
    public String toString() {
        // String concatenation turns a null account into the text null inside the quotes, and an
        // unset seat into -2147483648, so neither case throws.
        return "RoomEvent{event=" + event + ", account='" + account + "', micPosition=" + micPosition + '}';
    }

    public long getCreateCouponsRemainTime() {
        return createCouponsRemainTime;
    }

    /**
     * The value is in milliseconds and is stored unchecked; 0 is also what an event reads when
     * this setter was never called.
     */
    public RoomEvent setCreateCouponsRemainTime(long createCouponsRemainTime) {
        this.createCouponsRemainTime = createCouponsRemainTime;
        return this;
    }

    public GiftMenuConfigBean getGiftMenuConfigBean() {
        return giftMenuConfigBean;
    }

    public RoomEvent setGiftMenuConfigBean(GiftMenuConfigBean giftMenuConfigBean) {
        this.giftMenuConfigBean = giftMenuConfigBean;
        return this;
    }

    public AudioMasterRankSupporterInfo getAudioMasterRankSupportInfo() {
        return audioMasterRankSupportInfo;
    }

    /**
     * The parameter name differs from the field's, but the call still just assigns the field and
     * returns this.
     */
    public RoomEvent setAudioMasterRankSupportInfo(AudioMasterRankSupporterInfo info) {
        this.audioMasterRankSupportInfo = info;
        return this;
    }

    public String getMultiShowInviteCode() {
        return multiShowInviteCode;
    }

    /**
     * Null until set, like the other String fields.
     */
    public RoomEvent setMultiShowInviteCode(String multiShowInviteCode) {
        this.multiShowInviteCode = multiShowInviteCode;
        return this;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    /**
     * For ROOM_MEMBER_IN and ROOM_MEMBER_EXIT the member entry travels inside this message, not in
     * chatRoomMember, so receivers must read it from here.
     */
    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }

    public HomeRoom getHomeRoom() {
        return homeRoom;
    }

    /**
     * For PK_INVITE and PK_INVITE_REJECT this is the other room; it stays null for kinds that do
     * not set it.
     */
    public RoomEvent setHomeRoom(HomeRoom homeRoom) {
        this.homeRoom = homeRoom;
        return this;
    }

    public RoomMicroApplyInfo getRoomMicroApplyInfo() {
        return roomMicroApplyInfo;
    }

    public RoomEvent setRoomMicroApplyInfo(RoomMicroApplyInfo roomMicroApplyInfo) {
        this.roomMicroApplyInfo = roomMicroApplyInfo;
        return this;
    }

    public RoomMSModeNoticeInfo getLinkMSRoomInfo() {
        return linkMSRoomInfo;
    }

    /**
     * The field and the accessors are named linkMSRoomInfo while the type is RoomMSModeNoticeInfo.
     */
    public RoomEvent setLinkMSRoomInfo(RoomMSModeNoticeInfo linkMSRoomInfo) {
        this.linkMSRoomInfo = linkMSRoomInfo;
        return this;
    }

    public WealthUpgradeBannerInfo getWealthUpgradeBannerInfo() {
        return wealthUpgradeBannerInfo;
    }

    public RoomEvent setWealthUpgradeBannerInfo(WealthUpgradeBannerInfo wealthUpgradeBannerInfo) {
        this.wealthUpgradeBannerInfo = wealthUpgradeBannerInfo;
        return this;
    }

    public EstablishCallInfo getEstablishCallInfo() {
        return establishCallInfo;
    }

    public RoomEvent setEstablishCallInfo(EstablishCallInfo establishCallInfo) {
        this.establishCallInfo = establishCallInfo;
        return this;
    }

    public String getBarrageMsg() {
        return barrageMsg;
    }

    /**
     * A String like message; the two are separate fields, and a kind fills only the one it uses.
     */
    public RoomEvent setBarrageMsg(String barrageMsg) {
        this.barrageMsg = barrageMsg;
        return this;
    }

    public UserExperienceUpdateInfo getUserExperienceUpdateInfo() {
        return userExperienceUpdateInfo;
    }

    public RoomEvent setUserExperienceUpdateInfo(UserExperienceUpdateInfo userExperienceUpdateInfo) {
        this.userExperienceUpdateInfo = userExperienceUpdateInfo;
        return this;
    }

    public Object getPartyRoomGiftTaskData() {
        return partyRoomGiftTaskData;
    }

    /**
     * Accepts any object, null included, with no check of its type; see the field for what this
     * leaves to the receiver.
     */
    public RoomEvent setPartyRoomGiftTaskData(Object partyRoomGiftTaskData) {
        this.partyRoomGiftTaskData = partyRoomGiftTaskData;
        return this;
    }

    public NotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    /**
     * The last setter; like the others it returns the same instance, so it can close a chain.
     */
    public RoomEvent setNotifyInfo(NotifyInfo notifyInfo) {
        this.notifyInfo = notifyInfo;
        return this;
    }
}
