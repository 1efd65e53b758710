/*
 * Carries one gift send from end to end: the sender (uid, nick, avatar, headwear), one receiver or
 * several, the gift by id and optionally as a full GiftInfo, the room, and the combo counters.
 * Besides plain accessors it computes three things: getGiftInfoId repeats giftId, buildTargetNick
 * never returns null, and showGiftEffect asks AudienceConfigManager whether this send's effect is
 * blocked. Being Serializable, it takes its GiftInfo along when serialized.
 */
package com.pelridor.xchat_core.gift;

import com.pelridor.xchat_core.manager.config.AudienceConfigManager;

import java.io.Serializable;
import java.util.List;

/**
 * A gift sent: who sent it to whom, which gift and how many, in which room, and its combo; the
 * answer of a send and the body of a gift message.
 */
public class GiftReceiveInfo implements Serializable {
    /**
     * The sender; nick, avatar and userNo below describe the same user.
     */
    private long uid;
    private String nick;
    private String avatar;
    /** The sender's user number (erbanNo). */
    private long userNo;
    /**
     * The sender's headwear, as a picture address and as a VGG animation address.
     */
    private String headwearUrl;
    private String headwearVggUrl;
    /**
     * The single receiver; with several receivers targetUids lists them all, and nothing here
     * keeps the two in step.
     */
    private long targetUid;
    /** All the receivers when the gift went to several. */
    private List<Long> targetUids;
    /**
     * Shown through buildTargetNick, which turns null into an empty string.
     */
    private String targetNick;
    private String targetAvatar;
    /**
     * giftId and giftInfo are set separately, so giftInfo may be null while giftId is set;
     * getGiftInfoId reads giftId.
     */
    private int giftId;
    /**
     * How many of the gift this send holds; personCount counts receivers for the effect
     * separately.
     */
    private int giftNum;
    private GiftInfo giftInfo;
    /** How many receivers the shown effect counts. */
    private int personCount;
    private String roomId;
    /**
     * roomType and msRoomId travel with roomId; msRoomId is 0 when never set.
     */
    private int roomType;
    /** The linked room that the gift went through. */
    private long msRoomId;
    private String comboId;
    /**
     * The combo counters are long here, wider than the int comboCount of GiftInfo.
     */
    private long comboCount;
    private long comboFrequencyCount;
    /** How many times the gift is shown in a row. */
    private int ignoreComboCount;
    private int cpStreamerGrade;
    private boolean cpHideSwitch;
    private String interactionName;
    private boolean apiRequest;
    private boolean bigGift;
    /** The gold the sender paid. */
    private double useGiftPurseGold;
    /** The sender's count of this gift left in the bag. */
    private int userGiftPurseNum;
    /**
     * Separate from GiftInfo's own displayable flag.
     */
    private boolean displayable;
    /** Whether the gift unlocked a paid picture. */
    private boolean payPicUnLock;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getMsRoomId() {
        return msRoomId;
    }

    public void setMsRoomId(long msRoomId) {
        this.msRoomId = msRoomId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public long getComboCount() {
        return comboCount;
    }

    public void setComboCount(long comboCount) {
        this.comboCount = comboCount;
    }

    public long getComboFrequencyCount() {
        return comboFrequencyCount;
    }

    public void setComboFrequencyCount(long comboFrequencyCount) {
        this.comboFrequencyCount = comboFrequencyCount;
    }

    public int getIgnoreComboCount() {
        return ignoreComboCount;
    }

    public void setIgnoreComboCount(int ignoreComboCount) {
        this.ignoreComboCount = ignoreComboCount;
    }

    public int getCpStreamerGrade() {
        return cpStreamerGrade;
    }

    public void setCpStreamerGrade(int cpStreamerGrade) {
        this.cpStreamerGrade = cpStreamerGrade;
    }

    public boolean isCpHideSwitch() {
        return cpHideSwitch;
    }

    public void setCpHideSwitch(boolean cpHideSwitch) {
        this.cpHideSwitch = cpHideSwitch;
    }

    public String getInteractionName() {
        return interactionName;
    }

    public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

    public boolean isApiRequest() {
        return apiRequest;
    }

    public void setApiRequest(boolean apiRequest) {
        this.apiRequest = apiRequest;
    }

    public boolean isBigGift() {
        return bigGift;
    }

    public void setBigGift(boolean bigGift) {
        this.bigGift = bigGift;
    }

    public double getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public void setUseGiftPurseGold(double useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public boolean isPayPicUnLock() {
        return payPicUnLock;
    }

    public void setPayPicUnLock(boolean payPicUnLock) {
        this.payPicUnLock = payPicUnLock;
    }

    /**
     * Returns giftId, not the id inside giftInfo; the two can differ, since they are set
     * separately.
     */
    public int getGiftInfoId() {
        return giftId;
    }

    /** The receivers' names as the combo text shows them. */
    public String buildTargetNick() {
        // Example: a null targetNick gives an empty string, and a name such as Moon comes back
        // unchanged, so callers always get a non-null string.
        return targetNick == null ? "" : targetNick;
    }

    /** Whether this room shows the gift's effect (AudienceConfigManager: owners and admins always do). */
    public boolean showGiftEffect() {
        // True unless interceptGiftEffect returns true for this send; the whole object is passed,
        // so that decision can use any of its fields.
        return !AudienceConfigManager.interceptGiftEffect(this);
    }
}
