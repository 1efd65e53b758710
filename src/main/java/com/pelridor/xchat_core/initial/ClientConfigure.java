/*
 * Serializable holder of client settings, mostly feature switches, kept as raw strings, ints,
 * booleans and lists behind plain getters and setters. Every setter assigns its argument
 * unchanged, so any interpretation happens in the getters. Several boolean getters, such as
 * isSearchUser, getShowRank, isCloseCamera and isGoogleSms, answer true only when the stored
 * string is exactly "1", and isImWsDeflateEnabled and isMiniGiftAnimationEnabled apply the same
 * rule to int switches equal to 1. getRoomSlideTimeLimit replaces non-positive values with
 * DEFAULT_ROOM_SLIDE_TIME_LIMIT. The only state is the instance's own fields, and no call order is
 * required.
 */
package com.pelridor.xchat_core.initial;

import android.text.TextUtils;

import com.pelridor.xchat_core.bean.MainIconInfo;
import com.pelridor.xchat_core.bean.game.BSConfigInfo;
import com.pelridor.xchat_core.bean.game.BSGameSource;

import java.io.Serializable;
import java.util.List;

/**
 * Fields with an initializer (lucky_treasure_chest_flag, miniGiftAnimationSwitch,
 * imWsDeflateSwitch, captureInterval, faceReport, retryHttpRequest, officialRoomIds,
 * roomSlideTimeLimit) hold those values until a setter runs; every other field starts at the Java
 * default of null, 0 or false.
 */
public class ClientConfigure implements Serializable {
    /**
     * Returned by getTimestamps exactly as set; no method here parses it as a number or a time.
     */
    private String timestamps;
    private String whatAppSms;
    /**
     * 排麦列表权限，0-麦上人员和房主可邀请；1-麦上人员和房主可踢人；2-管理员可踢人
     */
    private String micInListOption;
    /**
     * 是否允许抽奖盒子的标记，0不打开，1打开
     */
    private String lottery_box_option;
    /**
     * 是否允许文字招财猫中奖的标记，0不打开，1打开
     */
    private String word_draw_niu_dan_enable_option;
    /**
     * 是否开启直播间房间等级切换：1-打开，0-关闭
     */
    private String greenRoomIndex;
    /**
     * 直播间中奖冠名打开宝箱展示
     */
    private String lotteryBoxBigGift;
    /**
     * 是否允许开启魔币麦序，0-不开启，1-开启
     */
    private String mcoinOption;
    private String lishi_flag;
    private String lishi_show_text;
    /**
     * Kept as a String even though it is named like a level; nothing in this class converts it to
     * a number.
     */
    private String send_pic_left_level;
    /**
     * Starts at 1 rather than 0, so getLucky_treasure_chest_flag reports 1 for an instance whose
     * setter never ran.
     */
    private int lucky_treasure_chest_flag = 1;
    private int seed_melon_switch;
    /**
     * payChannel and alipayChannel are plain ints with no values defined in this class; both read
     * 0 until set.
     */
    private int payChannel;
    private int alipayChannel;

    /**
     * Reads joinpay_mobilePay, which is declared further down; field order does not affect access
     * in Java, and the value is 0 until set.
     */
    public int getJoinpay_mobilePay() {
        return joinpay_mobilePay;
    }

    public void setJoinpay_mobilePay(int joinpay_mobilePay) {
        this.joinpay_mobilePay = joinpay_mobilePay;
    }

