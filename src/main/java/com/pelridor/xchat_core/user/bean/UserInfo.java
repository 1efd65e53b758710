/*
 * Holds one user's profile as a mutable bean that JSON mapping fills, and that can pass between
 * Android components as a Parcelable or a Serializable. Most members are plain getters and
 * setters. The rest turn stored codes into yes/no answers: role checks that scan userRoles,
 * gender, channel and live-flag comparisons, and a check of whether uid equals the signed-in uid
 * from the auth core. writeToParcel and the Parcel constructor share one fixed field order. Only a
 * subset of fields crosses a Parcel; the rest come back at their Java defaults or field
 * initializers.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;
import unnamed.CollectionUtils;

/**
 * Two serialization paths exist side by side. Java serialization covers every non-static,
 * non-transient field. The Parcelable path covers only the fields listed in writeToParcel. So the
 * same bean can arrive with different content depending on which path carried it.
 */
public class UserInfo implements Serializable, Parcelable {

    /**
     * GENDER_MALE and USER_GENDER_MALE both hold 1, and the two female constants both hold 2. The
     * static isMale tests against the first pair, while isMan and isGril test the gender field
     * against the second pair. If one pair changed without the other, the two kinds of check would
     * disagree.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final int USER_GENDER_MALE = 1;
    public static final int USER_GENDER_FEMALE = 2;
    //提现 初始 //失败 //成功
    public static final int WITH_DRAW_STATUS_WAIT_IDENTIFY = 0;
    /**
     * Together with WITH_DRAW_STATUS_WAIT_IDENTIFY these give three distinct codes, 0, 1 and 2,
     * matching the three states named in the comment above.
     */
    public static final int WITH_DRAW_STATUS_NOT_PASS = 1;
    public static final int WITH_DRAW_STATUS_PASS = 2;
    public static final int USER_STATE_OFF_LINE = 0;//0离线,1在线,2直播,3忙碌,4离开
    /**
     * Five distinct codes from 0 to 4, in the order given by the comment on USER_STATE_OFF_LINE.
     */
    public static final int USER_STATE_ON_LINE = 1;
    public static final int USER_STATE_LIVING = 2;
    public static final int USER_STATE_BUSY = 3;
    public static final int USER_STATE_LEAVE = 4;
    /**
     * Avatar review codes run from 0 to 2. The userAvatarState field starts at -1, which is none
     * of them, so until a value is set the state reads as unknown rather than waiting. That
     * initializer also runs for beans rebuilt from a Parcel, because userAvatarState is not
     * parceled.
     */
    public static final int USER_AVATAR_STATE_WAIT_DEAL = 0;
    public static final int USER_AVATAR_STATE_PASS = 1;
    public static final int USER_AVATAR_STATE_NOT_PASS = 2;
    /**
     * These are boxed Integer constants, not int. Comparisons with other Integer objects should
     * unbox the values or use equals rather than rely on reference equality.
     */
    public static final Integer TYPE_REMOVE_BLACK = 0;
    public static final Integer TYPE_ADD_BLACK = 1;
    public static final Integer TYPE_REPORT_USER = 2;
    /**
     * The role checks further down compare userRoles entries against the literals 0, 1, 2 and 3,
     * which equal these byte values. They do not reference the constants, so the two must be kept
     * in step by hand.
     */
    public static final byte IDENTITY_USER = 0;
    public static final byte IDENTITY_ANCHOR = 1;
    public static final byte IDENTITY_MANAGER = 2;
    public static final byte IDENTITY_OUTER_TUBE = 3;
    public static final byte IDENTITY_AGENT = 4;
    /**
     * The account id, written first into a Parcel, and the value isSelf compares with the current
     * uid. Its default of 0 applies to beans built with the no-arg constructor before it is set.
     */
    private long uid;
    private long erbanNo;
    private long inRoomUid;
    private int checkInviteCode;
    private String nick;
    private String avatar;
    /**
     * 0未设置,1男,2女
     */
    private int gender;
    /**
     * birth and birthStr are stored and parceled independently. Setting one does not update the
     * other, so callers that change a birthday must set both.
     */
    private long birth;
    private String birthStr;
    private String signture;
    private String userVoice;
    private int voiceDura;
    /**
     * Follower and fan counts are longs and are parceled. The gift and friend counters further
     * down are ints and are not.
     */
    private long followNum;
    private long fansNum;
    private long fortune;
    //是否显示默认用户
    private int defUser;
    private String region;
    private String userDesc;
    //徽章信息集合相当于wearMapList
    private List<MedalWearInfo> wearMaps;
    //用户私密相册信息
    private List<UserPhoto> privatePhoto;
    private int experLevel;
    private String experLevelPic;
    private int prettyLv;
    private int charmLevel;
    private String charmLevelPic;
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;
    private String phone;
    private String carUrl;
    //是否限制用户观看, "1" 表示限制
    private String limitUserWatch;
    private String carName;
    private String headwearUrl;
    private String headwearVggUrl;
    private String headwearName;
    private long createTime;//注册时间
    private long tol;
    private int findNewUsers;
    private String newUserPic;
    private int withdrawStatus;
    /**
     * 是否忽略官方提现提示
     */
    private boolean ignoreWithdraw;