    /**
     * Declared after its accessors; the placement does not change behaviour, and the int defaults
     * to 0.
     */
    private int joinpay_mobilePay;
    /**
     * 1. 谷歌，0 云之讯
     */
    private String smsModel;
    /**
     * 1. 进入房间允许，否则不允许
     */
    private String closeCamera;
    /**
     * 1. 进入房间显示摄像头按钮
     */
    private String showCameraButton;
    /**
     * 显示家族成员
     */
    private boolean showFamily;
    /**
     * 搜索功能，0不显示，1显示
     */
    private String searchUser;
    /**
     * 经纪人
     */
    private String showAgent;
    /**
     * 排行
     */
    private String showRank;
    /**
     * 是否显示朋友圈功能，0-不显示，1-显示
     */
    private String showMoment;
    /**
     * 房间游戏
     */
    private String roomGame;
    /**
     * Plain int with no values defined in this class; getStartJumpPage returns it unchanged, 0
     * until set.
     */
    private int startJumpPage;
    /**
     * gift_preferential_switch and gift_preferential_watting_time are independent ints, both 0
     * until set; neither getter depends on the other.
     */
    private int gift_preferential_switch;
    private int gift_preferential_watting_time;
    /**
     * 版本1-展示国家，2-家族入口
     */
    private int countryVersion;
    /**
     * These object references stay null until their setters run, so gameConfig, loadResource and
     * mainIcon may all be null when read.
     */
    private BSConfigInfo gameConfig;
    private List<BSGameSource> loadResource;
    private List<MainIconInfo> mainIcon;//主页图标
    /**
     * getIsExchangeAwards returns this raw string, null until set; no boolean view of it is
     * derived here.
     */
    private String isExchangeAwards;//是否可以兑换礼包，0-不可兑换，1-可兑换，默认该字段为空
    /**
     * 语音作品权限
     */
    private String moment;
    /**
     * 是否显示新号登录，不显示时，新号注册跳转短信验证码
     */
    private boolean newDeviceStatus;
    /**
     * 单聊翻译 key
     */
    private String translateKey;
    private int advertCount;
    /**
     * The lucky-bag lists are stored and returned by reference, so a caller that mutates a
     * returned list changes what later getter calls see.
     */
    private List<String> roomLuckyBagGolds;
    private List<String> allRoomLuckyBagGolds;
    private List<String> luckyBagNum;
    private String luckyBagMedalPic;
    /**
     * A double with no range check; setLuckyBagFeeRatio stores negative or very large values as
     * given.
     */
    private double luckyBagFeeRatio;
    private boolean luckyBagSwitch;
    private int limitUserExperLevel;
    /**
     * Read only through isLimitUserWatch, which turns it into a boolean; there is no getter for
     * the raw string.
     */
    private String limitUserWatch;
    private String facebookLogin;
    private boolean checkModel;
    private boolean stickerConf;   //贴纸开关
    private int roomBeautyVersion;

    /**
     * 小礼物动画开关：1-开启
     */
    private int miniGiftAnimationSwitch = 0;
    /**
     * IM WebSocket 压缩开关：
     * <p>
     * 0：关闭
     * 1：开启
     * <p>
     * 初始默认值为 0
     */
    private int imWsDeflateSwitch = 0;
    /**
     * 设置人脸截请求时间间隔，单位：秒
     */
    private int captureInterval = 10;
    /**
     * 是否允许人脸上报
     * 默认允许
     */
    private boolean faceReport = true;
    /**
     * Starts true, so isRetryHttpRequest answers true until setRetryHttpRequest(false) runs.
     */
    private boolean retryHttpRequest = true;

    /**
     * 创建第一个房间时用于创建官方交友房，以;分割
     */
    private String officialRoomIds = "";

    /**
     * Stores the argument as given, including null, which replaces the initial non-null value and
     * is then returned by getOfficialRoomIds.
     */
    public void setOfficialRoomIds(String officialRoomIds) {
        this.officialRoomIds = officialRoomIds;
    }


    public String getOfficialRoomIds() {
        return officialRoomIds;
    }

    /**
     * Serves both as the initial value of roomSlideTimeLimit and as the fallback used by
     * getRoomSlideTimeLimit.
     */
    public static final long DEFAULT_ROOM_SLIDE_TIME_LIMIT = 500L;
    private long roomSlideTimeLimit = DEFAULT_ROOM_SLIDE_TIME_LIMIT;

    /**
     * Guards against non-positive stored values: after setRoomSlideTimeLimit(0) or
     * setRoomSlideTimeLimit(-1) this returns 500, while after setRoomSlideTimeLimit(300) it
     * returns 300.
     */
    public long getRoomSlideTimeLimit() {
        return roomSlideTimeLimit > 0 ? roomSlideTimeLimit : DEFAULT_ROOM_SLIDE_TIME_LIMIT;
    }

    /**
     * No check happens here; zero and negative values are stored and corrected only when read.
     */
    public void setRoomSlideTimeLimit(long roomSlideTimeLimit) {
        this.roomSlideTimeLimit = roomSlideTimeLimit;
    }

    /**
     * Returns the raw int; isMiniGiftAnimationEnabled is the boolean view, and only the value 1
     * turns it on.
     */
    public int getMiniGiftAnimationSwitch() {
        return miniGiftAnimationSwitch;
    }

    public void setMiniGiftAnimationSwitch(int miniGiftAnimationSwitch) {
        this.miniGiftAnimationSwitch = miniGiftAnimationSwitch;
    }

    public void setCaptureInterval(int captureInterval) {
        this.captureInterval = captureInterval;
    }

    public void setFaceReport(boolean faceReport) {
        this.faceReport = faceReport;
    }

    /**
     * The field starts true, so this returns true unless setFaceReport(false) was called.
     */
    public boolean isFaceReport() {
        return faceReport;
    }

    public void setRetryHttpRequest(boolean retryHttpRequest) {
        this.retryHttpRequest = retryHttpRequest;
    }

    public boolean isRetryHttpRequest() {
        return retryHttpRequest;
    }

    /**
     * Defaults to 10 until set; setCaptureInterval stores zero or negative values unchanged, and
     * nothing here converts units.
     */
    public int getCaptureInterval() {
        return captureInterval;
    }

    public int getImWsDeflateSwitch() {
        return imWsDeflateSwitch;
    }

    public void setImWsDeflateSwitch(int imWsDeflateSwitch) {
        this.imWsDeflateSwitch = imWsDeflateSwitch;
    }

    /**
     * Exact match on 1: a switch of 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isImWsDeflateEnabled() {
        return imWsDeflateSwitch == 1;
    }

    /**
     * Uses the same exact-match rule as isImWsDeflateEnabled, so only 1 counts as enabled.
     */
    public boolean isMiniGiftAnimationEnabled() {
        return miniGiftAnimationSwitch == 1;
    }

    public boolean isStickerConf() {
        return stickerConf;
    }

    public void setStickerConf(boolean stickerConf) {
        this.stickerConf = stickerConf;
    }

    /**
     * The isEmpty test guards against null before equals, which makes the result the same as
     * "1".equals(limitUserWatch); values like "true" or " 1" read as false.
     */
    public boolean isLimitUserWatch() {
        return !TextUtils.isEmpty(limitUserWatch)
                && limitUserWatch.equals("1");
    }

    public void setLimitUserWatch(String limitUserWatch) {
        this.limitUserWatch = limitUserWatch;
    }

    public int getLimitUserExperLevel() {
        return limitUserExperLevel;
    }

    public void setLimitUserExperLevel(int limitUserExperLevel) {
        this.limitUserExperLevel = limitUserExperLevel;
    }

    public boolean isLuckyBagSwitch() {
        return luckyBagSwitch;
    }

    public void setLuckyBagSwitch(boolean luckyBagSwitch) {
        this.luckyBagSwitch = luckyBagSwitch;
    }

    public int getAdvertCount() {
        return advertCount;
    }

    public void setAdvertCount(int advertCount) {
        this.advertCount = advertCount;
    }

    public String getTranslateKey() {
        return translateKey;
    }

    public void setTranslateKey(String translateKey) {
        this.translateKey = translateKey;
    }

    /**
     * getNewDeviceStatus and isNewDeviceStatus return the same field, so either name gives the
     * same answer.
     */
    public boolean getNewDeviceStatus() {
        return newDeviceStatus;
    }

    public boolean isNewDeviceStatus() {
        return newDeviceStatus;
    }