    /**
     * This diamond total and redbeanNum are not written to a Parcel, so a bean rebuilt from one
     * reads 0.0 here.
     */
    private double totalDiamondNum;
    private String trackPath;
    private float redbeanNum;
    private String province;
    private String city;
    private int height;
    private int auditStatus;
    private String lastUserAvatar;
    /**
     * userState holds one of the USER_STATE_ codes, 0 to 4. It is not parceled and so resets to 0,
     * the offline code, after crossing a Parcel.
     */
    private int userState;
    private int anchorStatus;//主播认证状态 0未认证(可显示) 1待审核 2 审核通过
    private int age;
    /**
     * May be null or empty. Every role check treats both cases as "role absent" and skips null
     * elements. The field is not parceled, so after unparceling every role check returns false.
     */
    private List<Integer> userRoles;
    private boolean isNewRegister;
    /**
     * Returned by both getCountryInfo and getUserCountryInfo; the two give the same reference.
     */
    private CountryInfo countryInfo;
    private int inRoomType;
    private LanguageInfo language;
    /**
     * 用户的隐藏功能vip剩余天数
     */
    private int chargeCountryDay;
    private List<String> wear;
    /**
     * 正在聊天的内容
     */
    private InRoomInfo inRoomInfo;
    private boolean freeCall;//是否需要免费通话
    private boolean roomOpenFlag;
    /**
     * vip信息
     */
    private VipInfo vip;

    /**
     * Gson reads and writes this field under the JSON key liveRoomId, so renaming the Java field
     * does not change the key, but editing the annotation does.
     */
    @SerializedName("liveRoomId")
    private String roomId;

    //是否直播  0 不直播 1不用审核直播 2 需审核直播
    private int liveEnable;
    private int livingRoomType;
    private int callPrice;//语音通话价格
    //是否需要档位检测 false 需要 true 不需要
    private boolean liveCheck;

    /**
     * isVoiceLiveEnable returns true only for 1; any other stored number reads as not enabled.
     */
    private int voiceEnable;//是否开启语音直播 0.未开启 1.开启
    private boolean voiceCheck;//是否检测语音 true 需要 false 不需要
    private boolean haveChatRoom;//是否有聊天室

    //头像审核状态
    private int userAvatarState = -1;
    //是否显示赠送礼物
    private boolean showSendGift;
    /**
     * 非CP，我的CP和他的CP，三种情况
     */
    private List<String> cpList;

    //年代秀CP信息
    private long cpUid;
    private String cpVgg;
    private String cpHeadwearUrl;
    private String cpAvatar;
    private String cpNick;
    private String inviteCode;
    //是否发送守护信息
    private boolean sendAnchorGift;
    private boolean isFans;
    private boolean isPayPassword;
    //CP信息封装类
    private UserCpInfoMain userCpInfoVO;
    private boolean firstCouponsCall;//是否使用首充抵扣券
    private String inRoomTitle;

    //声网视频通话 key
    private String agoraKey;

    private boolean joinFamily;

    //大神榜礼物数量
    private int sendGiftCount;

    //大神榜礼物总数
    private int sendGiftTotal;

    //是否有靓号
    private boolean hasPrettyErbanNo;

    //是否需要关注之后再进直播间
    private boolean ignoreCheckOpenLive;

    //外宣官方等级0是最高等级
    private int officialLv;

    //绑定信息
    private String utmMedium;
    private String utmSource;

    //用户钻石
    private int callDiamond;
    //好友数量
    private int bestFriendNum;
    //视频通话渠道
    private int VideoCallSource;
    //开聊消息自动语音速配
    private boolean autoMessageCheck;
    //视频聊天类型
    private int videoChannel;//通道 0:声网 1:云信NERTC 其他非法