    public void setNewDeviceStatus(boolean newDeviceStatus) {
        this.newDeviceStatus = newDeviceStatus;
    }

    /**
     * Reads the moment field, not showMoment; getShowMoment below answers from a separate string.
     */
    public boolean isOpenMoment() {
        return !TextUtils.isEmpty(moment)
                && moment.equals("1");
    }

    public void setMoment(String moment) {
        this.moment = moment;
    }

    public String getIsExchangeAwards() {
        return isExchangeAwards;
    }

    public void setIsExchangeAwards(String isExchangeAwards) {
        this.isExchangeAwards = isExchangeAwards;
    }

    public List<MainIconInfo> getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(List<MainIconInfo> mainIcon) {
        this.mainIcon = mainIcon;
    }

    public List<BSGameSource> getLoadResource() {
        return loadResource;
    }

    public void setLoadResource(List<BSGameSource> loadResource) {
        this.loadResource = loadResource;
    }

    public int getRoomBeautyVersion() {
        return roomBeautyVersion;
    }

    public void setRoomBeautyVersion(int roomBeautyVersion) {
        this.roomBeautyVersion = roomBeautyVersion;
    }

    public int getCountryVersion() {
        return countryVersion;
    }

    public void setCountryVersion(int countryVersion) {
        this.countryVersion = countryVersion;
    }

    public String getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(String timestamps) {
        this.timestamps = timestamps;
    }

    public int getStartJumpPage() {
        return startJumpPage;
    }

    public void setStartJumpPage(int startJumpPage) {
        this.startJumpPage = startJumpPage;
    }

    public BSConfigInfo getGameConfig() {
        return gameConfig;
    }

    public void setGameConfig(BSConfigInfo gameConfig) {
        this.gameConfig = gameConfig;
    }

    public String getRoomGame() {
        return roomGame;
    }

    public void setRoomGame(String roomGame) {
        this.roomGame = roomGame;
    }

    /**
     * Uses the same null-guarded exact "1" test as isLimitUserWatch; "0", null and an empty value
     * all give false.
     */
    public boolean isSearchUser() {
        return !TextUtils.isEmpty(searchUser)
                && searchUser.equals("1");
    }

    public void setSearchUser(String searchUser) {
        this.searchUser = searchUser;
    }

    /**
     * Calling equals on the literal keeps this null-safe, so a null closeCamera gives false.
     */
    public boolean isCloseCamera() {
        return "1".equals(closeCamera);
    }

    /**
     * Shares its name with the field and returns true only when the stored string is "1".
     */
    public boolean showCameraButton() {
        return "1".equals(showCameraButton);
    }

    public void setCloseCamera(String closeCamera) {
        this.closeCamera = closeCamera;
    }

    public void setShowCameraButton(String showCameraButton) {
        this.showCameraButton = showCameraButton;
    }

    public String getWhatAppSms() {
        return whatAppSms;
    }

    public void setWhatAppSms(String whatAppSms) {
        this.whatAppSms = whatAppSms;
    }

    public String getSmsModel() {
        return smsModel;
    }

    public void setSmsModel(String smsModel) {
        this.smsModel = smsModel;
    }

    /**
     * Only "1" gives true; "0" and any other value, including null, give false.
     */
    public boolean isGoogleSms() {
        return "1".equals(smsModel);
    }

    public boolean isCheckModel() {
        return checkModel;
    }

    public void setCheckModel(boolean checkModel) {
        this.checkModel = checkModel;
    }

    public boolean isShowFamily() {
        return showFamily;
    }

    public void setShowFamily(boolean showFamily) {
        this.showFamily = showFamily;
    }

    /**
     * Checks for null before calling equals; null or any string other than "1" yields false.
     */
    public boolean isOpenFacebookLogin() {
        return facebookLogin == null ? false : facebookLogin.equals("1");
    }

    public void setFacebookLogin(String facebookLogin) {
        this.facebookLogin = facebookLogin;
    }

    public double getLuckyBagFeeRatio() {
        return luckyBagFeeRatio;
    }

    public void setLuckyBagFeeRatio(double luckyBagFeeRatio) {
        this.luckyBagFeeRatio = luckyBagFeeRatio;
    }

    /**
     * singerGift is declared just below; it reads 0 until set.
     */
    public int getSingerGift() {
        return singerGift;
    }

    public void setSingerGift(int singerGift) {
        this.singerGift = singerGift;
    }

    private int singerGift;

    public List<String> getRoomLuckyBagGolds() {
        return roomLuckyBagGolds;
    }

    public void setRoomLuckyBagGolds(List<String> roomLuckyBagGolds) {
        this.roomLuckyBagGolds = roomLuckyBagGolds;
    }

    public List<String> getAllRoomLuckyBagGolds() {
        return allRoomLuckyBagGolds;
    }

    public void setAllRoomLuckyBagGolds(List<String> allRoomLuckyBagGolds) {
        this.allRoomLuckyBagGolds = allRoomLuckyBagGolds;
    }

    public List<String> getLuckyBagNum() {
        return luckyBagNum;
    }

    public void setLuckyBagNum(List<String> luckyBagNum) {
        this.luckyBagNum = luckyBagNum;
    }

    public String getLuckyBagMedalPic() {
        return luckyBagMedalPic;
    }

    public void setLuckyBagMedalPic(String luckyBagMedalPic) {
        this.luckyBagMedalPic = luckyBagMedalPic;
    }

    /**
     * getShowAgent, getShowMoment and getShowRank return booleans from string fields using the
     * same null-guarded "1" test, while their setters take the raw string.
     */
    public boolean getShowAgent() {
        return !TextUtils.isEmpty(showAgent)
                && showAgent.equals("1");
    }

    public void setShowAgent(String showAgent) {
        this.showAgent = showAgent;
    }

    public boolean getShowMoment() {
        return !TextUtils.isEmpty(showMoment)
                && showMoment.equals("1");
    }

    public void setShowMoment(String showMoment) {
        this.showMoment = showMoment;
    }

    public boolean getShowRank() {
        return !TextUtils.isEmpty(showRank)
                && showRank.equals("1");
    }

    public void setShowRank(String showRank) {
        this.showRank = showRank;
    }

    public int getGift_preferential_switch() {
        return gift_preferential_switch;
    }

    public void setGift_preferential_switch(int gift_preferential_switch) {
        this.gift_preferential_switch = gift_preferential_switch;
    }

    public int getGift_preferential_watting_time() {
        return gift_preferential_watting_time;
    }

    public void setGift_preferential_watting_time(int gift_preferential_watting_time) {
        this.gift_preferential_watting_time = gift_preferential_watting_time;
    }

    public String getLishi_flag() {
        return lishi_flag;
    }

    public void setLishi_flag(String lishi_flag) {
        this.lishi_flag = lishi_flag;
    }

    public String getLishi_show_text() {
        return lishi_show_text;
    }

    public void setLishi_show_text(String lishi_show_text) {
        this.lishi_show_text = lishi_show_text;
    }

    public String getSend_pic_left_level() {
        return send_pic_left_level;
    }

    public void setSend_pic_left_level(String send_pic_left_level) {
        this.send_pic_left_level = send_pic_left_level;
    }

    /**
     * Returns 1 for a fresh instance because of the field initializer.
     */
    public int getLucky_treasure_chest_flag() {
        return lucky_treasure_chest_flag;
    }

    public void setLucky_treasure_chest_flag(int lucky_treasure_chest_flag) {
        this.lucky_treasure_chest_flag = lucky_treasure_chest_flag;
    }

    public int getSeed_melon_switch() {
        return seed_melon_switch;
    }