    //是否完全被拉黑(被拉黑但在本地缓存记着)
    private boolean blockedAccount;
    private long gid;
    //是否有活动奖励
    private boolean hasAofActOtherReward;
    //是否自定义头饰
    private boolean customHeadwear;
    //组队房间的Id
    private long voiceRoomId;
    private String gameSeasonDivisionTitleImage;
    private String frameUrl;
    private String backgroundPicUrl;
    private String frameFontColor;
    private String shapeUrl;
    private String leftAvatarUrl;
    private String rightAvatarUrl;
    //用户的vipID
    private int vipId;
    /**
     * Parceled last. hasFreeCallCount reads it as available only when strictly above zero.
     */
    private int freeCallCount;//免费拨打次数

    /**
     * Plain accessor pair for the free-call counter; hasFreeCallCount is the derived check built
     * on the same field.
     */
    public int getFreeCallCount() {
        return freeCallCount;
    }

    public void setFreeCallCount(int freeCallCount) {
        this.freeCallCount = freeCallCount;
    }

    public String getGameSeasonDivisionTitleImage() {
        return gameSeasonDivisionTitleImage;
    }

    public void setGameSeasonDivisionTitleImage(String gameSeasonDivisionTitleImage) {
        this.gameSeasonDivisionTitleImage = gameSeasonDivisionTitleImage;
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel writes them. Any change
     * in order or type in one method shifts the later reads in the other. Fields not read here
     * keep their defaults. For example, userRoles and vip stay null, videoChannel stays 0 so
     * isAgoraChannel returns true, and userAvatarState stays -1 from its initializer.
     */
    public UserInfo(Parcel in) {
        uid = in.readLong();
        erbanNo = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        birth = in.readLong();
        birthStr = in.readString();
        signture = in.readString();
        userVoice = in.readString();
        voiceDura = in.readInt();
        followNum = in.readLong();
        fansNum = in.readLong();
        fortune = in.readLong();
        defUser = in.readInt();
        region = in.readString();
        userDesc = in.readString();
        // Each list is created before readList fills it, so wearMaps and privatePhoto are non-null
        // after unparceling, possibly empty. Each call passes the element class's loader so the
        // element objects can be rebuilt.
        wearMaps = new ArrayList();
        in.readList(wearMaps, MedalWearInfo.class.getClassLoader());
        privatePhoto = new ArrayList();
        in.readList(privatePhoto, UserPhoto.class.getClassLoader());
        experLevel = in.readInt();
        experLevelPic = in.readString();
        charmLevel = in.readInt();
        charmLevelPic = in.readString();
        videoRoomExperLevel = in.readInt();
        videoRoomExperLevelPic = in.readString();
        phone = in.readString();
        carUrl = in.readString();
        carName = in.readString();
        headwearUrl = in.readString();
        headwearVggUrl = in.readString();
        headwearName = in.readString();
        createTime = in.readLong();
        tol = in.readLong();
        findNewUsers = in.readInt();
        newUserPic = in.readString();
        province = in.readString();
        city = in.readString();
        height = in.readInt();
        auditStatus = in.readInt();
        anchorStatus = in.readInt();
        age = in.readInt();
        // Booleans travel as single bytes. Any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        isNewRegister = in.readByte() != 0;
        prettyLv = in.readInt();
        inviteCode = in.readString();
        gid = in.readLong();
        customHeadwear = in.readByte() != 0;
        hasAofActOtherReward = in.readByte() != 0;
        gameSeasonDivisionTitleImage = in.readString();
        frameUrl = in.readString();
        backgroundPicUrl = in.readString();
        frameFontColor = in.readString();
        shapeUrl = in.readString();
        leftAvatarUrl = in.readString();
        rightAvatarUrl = in.readString();
        blockedAccount = in.readByte() != 0;
        voiceRoomId = in.readLong();
        vipId = in.readInt();
        freeCallCount = in.readInt();
    }

    /**
     * The no-arg constructor is what reflective JSON mappers such as Gson use, and what code
     * assembling a bean field by field uses. All fields start at Java defaults except
     * userAvatarState, which starts at -1.
     */
    public UserInfo() {

    }

    /**
     * Static, so it works on a bare gender code without a bean. Only 1 returns true; 0 (unset) and
     * 2 both return false.
     */
    public static boolean isMale(int gender) {
        return gender == GENDER_MALE;
    }

    /**
     * 检查播放状态
     */
    public boolean checkBroadcast() {
        // True only when anchorStatus is 2 or 4. For example, 2 gives true while 0 and 1 give
        // false. Any other value, including 3, gives false.
        return ((getAnchorStatus() == 4 || getAnchorStatus() == 2));
    }

    public int getChargeCountryDay() {
        return chargeCountryDay;
    }

    public void setChargeCountryDay(int chargeCountryDay) {
        this.chargeCountryDay = chargeCountryDay;
    }

    public int getCheckInviteCode() {
        return checkInviteCode;
    }

    public void setCheckInviteCode(int checkInviteCode) {
        this.checkInviteCode = checkInviteCode;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public boolean isIgnoreWithdraw() {
        return ignoreWithdraw;
    }

    public void setIgnoreWithdraw(boolean ignoreWithdraw) {
        this.ignoreWithdraw = ignoreWithdraw;
    }

    public int getInRoomType() {
        return inRoomType;
    }

    public void setInRoomType(int inRoomType) {
        this.inRoomType = inRoomType;
    }

    /**
     * Not parceled, so a bean read from a Parcel reports false here whatever the sender held.
     */
    public boolean isRoomOpenFlag() {
        return roomOpenFlag;
    }

    /**
     * The parameter name differs from the field, but the value is stored into roomOpenFlag and is
     * read back by isRoomOpenFlag.
     */
    public void setRoomOpenFlag(boolean fansGroupFlag) {
        this.roomOpenFlag = fansGroupFlag;
    }

    public void setInRoomTitle(String inRoomTitle) {
        this.inRoomTitle = inRoomTitle;
    }

    public String getInRoomTitle() {
        return inRoomTitle;
    }

    /**
     * A null or empty string returns false. Otherwise only the exact string "1" returns true, so
     * values such as "0", " 1" or "true" all give false.
     */
    public boolean isLimitUserWatch() {
        if (TextUtils.isEmpty(limitUserWatch))
            return false;
        else
            return limitUserWatch.equals("1");
    }

    public void setLimitUserWatch(String limitUserWatch) {
        this.limitUserWatch = limitUserWatch;
    }

    public int getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(int videoChannel) {
        this.videoChannel = videoChannel;
    }

    /**
     * Compares the channel code directly with 0. Every other value, including the codes the field
     * comment calls invalid, returns false.
     */
    public boolean isAgoraChannel() {
        return videoChannel == 0;
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public String getNewUserPic() {
        return newUserPic;
    }

    public void setNewUserPic(String newUserPic) {
        this.newUserPic = newUserPic;
    }

    public boolean isVoiceCheck() {
        return voiceCheck;
    }

    public void setVoiceCheck(boolean voiceCheck) {
        this.voiceCheck = voiceCheck;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    /**
     * 实体维护副本
     */
    public String getUserNick() {
        return nick;
    }

    public LanguageInfo getLanguage() {
        return language;
    }

    public void setLanguage(LanguageInfo language) {
        this.language = language;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public double getTotalDiamondNum() {
        return totalDiamondNum;
    }

    public void setTotalDiamondNum(double totalDiamondNum) {
        this.totalDiamondNum = totalDiamondNum;
    }

    /**
     * The getter keeps the field's is-prefixed name, while the setter drops the prefix, so
     * property-style tools may pair them under different names.
     */
    public boolean isNewRegister() {
        return isNewRegister;
    }

    public void setNewRegister(boolean newRegister) {
        isNewRegister = newRegister;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * gender 0, meaning unset, makes both isMan and isGril return false. Only 1 and 2 produce a
     * true answer from one of them.
     */
    public boolean isMan() {
        return getGender() == USER_GENDER_MALE;
    }

    public boolean isGril() {
        return getGender() == USER_GENDER_FEMALE;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public long getFortune() {
        return fortune;
    }

    public void setFortune(long fortune) {
        this.fortune = fortune;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean and in anything it is later parceled into.
     */
    public List<MedalWearInfo> getWearMaps() {
        return wearMaps;
    }

    public void setWearMaps(List<MedalWearInfo> wearMaps) {
        this.wearMaps = wearMaps;
    }

    /**
     * Same reference behavior as getWearMaps. The setter also keeps the caller's list without
     * copying it.
     */
    public List<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    public void setPrivatePhoto(List<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getPrettyLv() {
        return prettyLv;
    }

    public void setPrettyLv(int prettyLv) {
        this.prettyLv = prettyLv;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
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

    public String getHeadwearName() {
        return headwearName;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTol() {
        return tol;
    }

    public void setTol(long tol) {
        this.tol = tol;
    }

    public int getFindNewUsers() {
        return findNewUsers;
    }

    public void setFindNewUsers(int findNewUsers) {
        this.findNewUsers = findNewUsers;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public String getLastUserAvatar() {
        return lastUserAvatar;
    }

    public void setLastUserAvatar(String lastUserAvatar) {
        this.lastUserAvatar = lastUserAvatar;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns the stored list reference, which may be null. Callers that iterate it directly must
     * handle null themselves, as the role checks below do.
     */
    public List<Integer> getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(List<Integer> userRoles) {
        this.userRoles = userRoles;
    }

    public float getRedbeanNum() {
        return redbeanNum;
    }

    public void setRedbeanNum(float redbeanNum) {
        this.redbeanNum = redbeanNum;
    }

    public int getLiveEnable() {
        return liveEnable;
    }

    public void setLiveEnable(int liveEnable) {
        this.liveEnable = liveEnable;
    }

    //是否有直播间标识
    public boolean isLiveEnable() {
        // Only liveEnable equal to 1 counts. For example, 0 and 2 both return false.
        return liveEnable == 1;
    }

    public int getLivingRoomType() {
        return livingRoomType;
    }

    public void setLivingRoomType(int livingRoomType) {
        this.livingRoomType = livingRoomType;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public void setCallPrice(int callPrice) {
        this.callPrice = callPrice;
    }

    public boolean isLiveCheck() {
        return liveCheck;
    }

    public void setLiveCheck(boolean liveCheck) {
        this.liveCheck = liveCheck;
    }

    public int getVoiceEnable() {
        return voiceEnable;
    }

    public void setVoiceEnable(int voiceEnable) {
        this.voiceEnable = voiceEnable;
    }

    /**
     * Only voiceEnable equal to 1 counts; 0 and any other number return false.
     */
    public boolean isVoiceLiveEnable() {
        return voiceEnable == 1;
    }

    public boolean isSelf() {
        ArrayMap cache = ServiceLocator.instanceCache;
        // Asks the auth core registered with ServiceLocator for the current uid on every call, so
        // the answer follows account switches rather than being cached. A bean whose uid was never
        // set holds 0 and matches only when the current uid is also 0.
        return uid == ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * 判断// 0普通用户  1主播   2公会长 3外宣  4代理
     * 是否为主播
     */
    public boolean isAnchor() {
        // Scans the roles and stops at the first entry equal to 1. For example, [0, null, 1]
        // returns true on the third element, while null, an empty list or [0, 2] return false.
        boolean isAnchor = false;
        if (!CollectionUtils.isEmpty(userRoles)) {
            for (Integer userRole : userRoles) {
                // The null check comes first because comparing a null Integer with an int would
                // unbox it and throw a NullPointerException.
                if (null != userRole && userRole == 1) {
                    isAnchor = true;
                    break;
                }
            }
        }
        return isAnchor;
    }

    /**
     * 判断// 0普通用户  1主播   2公会长 3外宣  4代理
     * 是否为公会长
     */
    public boolean isGuildManager() {
        // Same scan as isAnchor, looking for role 2. A list such as [1, 2] returns true for both
        // checks, since a user can hold several roles.
        boolean isGuildManager = false;
        if (!CollectionUtils.isEmpty(userRoles)) {
            for (Integer userRole : userRoles) {
                if (null != userRole && userRole == 2) {
                    isGuildManager = true;
                    break;
                }
            }
        }
        return isGuildManager;
    }

    /**
     * 判断// 0普通用户  1主播   2公会长 3外宣  4代理
     * 是否为外宣
     */
    public boolean isOuterTube() {
        // Same scan, looking for role 3. isOuterTubeHighestLevel builds on this result.
        boolean isOuterTube = false;
        if (!CollectionUtils.isEmpty(userRoles)) {
            for (Integer userRole : userRoles) {
                if (null != userRole && userRole == 3) {
                    isOuterTube = true;
                    break;
                }
            }
        }
        return isOuterTube;
    }

    /**
     * 判断// 0普通用户  1主播   2公会长 3外宣  4代理
     * 是否为最高级的外宣
     */
    public boolean isOuterTubeHighestLevel() {
        // Needs role 3 and officialLv equal to 0, which the field comment calls the highest level.
        // officialLv defaults to 0 and is not parceled, so an outer-tube user with no level set
        // also counts as highest.
        return isOuterTube() && officialLv == 0;
    }


    /**
     * 判断// 0普通用户  1主播   2公会长 3外宣  4代理
     * 是否为普通用户
     */
    public boolean isGeneralUser() {
        // Looks for an explicit role 0. A null or empty role list returns false, so a user with no
        // recorded roles is not counted as a general user by this check.
        boolean isGeneralUser = false;
        if (!CollectionUtils.isEmpty(userRoles)) {
            for (Integer userRole : userRoles) {
                if (null != userRole && userRole == 0) {
                    isGeneralUser = true;
                    break;
                }
            }
        }
        return isGeneralUser;
    }


    public boolean isCustomHeadwear() {
        return customHeadwear;
    }

    public void setCustomHeadwear(boolean customHeadwear) {
        this.customHeadwear = customHeadwear;
    }

    public VipInfo getVip() {
        return vip;
    }

    public void setVip(VipInfo vip) {
        this.vip = vip;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Alias of getCountryInfo reading the same field; there is no matching setter, so
     * setCountryInfo serves both.
     */
    public CountryInfo getUserCountryInfo() {
        return countryInfo;
    }

    public List<String> getWear() {
        return wear;
    }

    public void setWear(List<String> wear) {
        this.wear = wear;
    }

    public InRoomInfo getInRoomInfo() {
        return inRoomInfo;
    }

    public void setInRoomInfo(InRoomInfo inRoomInfo) {
        this.inRoomInfo = inRoomInfo;
    }

    public boolean isFreeCall() {
        return freeCall;
    }

    public void setFreeCall(boolean freeCall) {
        this.freeCall = freeCall;
    }


    //声网视频通话key
    public String getAgoraKey() {
        return agoraKey;
    }

    public void setAgoraKey(String agoraKey) {
        this.agoraKey = agoraKey;
    }

    /**
     * Returns -1 until a review state is set, which is distinct from the three USER_AVATAR_STATE_
     * codes 0 to 2.
     */
    public int getUserAvatarState() {
        return userAvatarState;
    }

    public void setUserAvatarState(int userAvatarState) {
        this.userAvatarState = userAvatarState;
    }

    public boolean isShowSendGift() {
        return showSendGift;
    }

    public void setShowSendGift(boolean showSendGift) {
        this.showSendGift = showSendGift;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public boolean isPayPassword() {
        return isPayPassword;
    }

    public void setPayPassword(boolean payPassword) {
        isPayPassword = payPassword;
    }

    public long getInRoomUid() {
        return inRoomUid;
    }

    public void setInRoomUid(long inRoomUid) {
        this.inRoomUid = inRoomUid;
    }


    public boolean isSendAnchorGift() {
        return sendAnchorGift;
    }

    public void setSendAnchorGift(boolean sendAnchorGift) {
        this.sendAnchorGift = sendAnchorGift;
    }

    public boolean isFirstCouponsCall() {
        return firstCouponsCall;
    }

    public void setFirstCouponsCall(boolean firstCouponsCall) {
        this.firstCouponsCall = firstCouponsCall;
    }

    public boolean isJoinFamily() {
        return joinFamily;
    }

    public void setJoinFamily(boolean joinFamily) {
        this.joinFamily = joinFamily;
    }

    public int getSendGiftCount() {
        return sendGiftCount;
    }

    public void setSendGiftCount(int sendGiftCount) {
        this.sendGiftCount = sendGiftCount;
    }

    public int getSendGiftTotal() {
        return sendGiftTotal;
    }

    public void setSendGiftTotal(int sendGiftTotal) {
        this.sendGiftTotal = sendGiftTotal;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public boolean isIgnoreCheckOpenLive() {
        return ignoreCheckOpenLive;
    }

    public void setIgnoreCheckOpenLive(boolean ignoreCheckOpenLive) {
        this.ignoreCheckOpenLive = ignoreCheckOpenLive;
    }

    public int getOfficialLv() {
        return officialLv;
    }

    public void setOfficialLv(int officialLv) {
        this.officialLv = officialLv;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }


    public int getCallDiamond() {
        return callDiamond;
    }

    public void setCallDiamond(int callDiamond) {
        this.callDiamond = callDiamond;
    }

    public boolean isHaveChatRoom() {
        return haveChatRoom;
    }

    public void setHaveChatRoom(boolean haveChatRoom) {
        this.haveChatRoom = haveChatRoom;
    }

    public int getBestFriendNum() {
        return bestFriendNum;
    }

    public void setBestFriendNum(int bestFriendNum) {
        this.bestFriendNum = bestFriendNum;
    }

    public int getVideoCallSource() {
        // The backing field's name starts with a capital letter. The setter assigns it without
        // this because the parameter name differs in case.
        return VideoCallSource;
    }

    public void setVideoCallSource(int videoCallSource) {
        VideoCallSource = videoCallSource;
    }

    public UserCpInfoMain getUserCpInfoVO() {
        return userCpInfoVO;
    }

    public void setUserCpInfoVO(UserCpInfoMain userCpInfoVO) {
        this.userCpInfoVO = userCpInfoVO;
    }

    public boolean isAutoMessageCheck() {
        return autoMessageCheck;
    }

    public void setAutoMessageCheck(boolean autoMessageCheck) {
        this.autoMessageCheck = autoMessageCheck;
    }

    public List<String> getCpList() {
        return cpList;
    }

    public void setCpList(List<String> cpList) {
        this.cpList = cpList;
    }

    public long getCpUid() {
        return cpUid;
    }

    public void setCpUid(long cpUid) {
        this.cpUid = cpUid;
    }

    public String getCpVgg() {
        return cpVgg;
    }

    public void setCpVgg(String cpVgg) {
        this.cpVgg = cpVgg;
    }

    public String getCpHeadwearUrl() {
        return cpHeadwearUrl;
    }

    public void setCpHeadwearUrl(String cpHeadwearUrl) {
        this.cpHeadwearUrl = cpHeadwearUrl;
    }

    public String getCpAvatar() {
        return cpAvatar;
    }

    public void setCpAvatar(String cpAvatar) {
        this.cpAvatar = cpAvatar;
    }

    public String getCpNick() {
        return cpNick;
    }

    public void setCpNick(String cpNick) {
        this.cpNick = cpNick;
    }

    public boolean isBlockedAccount() {
        return blockedAccount;
    }

    public void setBlockedAccount(boolean blockedAccount) {
        this.blockedAccount = blockedAccount;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor. A new parceled field
        // must be written and read at the same position, with matching types, in both methods.
        dest.writeLong(uid);
        dest.writeLong(erbanNo);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeLong(birth);
        dest.writeString(birthStr);
        dest.writeString(signture);
        dest.writeString(userVoice);
        dest.writeInt(voiceDura);
        dest.writeLong(followNum);
        dest.writeLong(fansNum);
        dest.writeLong(fortune);
        dest.writeInt(defUser);
        dest.writeString(region);
        dest.writeString(userDesc);
        // writeList writes each element through Parcel's generic value writer, so MedalWearInfo
        // and UserPhoto elements must be types a Parcel can write. A null list is written as a
        // marker that the reading side turns into an empty list.
        dest.writeList(wearMaps);
        dest.writeList(privatePhoto);
        dest.writeInt(experLevel);
        dest.writeString(experLevelPic);
        dest.writeInt(charmLevel);
        dest.writeString(charmLevelPic);
        dest.writeInt(videoRoomExperLevel);
        dest.writeString(videoRoomExperLevelPic);
        dest.writeString(phone);
        dest.writeString(carUrl);
        dest.writeString(carName);
        dest.writeString(headwearUrl);
        dest.writeString(headwearVggUrl);
        dest.writeString(headwearName);
        dest.writeLong(createTime);
        dest.writeLong(tol);
        dest.writeInt(findNewUsers);
        dest.writeString(newUserPic);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeInt(height);
        dest.writeInt(auditStatus);
        dest.writeInt(anchorStatus);
        dest.writeInt(age);
        // Parcel has no plain boolean writer used here, so each flag is stored as byte 1 or 0 and
        // decoded by comparing with zero.
        dest.writeByte((byte) (isNewRegister ? 1 : 0));
        dest.writeInt(prettyLv);
        dest.writeString(inviteCode);
        dest.writeLong(gid);
        dest.writeByte((byte) (customHeadwear ? 1 : 0));
        dest.writeByte((byte) (hasAofActOtherReward ? 1 : 0));
        dest.writeString(gameSeasonDivisionTitleImage);
        dest.writeString(frameUrl);
        dest.writeString(backgroundPicUrl);
        dest.writeString(frameFontColor);
        dest.writeString(shapeUrl);
        dest.writeString(leftAvatarUrl);
        dest.writeString(rightAvatarUrl);
        // The last four values were written after the display fields. Adding more at the end, in
        // both methods, avoids disturbing the earlier positions.
        dest.writeByte((byte) (blockedAccount ? 1 : 0));
        dest.writeLong(voiceRoomId);
        dest.writeInt(vipId);
        dest.writeInt(freeCallCount);
    }

    public long getVoiceRoomId() {
        return voiceRoomId;
    }

    public void setVoiceRoomId(long voiceRoomId) {
        this.voiceRoomId = voiceRoomId;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object.
     * createFromParcel delegates to the Parcel constructor, and newArray supplies typed arrays for
     * parceled collections.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public boolean hasFreeCallCount() {
        // Strictly greater than zero, so 0 and any negative count both mean no free calls remain.
        return freeCallCount > 0;
    }

    /**
     * Kept separately from the numeric birth and parceled alongside it.
     */
    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public boolean isHasAofActOtherReward() {
        return hasAofActOtherReward;
    }

    public void setHasAofActOtherReward(boolean hasAofActOtherReward) {
        this.hasAofActOtherReward = hasAofActOtherReward;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getFrameFontColor() {
        return frameFontColor;
    }

    public void setFrameFontColor(String frameFontColor) {
        this.frameFontColor = frameFontColor;
    }

    public String getShapeUrl() {
        return shapeUrl;
    }

    public void setShapeUrl(String shapeUrl) {
        this.shapeUrl = shapeUrl;
    }

    public String getLeftAvatarUrl() {
        return leftAvatarUrl;
    }

    public void setLeftAvatarUrl(String leftAvatarUrl) {
        this.leftAvatarUrl = leftAvatarUrl;
    }

    public String getRightAvatarUrl() {
        return rightAvatarUrl;
    }

    public void setRightAvatarUrl(String rightAvatarUrl) {
        this.rightAvatarUrl = rightAvatarUrl;
    }

    @Override
    public String toString() {
        // Lists many fields but not all of them. For example, wearMaps, inRoomUid and the
        // avatar-frame URLs after backgroundPicUrl are left out. Nested objects such as vip and
        // countryInfo print through their own toString.
        return "UserInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", birth=" + birth +
                ", birthStr='" + birthStr + '\'' +
                ", signture='" + signture + '\'' +
                ", userVoice='" + userVoice + '\'' +
                ", voiceDura=" + voiceDura +
                ", followNum=" + followNum +
                ", fansNum=" + fansNum +
                ", fortune=" + fortune +
                ", defUser=" + defUser +
                ", region='" + region + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", privatePhoto=" + privatePhoto +
                ", experLevel=" + experLevel +
                ", experLevelPic='" + experLevelPic + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", videoRoomExperLevel=" + videoRoomExperLevel +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", phone='" + phone + '\'' +
                ", carUrl='" + carUrl + '\'' +
                ", carName='" + carName + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                ", headwearName='" + headwearName + '\'' +
                ", createTime=" + createTime +
                ", tol=" + tol +
                ", findNewUsers=" + findNewUsers +
                ", newUserPic='" + newUserPic + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", height=" + height +
                ", auditStatus=" + auditStatus +
                ", anchorStatus=" + anchorStatus +
                ", age=" + age +
                ", isNewRegister=" + isNewRegister +
                ", countryInfo=" + countryInfo +
                ", userRoles=" + userRoles +
                ", totalDiamondNum=" + totalDiamondNum +
                ", wear=" + wear +
                ", roomOpenFlag=" + roomOpenFlag +
                ", vip=" + vip +
                ", livingRoomType=" + livingRoomType +
                ", haveChatRoom=" + haveChatRoom +
                ", cpList=" + cpList +
                ", cpUid=" + cpUid +
                ", cpVgg='" + cpVgg + '\'' +
                ", cpHeadwearUrl='" + cpHeadwearUrl + '\'' +
                ", cpAvatar='" + cpAvatar + '\'' +
                ", cpNick='" + cpNick + '\'' +
                ", gid='" + gid + '\'' +
                ", hasAofActOtherReward ='" + hasAofActOtherReward + '\'' +
                ", gameSeasonLevelPic='" + gameSeasonDivisionTitleImage + '\'' +
                ", frameUrl='" + frameUrl + '\'' +
                ", backgroundPicUrl='" + backgroundPicUrl + '\'' +
                '}';
    }
}