    public void setSeed_melon_switch(int seed_melon_switch) {
        this.seed_melon_switch = seed_melon_switch;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public int getAlipayChannel() {
        return alipayChannel;
    }

    public void setAlipayChannel(int alipayChannel) {
        this.alipayChannel = alipayChannel;
    }

    /**
     * The string options from here down to getMcoinOption are returned raw; unlike showRank or
     * searchUser, no boolean is derived from them in this class.
     */
    public String getGreenRoomIndex() {
        return greenRoomIndex;
    }

    public void setGreenRoomIndex(String greenRoomIndex) {
        this.greenRoomIndex = greenRoomIndex;
    }

    public String getLotteryBoxBigGift() {
        return lotteryBoxBigGift;
    }

    public void setLotteryBoxBigGift(String lotteryBoxBigGift) {
        this.lotteryBoxBigGift = lotteryBoxBigGift;
    }

    public String getMicInListOption() {
        return micInListOption;
    }

    public void setMicInListOption(String micInListOption) {
        this.micInListOption = micInListOption;
    }

    public String getLottery_box_option() {
        return lottery_box_option;
    }

    public void setLottery_box_option(String lottery_box_option) {
        this.lottery_box_option = lottery_box_option;
    }

    public String getWord_draw_niu_dan_enable_option() {
        return word_draw_niu_dan_enable_option;
    }

    public void setWord_draw_niu_dan_enable_option(String word_draw_niu_dan_enable_option) {
        this.word_draw_niu_dan_enable_option = word_draw_niu_dan_enable_option;
    }

    public String getMcoinOption() {
        return mcoinOption;
    }

    public void setMcoinOption(String mcoinOption) {
        this.mcoinOption = mcoinOption;
    }

    /**
     * h5Domain is declared just below; it is null until set.
     */
    public String getH5Domain() {
        return h5Domain;
    }

    public void setH5Domain(String h5Domain) {
        this.h5Domain = h5Domain;
    }

    private String h5Domain;

    /**
     * Builds the text by string concatenation, so a null field prints as null, for example
     * timestamps='null', and list fields print through their own toString.
     */
    @Override
    public String toString() {
        return "ClientConfigure{" +
                "isExchangeAwards='" + isExchangeAwards + '\'' +
                ", timestamps='" + timestamps + '\'' +
                ", micInListOption='" + micInListOption + '\'' +
                ", lottery_box_option='" + lottery_box_option + '\'' +
                ", word_draw_niu_dan_enable_option='" + word_draw_niu_dan_enable_option + '\'' +
                ", greenRoomIndex='" + greenRoomIndex + '\'' +
                ", lotteryBoxBigGift='" + lotteryBoxBigGift + '\'' +
                ", mcoinOption='" + mcoinOption + '\'' +
                ", lishi_flag='" + lishi_flag + '\'' +
                ", lishi_show_text='" + lishi_show_text + '\'' +
                ", send_pic_left_level='" + send_pic_left_level + '\'' +
                ", lucky_treasure_chest_flag=" + lucky_treasure_chest_flag +
                ", seed_melon_switch=" + seed_melon_switch +
                ", payChannel=" + payChannel +
                ", alipayChannel=" + alipayChannel +
                ", joinpay_mobilePay=" + joinpay_mobilePay +
                ", gift_preferential_switch=" + gift_preferential_switch +
                ", gift_preferential_watting_time=" + gift_preferential_watting_time +
                ", countryVersion=" + countryVersion +
                ", roomGame='" + roomGame + '\'' +
                ", luckyBagSwitch=" + luckyBagSwitch +
                ", roomLuckyBagGolds=" + roomLuckyBagGolds +
                ", allRoomLuckyBagGolds=" + allRoomLuckyBagGolds +
                ", luckyBagNum=" + luckyBagNum +
                ", luckyBagMedalPic='" + luckyBagMedalPic + '\'' +
                ", luckyBagFeeRatio=" + luckyBagFeeRatio +
                ", newDeviceStatus=" + newDeviceStatus +
                ", roomBeautyVersion=" + roomBeautyVersion +
                ", miniGiftAnimationSwitch=" + miniGiftAnimationSwitch +
                ", imWsDeflateSwitch=" + imWsDeflateSwitch +
                '}';
    }
}
