/*
 * Keeps app, login and per-user state in a persistent key-value store through CacheUtil, using
 * static save/read pairs that each map one value to a string key. Objects and lists go through
 * CacheUtil's object and list helpers, and primitives go through getStore() with a per-read
 * default that applies when nothing was saved. The class holds no state of its own. Many keys are
 * scoped to the signed-in user by adding the current uid from IAuthCore (via ServiceLocator), so
 * those calls depend on who is logged in at the moment of the call. A few methods carry logic:
 * daily counters stored as "day_count" strings, a room-recommend filter whose "id_timestamp"
 * entries expire after 30 minutes, and a per-user block/report list whose update also sends a flow
 * event or shows a toast.
 */
package com.pelridor.xchat_core;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.TicketInfo;
import com.pelridor.xchat_core.bean.FreeCouponRoomCallRecordInfo;
import com.pelridor.xchat_core.bean.GameReportBean;
import com.pelridor.xchat_core.bean.LoginConf;
import com.pelridor.xchat_core.bean.MainIconInfo;
import com.pelridor.xchat_core.bean.RandomUserFilterIdInfo;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.bean.VideoRoomTagInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftListInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.StickerInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.InitInfo;
import com.pelridor.xchat_core.initial.SplashComponent;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.rank.RankCountryInfo;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.faceu.FaceUnityConfigure;
import com.pelridor.xchat_core.room.bean.level.RoomLevelConfigBean;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;
import com.pelridor.xchat_core.statistic.AppStartReportInfo;
import com.pelridor.xchat_core.user.bean.CpConfig;
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean;
import com.pelridor.xchat_core.user.bean.ReportInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CacheUtil;
import unnamed.PurchaseOrder;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * <p>  缓存管理
 */
public class DemoCache {

    /**
     * Store keys. Each must stay distinct, because a value saved under one key is read back as a
     * fixed type, and renaming a key means data already saved under the old name is no longer
     * found.
     */
    private final static String KEY_CURRENT_UID = "currentUserUid";
    private final static String KEY_ACCOUNT_INFO = "AccountInfo";
    private final static String KEY_TICKET_INFO = "TicketInfo";
    private final static String KEY_LAST_ACCOUNT_INFO = "lastAccountInfo";
    private final static String KEY_INIT_DATE = "InitInfo";
    private final static String KEY_INIT_COUNTRY_VERSION_INFO = "InitCountryVersionInfo";
    private final static String KEY_INIT_COUNTRY_LIST_INFO = "InitCountryListInfo";
    private final static String KEY_INIT_DATE_SAVE_TIME = "InitInfoSavingTime";
    private final static String KEY_CP_CONFIG = "KEY_CP_CONFIG";
    private final static String KEY_CP_PRIVILEGE_CONFIG = "KEY_CP_PRIVILEGE_CONFIG";

    private final static String INIT_INFO_SPLASH_INFO = "InitInfoSplashInfo";
    private final static String KEY_LOGIN_CONFIGURE = "LoginConf";

    private final static String KEY_CLIENT_CONFIGURE = "ClientConfigure";
    private final static String KEY_USER_CONFIGURE = "UserConfigure";
    private final static String KEY_FACEUNITY_CONFIGURE = "FaceUnityConfigure";

    private final static String KEY_USER_INFO_KEY = "KEY_USER_INFO_KEY";
    private final static String KEY_USER_LIVE_720_STATE = "userLive720State";

    private final static String KEY_ROOM_COMMENT_INFO = "roomCommentInfoV2";
    private final static String KEY_SELECT_COUNTRY_INFO = "selectCountryInfo";
    private final static String KEY_RANK_COUNTRY_INFO = "rankCountryInfo";
    private final static String KEY_HOME_LAST_SELECTED_PAGE = "homeLastSelectedPage";
    private final static String KEY_USER_AVATAR = "user_avatar";

    private static final String KEY_GIFT_LIST_INFO = "GiftListInfo";
    private static final String KEY_GIFT_PACKAGE_INFO = "GiftPackageInfo";
    private static final String KEY_GAME_BOX_INFO = "gameBoxInfo";
    private static final String KEY_GAME_BOX_RECEIVE_TIME = "gameBoxReceiveTime";
    private static final String KEY_FACE_LIST_INFO = "FaceListInfo";
    private final static String KEY_MAIN_ICON_INFO = "mainIconInfo";
    private final static String KEY_PWD_LOGIN_ACCOUNT = "pwdLoginAccount";
    private final static String KEY_PWD_FAULT_TIMES = "pwdFaultTimes";
    private final static String KEY_PWD_FAULT_TIME = "pwdFaultTime";
    private final static String KEY_MULTI_SHOW_CONFIG_INFO = "multi_show_config_info";
    private final static String KEY_ROOM_AUDIENCE_CONFIG = "roomAudienceConfig";
    private final static String KEY_NEW_ANCHOR_TASK_START_NOTIFY = "new_anchor_task_start_notify";
    private final static String KEY_NEW_ANCHOR_TASK_END_REMIND = "new_anchor_task_end_remind";
    private final static String KEY_GAME_COLLECTION = "gameCollection";
    private final static String KEY_MSG_NOTIFY = "msgNotify";
    private final static String KEY_GIFT_MENU_NEW_TAG = "gift_menu_new_tag";

    private final static String KEY_SHOW_INTERACTION_GIFT_GUIDE = "showInteractionGiftGuide";

    private final static String KEY_ROOM_COMMENT_REFRESH = "roomCommentRefresh";
    private final static String KEY_COUNTRY_IS_SET = "countryIsSet";

    private final static String KEY_ROOM_GAME_INFO = "roomGameInfo";
    private final static String VOLUME = "volume";
    private final static String RECORDING_VOLUME = "recordingVolume";

    private final static String KEY_ROOM_STICKER_VERSION = "roomStickerVersion";
    private final static String KEY_ROOM_STICKER_LIST = "roomStickerList";
    private final static String KEY_ROOM_STICKER_INFO = "roomStickerInfo";
    /**
     * Prefix only; the owning uid is added to it so each user gets a separate entry.
     */
    private final static String KEY_CUSTOM_USER = "custom_user_";
    private final static String KEY_VIDEO_ROOM_ENTER_TIMES = "videoRoomEnterTimes";
    private final static String KEY_ROOM_WARN_MSG = "room_warn_msg";
    private final static String KEY_CLEAR_SCREEN = "firstClearScreen";
    private final static String KEY_HOME_ROOM_TAG = "homeRoomTags";

    private final static String KEY_BLACK_REPORT = "blackReport";
    /**
     * 消息模板
     */
    private final static String KEY_MESSAGE_TEMPLATE = "messageTemplate";
    /**
     * 是否是第一次进入多人房间
     */
    private final static String KEY_FIRST_ENTER_MULIT_SHOW_ROOM = "first_enter_multi_show_room";
    //聊天自动翻译
    private final static String KEY_AUTO_TRANSLATE = "autoTranslate";

    private final static String KEY_ME_TAB_HOST_LEVEL_UNREAD_POINT = "key_me_tab_host_level_unread_point";

    private static final String KEY_ANCHOR_REVIEW_STICKER = "anchorReviewSticker";
    private static final String KEY_FREE_CALL_RECOMMEND_POPUP_COUNT = "free_call_recommend_popup_count";
    private static final String KEY_MOMENT_TRANSLATION_TODAY_COUNT = "moment_translation_today_count";
    private final static String KEY_APP_START_REPORT_INFO = "AppStartReportInfo";

    private final static String KEY_ROOM_CALL_HINT_SHOW = "roomCallHintShow";

    private static final String KEY_FREE_COUPON_ROOM_CALL_RECORD = "free_coupon_room_call_record";
    private static final String KEY_RANDOM_USER_CALL_FILTER_ID = "random_user_call_filter_id";
    private static final String KEY_ROOM_RECOMMEND_FILTER_ID = "key_room_recommend_filter_id";
    private static final String KEY_MISSED_CALL_GUIDE_FILTER_UIDS = "missed_call_guide_filter_uids";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes; filter records older than this are
     * dropped whenever the records are read.
     */
    private static final long ROOM_RECOMMEND_FILTER_EXPIRE_MS = 30 * 60 * 1000L;
    private static final String KEY_PERSONAL_CHAT_PAID_MSG = "personalChatPaidMsgSend";
    private static final String KEY_LIVE_PREPARE_MATCH_DESC_CLICK = "key_live_prepare_match_desc_click";

    private static final String KEY_DIALOG_ACTIVITY_BANNER_UN_REMIND_TODAY = "dialog_activity_banned_un_remind_today";
    private final static String KEY_FACEBOOK_LOGIN_HAD_BIND_PHONE = "facebookLoginHadBindPhone";

    private final static String KEY_BIGR_CUSTOM_USER = "bigr_custom_user_";

    private final static String KEY_BIGR_CUSTOM_USER_REMIND_DIALOG_SHOW = "key_bigr_custom_user_remind_dialog_show";

    //自动付费私信相关
    private final static String KEY_AUTO_PAID_MSG_RULE = "auto_paid_msg_rule";
    private final static String KEY_AUTO_PAID_MSG_DEACTIVATED = "key_auto_paid_msg_deactivated";
    private final static String KEY_AUTO_PAID_MSG_LOW_UNLOCK_RATE = "key_auto_paid_msg_low_unlock_rate";

    private final static String KEY_ROOM_LEVEL_CONFIG = "KEY_ROOM_LEVEL_CONFIG";
    private final static String KEY_WALLET_ORDER_RECORD = "walletOrderRecord";

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        CacheUtil.putObject(ticketInfo, KEY_TICKET_INFO);
    }

    public static TicketInfo readTicketInfo() {
        return CacheUtil.getObject(TicketInfo.class, KEY_TICKET_INFO);
    }

    public static void saveUserConfigure(UserConfigure configure) {
        CacheUtil.putObject(configure, KEY_USER_CONFIGURE);
    }

    public static UserConfigure readUserConfigure() {
        return CacheUtil.getObject(UserConfigure.class, KEY_USER_CONFIGURE);
    }

    public static void saveClientConfigure(ClientConfigure configure) {
        CacheUtil.putObject(configure, KEY_CLIENT_CONFIGURE);
    }

    public static ClientConfigure readClientConfigure() {
        return CacheUtil.getObject(ClientConfigure.class, KEY_CLIENT_CONFIGURE);
    }

    /**
     * A null roomGame value also yields true, because "0".equals(null) is false; only a missing
     * config or the exact string "0" disables it.
     */
    public static boolean getRoomGameState() {
        ClientConfigure config = readClientConfigure();
        return config != null && !"0".equals(config.getRoomGame());
    }

    public static boolean saveRoomStickerVersion(int version) {
        return CacheUtil.getStore().encode(KEY_ROOM_STICKER_VERSION, version);
    }

    /**
     * Returns 0 when no version has been saved yet.
     */
    public static int readRoomStickerVersion() {
        return CacheUtil.getStore().decodeInt(KEY_ROOM_STICKER_VERSION, 0);
    }

    public static boolean saveRoomStickerList(List<StickerInfo> list) {
        return CacheUtil.putList(KEY_ROOM_STICKER_LIST, list);
    }

    public static List<StickerInfo> readRoomStickerList() {
        return CacheUtil.getList(StickerInfo.class, KEY_ROOM_STICKER_LIST);
    }

    public static void saveFaceUnityConfigure(FaceUnityConfigure configure) {
        CacheUtil.putObject(configure, KEY_FACEUNITY_CONFIGURE);
    }

    public static FaceUnityConfigure readFaceUnityConfigure() {
        return CacheUtil.getObject(FaceUnityConfigure.class, KEY_FACEUNITY_CONFIGURE);
    }

    public static void saveInitInfo(InitInfo initInfo) {
        CacheUtil.putObject(initInfo, KEY_INIT_DATE);
    }

    public static InitInfo readInitInfo() {
        return CacheUtil.getObject(InitInfo.class, KEY_INIT_DATE);
    }

    public static void saveSplashPicture(SplashComponent splashInfo) {
        CacheUtil.putObject(splashInfo, INIT_INFO_SPLASH_INFO);
    }

    public static SplashComponent readSplashPicture() {
        return CacheUtil.getObject(SplashComponent.class, INIT_INFO_SPLASH_INFO);
    }

    @NonNull
    public static List<LoginConf> readLoginConf() {
        return CacheUtil.getList(LoginConf.class, KEY_LOGIN_CONFIGURE);
    }

    public static void saveLoginConf(List<LoginConf> list) {
        CacheUtil.putList(KEY_LOGIN_CONFIGURE, list);
    }

    public static void saveInitInfoSavingTime(long time) {
        CacheUtil.putLong(time, KEY_INIT_DATE_SAVE_TIME);
    }

    /**
     * An absent timestamp reads as the current time, so the elapsed time since saving comes out
     * near zero rather than very large.
     */
    public static Long readInitInfoSavingTime() {
        long time = System.currentTimeMillis();
        return CacheUtil.getStore().decodeLong(KEY_INIT_DATE_SAVE_TIME, time);
    }

    public static void saveLastAccountInfo(AccountInfo account) {
        CacheUtil.putObject(account, KEY_LAST_ACCOUNT_INFO);
    }

    public static AccountInfo readLastAccountInfo() {
        return CacheUtil.getObject(AccountInfo.class, KEY_LAST_ACCOUNT_INFO);
    }

    public static void saveCurrentAccountInfo(AccountInfo account) {
        CacheUtil.putObject(account, KEY_ACCOUNT_INFO);
    }

    public static AccountInfo readCurrentAccountInfo() {
        return CacheUtil.getObject(AccountInfo.class, KEY_ACCOUNT_INFO);
    }

    public static void saveCurrentUserUid(long uid) {
        CacheUtil.putLong(uid, KEY_CURRENT_UID);
    }

    /**
     * Returns 0 when no uid has been saved.
     */
    public static long readCurrentUserUid() {
        return CacheUtil.getStore().decodeLong(KEY_CURRENT_UID, 0);
    }

    /**
     * The first uid selects the entry by being appended to the prefix; the second uid is the value
     * stored there.
     */
    public static void saveCustomUserId(long uid1, long uid2) {
        CacheUtil.putLong(uid2, KEY_CUSTOM_USER + uid1);
    }

    /**
     * Returns 0 when nothing is stored for this uid.
     */
    public static Long readCustomUserId(long uid) {
        return CacheUtil.getStore().decodeLong(StringUtils.joinKey(uid, KEY_CUSTOM_USER), 0L);
    }

    public static void saveBigRCustomUserId(long uid1, long uid2) {
        CacheUtil.putLong(uid2, KEY_BIGR_CUSTOM_USER + uid1);
    }

    public static Long readBigRCustomUserId(long uid) {
        return CacheUtil.getStore().decodeLong(StringUtils.joinKey(uid, KEY_BIGR_CUSTOM_USER), 0L);
    }

    /**
     * One-way flag: this class only ever writes true to this key, so once set it stays set.
     */
    public static void saveBigRCustomUserRemindDialogShow() {
        CacheUtil.putBoolean(KEY_BIGR_CUSTOM_USER_REMIND_DIALOG_SHOW, true);
    }

    public static boolean readBigRCustomUserRemindDialogShow() {
        return CacheUtil.getStore().decodeBool(KEY_BIGR_CUSTOM_USER_REMIND_DIALOG_SHOW, false);
    }

    /**
     * Stores false against a read default of true, so the rule reads as true until this is first
     * called and false from then on.
     */
    public static void saveAutoPaidMsgRule() {
        CacheUtil.putBoolean(KEY_AUTO_PAID_MSG_RULE, false);
    }

    public static boolean readAutoPaidMsgRule() {
        return CacheUtil.getStore().decodeBool(KEY_AUTO_PAID_MSG_RULE, true);
    }

    /**
     * One-way flag; the read side defaults to false until this runs.
     */
    public static void savePaidMsgDeactivated() {
        CacheUtil.putBoolean(KEY_AUTO_PAID_MSG_DEACTIVATED, true);
    }

    public static boolean readPaidMsgDeactivated() {
        return CacheUtil.getStore().decodeBool(KEY_AUTO_PAID_MSG_DEACTIVATED, false);
    }

    public static void saveLowUnlockRateRemind() {
        CacheUtil.putBoolean(KEY_AUTO_PAID_MSG_LOW_UNLOCK_RATE, true);
    }

    public static boolean readLowUnlockRateRemind() {
        return CacheUtil.getStore().decodeBool(KEY_AUTO_PAID_MSG_LOW_UNLOCK_RATE, false);
    }

    /**
     * The read side defaults to true, so 720 mode counts as on until false is explicitly saved.
     */
    public static void saveUser720SwitchState(Boolean is) {
        CacheUtil.putBoolean(KEY_USER_LIVE_720_STATE, is);
    }

    public static boolean readUser720SwitchState() {
        return CacheUtil.getStore().decodeBool(KEY_USER_LIVE_720_STATE, true);
    }

    /**
     * Returns the store's write result so callers can detect a failed write.
     */
    public static boolean saveAudienceRoomConfig(AudienceRoomConfig audienceRoomConfig) {
        return CacheUtil.putObject(audienceRoomConfig, KEY_ROOM_AUDIENCE_CONFIG);
    }

    public static void saveSelectCountryInfo(CountryInfo countryInfo) {
        CacheUtil.putObject(countryInfo, KEY_SELECT_COUNTRY_INFO);
    }

    public static CountryInfo readSelectCountryInfo() {
        return CacheUtil.getObject(CountryInfo.class, KEY_SELECT_COUNTRY_INFO);
    }

    public static void saveRankCountryInfo(RankCountryInfo countryInfo) {
        CacheUtil.putObject(countryInfo, KEY_RANK_COUNTRY_INFO);
    }

    public static RankCountryInfo readRankCountryInfo() {
        return CacheUtil.getObject(RankCountryInfo.class, KEY_RANK_COUNTRY_INFO);
    }

    /**
     * Defaults to false; once saveAutoTranslateState runs it reads true, and nothing in this class
     * switches it back off.
     */
    public static boolean readAutoTranslateState() {
        return CacheUtil.getStore().decodeBool(KEY_AUTO_TRANSLATE, false);
    }

    public static boolean saveAutoTranslateState() {
        return CacheUtil.getStore().encode(KEY_AUTO_TRANSLATE, true);
    }

    /**
     * Never returns null: when nothing is cached, it builds a default config and persists it, so
     * later reads see the same stored values.
     */
    @NonNull
    public static AudienceRoomConfig readAudienceRoomConfig() {
        AudienceRoomConfig config = CacheUtil.getObject(AudienceRoomConfig.class, KEY_ROOM_AUDIENCE_CONFIG);
        if (config == null) {
            config = new AudienceRoomConfig();
            saveAudienceRoomConfig(config);
        }
        return config;
    }

    /**
     * The key includes the current uid, so each account keeps its own notice; the uid is read at
     * call time, so the entry written depends on who is logged in then.
     */
    public static void saveNewAnchorTaskStartNotify(NewAnchorTaskNotifyBean newAnchorTaskNotifyBean) {
        String key = KEY_NEW_ANCHOR_TASK_START_NOTIFY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putObject(newAnchorTaskNotifyBean, key);
    }

    public static NewAnchorTaskNotifyBean readNewAnchorTaskStartNotify() {
        String key = KEY_NEW_ANCHOR_TASK_START_NOTIFY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        return CacheUtil.getObject(NewAnchorTaskNotifyBean.class, key);
    }

    /**
     * Clears the notice by writing an empty string under the same per-user key rather than by
     * removing the key.
     */
    public static void clearNewAnchorTaskStartNotify() {
        String key = KEY_NEW_ANCHOR_TASK_START_NOTIFY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putString(key, "");
    }

    public static void saveNewAnchorTaskEndRemind(NewAnchorTaskEndRemindBean newAnchorTaskEndRemindBean) {
        String key = KEY_NEW_ANCHOR_TASK_END_REMIND + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putObject(newAnchorTaskEndRemindBean, key);
    }

    public static NewAnchorTaskEndRemindBean readNewAnchorTaskEndRemind() {
        String key = KEY_NEW_ANCHOR_TASK_END_REMIND + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        return CacheUtil.getObject(NewAnchorTaskEndRemindBean.class, key);
    }

    /**
     * Clears the notice the same way as the start notice: an empty string is written under the
     * per-user key.
     */
    public static void clearNewAnchorTaskEndRemind() {
        String key = KEY_NEW_ANCHOR_TASK_END_REMIND + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putString(key, "");
    }

    public static void saveUserAvatar(String url) {
        CacheUtil.putString(KEY_USER_AVATAR, url);
    }

    /**
     * Returns an empty string when no avatar has been saved.
     */
    public static String readUserAvatar() {
        return CacheUtil.getString(KEY_USER_AVATAR, "");
    }


    public static void saveGiftList(GiftListInfo listInfo) {
        CacheUtil.putObject(listInfo, KEY_GIFT_LIST_INFO);
    }

    public static GiftListInfo readGiftList() {
        return CacheUtil.getObject(GiftListInfo.class, KEY_GIFT_LIST_INFO);
    }

    public static List<GiftInfo> readGiftPackage() {
        return CacheUtil.getList(GiftInfo.class, KEY_GIFT_PACKAGE_INFO);
    }

    public static void saveGiftPackage(List<GiftInfo> giftInfoList) {
        CacheUtil.putList(KEY_GIFT_PACKAGE_INFO, giftInfoList);
    }


    public static void saveGameBoxInfo(RoomExtraInfo.Box gameBoxInfo) {
        CacheUtil.putObject(gameBoxInfo, KEY_GAME_BOX_INFO);
    }

    public static RoomExtraInfo.Box readGameBoxInfo() {
        return CacheUtil.getObject(RoomExtraInfo.Box.class, KEY_GAME_BOX_INFO);
    }

    public static void saveGameBoxReceiveTime(long time) {
        CacheUtil.putLong(time, KEY_GAME_BOX_RECEIVE_TIME);
    }

    /**
     * Returns 0 when no receive time has been saved.
     */
    public static long readGameBoxReceiveTime() {
        return CacheUtil.getStore().decodeLong(KEY_GAME_BOX_RECEIVE_TIME, 0);
    }

    public static void saveFaceList(String faceListInfo) {
        CacheUtil.putString(KEY_FACE_LIST_INFO, faceListInfo);
    }

    public static String readFaceList() {
        // Passes no default, unlike most string reads here, so the result for a missing key is
        // whatever CacheUtil.getString returns.
        return CacheUtil.getString(KEY_FACE_LIST_INFO);
    }

    public static void saveMainIcon(List<MainIconInfo> mainIconInfo) {
        CacheUtil.putList(KEY_MAIN_ICON_INFO, mainIconInfo);
    }

    public static List<MainIconInfo> readMainIcon() {
        return CacheUtil.getList(MainIconInfo.class, KEY_MAIN_ICON_INFO);
    }

    public static void saveMissedCallGuideFilterUids(String str) {
        CacheUtil.putString(KEY_MISSED_CALL_GUIDE_FILTER_UIDS, str);
    }

    public static String readMissedCallGuideFilterUids() {
        return CacheUtil.getString(KEY_MISSED_CALL_GUIDE_FILTER_UIDS, "");
    }

    public static void saveGameCollection(List<GameReportBean> list) {
        CacheUtil.putList(KEY_GAME_COLLECTION, list);
    }

    public static List<GameReportBean> readGameCollection() {
        return CacheUtil.getList(GameReportBean.class, KEY_GAME_COLLECTION);
    }

    public static boolean saveHomeSelectedPage(int index) {
        return CacheUtil.getStore().encode(KEY_HOME_LAST_SELECTED_PAGE, index);
    }

    public static int readHomeSelectedPage() {
        // The default of -1 marks that no page was saved, which keeps it distinct from a saved
        // index of 0.
        return CacheUtil.getStore().decodeInt(KEY_HOME_LAST_SELECTED_PAGE, -1);
    }

    public static void savePwdLoginPhone(String phone) {
        CacheUtil.putString(KEY_PWD_LOGIN_ACCOUNT, phone);
    }

    public static String readPwdLoginPhone() {
        return CacheUtil.getString(KEY_PWD_LOGIN_ACCOUNT, "");
    }

    public static void savePwdFaultTimes(int times) {
        CacheUtil.putInt(times, KEY_PWD_FAULT_TIMES);
    }

    public static int readPwdFaultTimes() {
        // Returns 0 when no failed attempts have been recorded.
        return CacheUtil.getStore().decodeInt(KEY_PWD_FAULT_TIMES, 0);
    }

    public static void savePwdFaultTime(long time) {
        CacheUtil.putLong(time, KEY_PWD_FAULT_TIME);
    }

    public static long readPwdFaultTime() {
        return CacheUtil.getStore().decodeLong(KEY_PWD_FAULT_TIME, 0l);
    }

    /**
     * Resets the failure time, the failure count and the saved phone, and also sets the video-room
     * enter count back to 0.
     */
    public static void clearPwdLoginCache() {
        savePwdFaultTime(0);
        savePwdFaultTimes(0);
        savePwdLoginPhone("");
        saveVideoRoomEnterTimes(0);
    }

    /**
     * Per-user setting that defaults to enabled until the user saves false.
     */
    public static boolean isMsgNotifyEnable() {
        String key = KEY_MSG_NOTIFY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        return CacheUtil.getStore().decodeBool(key, true);
    }

    public static void saveMsgNotify(boolean enable) {
        String key = KEY_MSG_NOTIFY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putBoolean(key, enable);
    }

    /**
     * One-way: writes false, while the read side defaults to true, so the new tag shows until this
     * is called.
     */
    public static void saveGiftMenuNewTagUn() {
        CacheUtil.putBoolean(KEY_GIFT_MENU_NEW_TAG, false);
    }

    public static boolean readGiftMenuNewTag() {
        return CacheUtil.getStore().decodeBool(KEY_GIFT_MENU_NEW_TAG, true);
    }

    /**
     * One-way: the interaction gift guide reads true until this stores false.
     */
    public static void saveShowInteractionGiftGuideUn() {
        CacheUtil.putBoolean(KEY_SHOW_INTERACTION_GIFT_GUIDE, false);
    }

    public static boolean readShowInteractionGiftGuide() {
        return CacheUtil.getStore().decodeBool(KEY_SHOW_INTERACTION_GIFT_GUIDE, true);
    }


    public static void saveCommentInfoRefresh(boolean isRefresh) {
        CacheUtil.putBoolean(KEY_ROOM_COMMENT_REFRESH, isRefresh);
    }

    /**
     * Defaults to false when no refresh flag has been saved.
     */
    public static boolean isCommentInfoRefresh() {
        return CacheUtil.getStore().decodeBool(KEY_ROOM_COMMENT_REFRESH, false);
    }

    public static void saveCommentInfo(String info) {
        CacheUtil.putString(KEY_ROOM_COMMENT_INFO, info);
    }

    public static String readCommentInfo() {
        return CacheUtil.getString(KEY_ROOM_COMMENT_INFO);
    }

    public static void saveGameList(List<RoomGameInfo> gameList) {
        CacheUtil.putList(KEY_ROOM_GAME_INFO, gameList);
    }

    public static List<RoomGameInfo> readGameList() {
        return CacheUtil.getList(RoomGameInfo.class, KEY_ROOM_GAME_INFO);
    }

    public static void saveCountryInfoIsSet(boolean isSet) {
        CacheUtil.putBoolean(KEY_COUNTRY_IS_SET, isSet);
    }

    public static boolean readCountryInfoIsSet() {
        return CacheUtil.getStore().decodeBool(KEY_COUNTRY_IS_SET, false);
    }

    public static void saveVolume(int volume) {
        CacheUtil.putInt(volume, VOLUME);
    }

    public static int getVolume() {
        // Playback volume defaults to 50 when nothing has been saved.
        return CacheUtil.getStore().decodeInt(VOLUME, 50);
    }

    public static void saveRecordingVolume(int volume) {
        CacheUtil.putInt(volume, RECORDING_VOLUME);
    }

    public static int getRecordingVolume() {
        // Recording volume defaults to 100 when nothing has been saved.
        return CacheUtil.getStore().decodeInt(RECORDING_VOLUME, 100);
    }

    /**
     * Uses the fully qualified room StickerInfo because the StickerInfo imported at the top is a
     * different class from the home package.
     */
    public static void saveStickerInfo(List<com.pelridor.xchat_core.room.bean.StickerInfo> list) {
        CacheUtil.putList(KEY_ROOM_STICKER_INFO, list);
    }

    public static List<com.pelridor.xchat_core.room.bean.StickerInfo> readStickerInfo() {
        return CacheUtil.getList(com.pelridor.xchat_core.room.bean.StickerInfo.class, KEY_ROOM_STICKER_INFO);
    }

    /**
     * Returns a boxed Integer that defaults to 0 when no version is stored.
     */
    public static Integer readCountryVersionInfo() {
        return CacheUtil.getStore().decodeInt(KEY_INIT_COUNTRY_VERSION_INFO, 0);
    }

    public static void saveCountryVersionInfo(int clientVersion) {
        CacheUtil.putInt(clientVersion, KEY_INIT_COUNTRY_VERSION_INFO);
    }

    public static List<CountryInfo> readCountryInfo() {
        return CacheUtil.getList(CountryInfo.class, KEY_INIT_COUNTRY_LIST_INFO);
    }

    public static void saveCountryInfo(List<CountryInfo> countryInfoList) {
        CacheUtil.putList(KEY_INIT_COUNTRY_LIST_INFO, countryInfoList);
    }

    /**
     * Per-user: each account's warning text is kept under its own key.
     */
    public static void saveRoomWarnMsgInfo(String info) {
        String key = KEY_ROOM_WARN_MSG + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putString(key, info);
    }

    public static String getRoomWarnMsgInfo() {
        String key = KEY_ROOM_WARN_MSG + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        return CacheUtil.getString(key);
    }

    /**
     * Per-user: the config string is keyed by the current uid.
     */
    public static void saveMultiShowConfigInfo(String info) {
        String key = KEY_MULTI_SHOW_CONFIG_INFO + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putString(key, info);
    }

    public static String getMultiShowConfigInfo() {
        String key = KEY_MULTI_SHOW_CONFIG_INFO + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        return CacheUtil.getString(key);
    }

    /**
     * clear清屏状态
     */
    public static boolean readClearScreenState() {
        // Reads true until putClearScreenState has stored false; no method here sets it back to
        // true.
        return CacheUtil.getStore().decodeBool(KEY_CLEAR_SCREEN, true);
    }


    /**
     * clear清屏状态
     */
    public static void putClearScreenState() {
        CacheUtil.putBoolean(KEY_CLEAR_SCREEN, false);
    }

    /**
     * 是否显示隐私提示调用总数
     */
    public static void savePrivacyCallTimes(int times) {
        // The count is stored per user, so switching accounts starts from that account's own
        // count.
        String key = KEY_ROOM_CALL_HINT_SHOW + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putInt(times, key);

    }

    /**
     * Returns 0 for a user with no recorded count.
     */
    public static int getPrivacyCallTimes() {
        String key = KEY_ROOM_CALL_HINT_SHOW + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        return CacheUtil.getStore().decodeInt(key, 0);
    }


    //首页的的分类信息
    @NonNull
    public static List<VideoRoomTagInfo> getHomeRoomTagList() {
        // Declared @NonNull, so callers may use the list directly.
        return CacheUtil.getList(VideoRoomTagInfo.class, KEY_HOME_ROOM_TAG);
    }

    //首页的的分类信息
    public static void putHomeRoomTagList(List<VideoRoomTagInfo> list) {
        CacheUtil.putList(KEY_HOME_ROOM_TAG, list);
    }

    /**
     * Reads the current user's record list, reacts first (a flow event for block/report, a toast
     * for unblock), then updates and persists the list, even if the uid was already recorded. An
     * existing entry for the uid takes the new type unless it is already a report, which is never
     * overwritten. Example: uid 7 stored as ADD_BLACK, then called with TYPE_REMOVE_BLACK, becomes
     * REMOVE_BLACK, and isBlackOrReportRoom(7) turns false. If uid 7 was stored as REPORT_USER, it
     * stays REPORT_USER and still reads true.
     */
    public static void saveBlackOrReportRoo(long uid, int type) {
        List<ReportInfo> reportInfoList = CacheUtil.getList(ReportInfo.class, String.valueOf(ServiceLocator.get(IAuthCore.class).getCurrentUid()) + KEY_BLACK_REPORT);
        if (type != UserInfo.TYPE_REMOVE_BLACK) {
            FlowContext.send("KEY_ADD_BLACK_OR_REPORT_USER", new ReportInfo(type, uid));
        } else {
            ToastUtils.showShort(R.string.removed_success);
        }
        ReportInfo existingInfo = null;
        if (reportInfoList.isEmpty()) {
            reportInfoList = new ArrayList<>();
        } else {
            // Every entry matching uid is updated; if there are duplicates, existingInfo ends up
            // as the last match, and no new entry is added.
            for (ReportInfo reportInfo : reportInfoList) {
                if (reportInfo.getUid() == uid) {
                    if (reportInfo.getType() != UserInfo.TYPE_REPORT_USER) {
                        reportInfo.setType(type);
                    }
                    existingInfo = reportInfo;
                }
            }
        }
        // Only a uid not yet in the list gets a new record, so each call adds at most one entry.
        if (existingInfo == null) {
            reportInfoList.add(new ReportInfo(type, uid));
        }
        CacheUtil.putList(String.valueOf(ServiceLocator.get(IAuthCore.class).getCurrentUid()) + KEY_BLACK_REPORT, reportInfoList);
    }

    /**
     * True only when the uid has an entry of type REPORT_USER or ADD_BLACK; entries of any other
     * type, such as a removed block, count as not blocked.
     */
    public static boolean isBlackOrReportRoom(long uid) {
        List<ReportInfo> reportInfoList = CacheUtil.getList(ReportInfo.class, String.valueOf(ServiceLocator.get(IAuthCore.class).getCurrentUid()) + KEY_BLACK_REPORT);
        if (reportInfoList.isEmpty()) {
            return false;
        } else {
            for (ReportInfo reportInfo : reportInfoList) {
                if (reportInfo.getType() == UserInfo.TYPE_REPORT_USER || reportInfo.getType() == UserInfo.TYPE_ADD_BLACK) {
                    if (uid == reportInfo.getUid()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }


    public static void saveMsgTemplate(String messageTemplate) {
        CacheUtil.putString(KEY_MESSAGE_TEMPLATE, messageTemplate);
    }

    public static String readMsgTemplate() {
        // Returns an empty string when no template has been saved.
        return CacheUtil.getString(KEY_MESSAGE_TEMPLATE, "");
    }

    public static boolean readFirstEnterMultiShowRoom() {
        // Defaults to true, meaning a first visit, until saveFirstEnterMultiShowRoom stores false.
        return CacheUtil.getStore().decodeBool(KEY_FIRST_ENTER_MULIT_SHOW_ROOM, true);
    }

    public static void saveFirstEnterMultiShowRoom() {
        CacheUtil.putBoolean(KEY_FIRST_ENTER_MULIT_SHOW_ROOM, false);
    }

    /**
     * 视频房间进入次数
     */
    public static int getVideoRoomEnterTimes() {
        return CacheUtil.getStore().decodeInt(KEY_VIDEO_ROOM_ENTER_TIMES, 0);
    }

    /**
     * 视频房间进入次数
     */
    public static void saveVideoRoomEnterTimes(int times) {
        // Also reset to 0 by clearPwdLoginCache.
        CacheUtil.putInt(times, KEY_VIDEO_ROOM_ENTER_TIMES);
    }

    public static void saveMeTabHostLevelUnreadPoint() {
        // One-way flag; the read side defaults to false until this is called.
        CacheUtil.putBoolean(KEY_ME_TAB_HOST_LEVEL_UNREAD_POINT, true);
    }

    public static boolean readMeTabHostLevelUnreadPoint() {
        return CacheUtil.getStore().decodeBool(KEY_ME_TAB_HOST_LEVEL_UNREAD_POINT, false);
    }

    public static CpConfig readCpConfig() {
        return CacheUtil.getObject(CpConfig.class, KEY_CP_CONFIG);
    }

    /**
     * A null config is ignored, so any previously saved config stays in place.
     */
    public static void saveCpConfig(CpConfig cpConfig) {
        if (cpConfig == null) {
            return;
        }
        CacheUtil.putObject(cpConfig, KEY_CP_CONFIG);
    }

    public static List<CpPrivilegeItemBean> readCpPrivilegeConfig() {
        return CacheUtil.getList(CpPrivilegeItemBean.class, KEY_CP_PRIVILEGE_CONFIG);
    }

    public static void saveCpPrivilegeConfig(List<CpPrivilegeItemBean> activities) {
        // A null list is ignored, keeping whatever was saved before.
        if (activities == null) {
            return;
        }
        CacheUtil.putObject(activities, KEY_CP_PRIVILEGE_CONFIG);
    }

    public static List<RoomLevelConfigBean> getRoomLevelUpConfig() {
        return CacheUtil.getList(RoomLevelConfigBean.class, KEY_ROOM_LEVEL_CONFIG);
    }

    public static void saveRoomLevelUpConfig(List<RoomLevelConfigBean> config) {
        CacheUtil.putList(KEY_ROOM_LEVEL_CONFIG, config);
    }

    public static void saveAnchorReviewSticker(int roomId) {
        // Stores the room id per user under this prefix plus the current uid.
        String key = KEY_ANCHOR_REVIEW_STICKER + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putInt(roomId, key);
    }

    public static int readAnchorReviewSticker() {
        String key = StringUtils.joinKey(ServiceLocator.get(IAuthCore.class).getCurrentUid(), KEY_ANCHOR_REVIEW_STICKER);
        return CacheUtil.getStore().decodeInt(key, 0);
    }


    // 存储格式为 "一年中的第几天_次数"，跨天后重置为 0
    public static int readFreeCallRecommendPopupTodayCount() {
        // Trace: on day 123 a stored "123_2" returns 2, while on day 124 the same value is
        // rewritten as "124_0" and 0 is returned. Only the day of the year is compared, so a
        // record left untouched until the same day number a year later counts as today.
        int dateTag = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long currentUid = ServiceLocator.get(IAuthCore.class).getCurrentUid();
        String value = CacheUtil.getString(KEY_FREE_CALL_RECOMMEND_POPUP_COUNT + currentUid, "");
        // A missing value read as "" splits into a single element, so it takes the reset branch
        // below.
        String[] values = value.split("_");
        if (values.length != 2) {
            CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_FREE_CALL_RECOMMEND_POPUP_COUNT), dateTag + "_0");
            return 0;
        }
        int storedDateTag;
        int storedCount;
        // A non-numeric part, such as "abc_2", is caught here and also resets the count to 0 for
        // today.
        try {
            storedDateTag = Integer.parseInt(values[0]);
            storedCount = Integer.parseInt(values[1]);
        } catch (Exception e) {
            CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_FREE_CALL_RECOMMEND_POPUP_COUNT), dateTag + "_0");
            return 0;
        }
        if (storedDateTag != dateTag) {
            CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_FREE_CALL_RECOMMEND_POPUP_COUNT), dateTag + "_0");
            return 0;
        }
        return storedCount;
    }

    /**
     * Reads first, which also resets a stale day to 0, then writes today's tag with the count plus
     * one. Example: "123_2" on day 123 becomes "123_3", and "122_5" on day 123 becomes "123_1".
     */
    public static void increaseFreeCallRecommendPopupTodayCount() {
        int dateTag = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long currentUid = ServiceLocator.get(IAuthCore.class).getCurrentUid();
        int currentCount = readFreeCallRecommendPopupTodayCount();
        CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_FREE_CALL_RECOMMEND_POPUP_COUNT), dateTag + "_" + (currentCount + 1));
    }


    // 存储格式为 "一年中的第几天_次数"，跨天后重置为 0
    public static int readMomentTranslationTodayCount() {
        // Uses the same "day_count" scheme as the free-call popup counter, so a change in the day
        // of the year resets the count to 0.
        int dateTag = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long currentUid = ServiceLocator.get(IAuthCore.class).getCurrentUid();
        String value = CacheUtil.getString(KEY_MOMENT_TRANSLATION_TODAY_COUNT + currentUid, "");
        String[] values = value.split("_");
        if (values.length != 2) {
            CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_MOMENT_TRANSLATION_TODAY_COUNT), dateTag + "_0");
            return 0;
        }
        int storedDateTag;
        int storedCount;
        try {
            storedDateTag = Integer.parseInt(values[0]);
            storedCount = Integer.parseInt(values[1]);
        } catch (Exception e) {
            CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_MOMENT_TRANSLATION_TODAY_COUNT), dateTag + "_0");
            return 0;
        }
        if (storedDateTag != dateTag) {
            CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_MOMENT_TRANSLATION_TODAY_COUNT), dateTag + "_0");
            return 0;
        }
        return storedCount;
    }

    /**
     * Reads first, which clears a stale day, then stores today's count plus one.
     */
    public static void increaseMomentTranslationTodayCount() {
        int dateTag = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long currentUid = ServiceLocator.get(IAuthCore.class).getCurrentUid();
        int currentCount = readMomentTranslationTodayCount();
        CacheUtil.putString(StringUtils.joinKey(currentUid, KEY_MOMENT_TRANSLATION_TODAY_COUNT), dateTag + "_" + (currentCount + 1));
    }

    public static List<AppStartReportInfo> readAppStartReportInfoList() {
        return CacheUtil.getList(AppStartReportInfo.class, KEY_APP_START_REPORT_INFO);
    }

    public static void saveAppStartReportInfoList(List<AppStartReportInfo> infoList) {
        CacheUtil.putList(KEY_APP_START_REPORT_INFO, infoList);
    }

    public static void saveFreeCouponRoomCallRecordList(ArrayList<FreeCouponRoomCallRecordInfo> infoList) {
        CacheUtil.putList(KEY_FREE_COUPON_ROOM_CALL_RECORD, infoList);
    }

    public static List<FreeCouponRoomCallRecordInfo> readFreeCouponRoomCallRecords() {
        return CacheUtil.getList(FreeCouponRoomCallRecordInfo.class, KEY_FREE_COUPON_ROOM_CALL_RECORD);
    }

    @NonNull
    public static String readRoomRecommendFilterIds() {
        // Reading also prunes: the still-valid records are written back, so expired ids leave the
        // store. Ids are joined with commas in insertion order. Example: stored "a_1000,b_5000"
        // with now = 1,801,500 gives ages 1,800,500 and 1,796,500; only b is within 1,800,000 ms,
        // so "b" is returned and stored as "b_5000". Returns "" when nothing is valid.
        long now = System.currentTimeMillis();
        Map<String, Long> validRecords = readValidRoomRecommendFilterRecords(now);
        persistRoomRecommendFilterRecords(validRecords);
        StringBuilder stringBuilder = new StringBuilder();
        for (String id : validRecords.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(id);
        }
        return stringBuilder.toString();
    }

    /**
     * A null or empty list returns before any read or write, so it does not prune expired records.
     * Ids are trimmed and blanks are skipped. Ids must not contain "_" or ",", because the read
     * side splits on both and drops any entry that does not split into exactly two parts.
     */
    public static void saveRoomRecommendFilterIds(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        Map<String, Long> validRecords = readValidRoomRecommendFilterRecords(now);
        for (String raw : idList) {
            if (raw == null) {
                continue;
            }
            String id = raw.trim();
            if (id.length() == 0) {
                continue;
            }
            // Saving an id that is already present refreshes its timestamp to now, which restarts
            // its 30-minute window; the LinkedHashMap keeps its original position.
            validRecords.put(id, now);
        }
        persistRoomRecommendFilterRecords(validRecords);
    }

    // 记录格式为 "id_时间戳"，以逗号分隔；超过有效期的记录被丢弃
    @NonNull
    private static Map<String, Long> readValidRoomRecommendFilterRecords(long now) {
        String raw = CacheUtil.getString(
                KEY_ROOM_RECOMMEND_FILTER_ID + ServiceLocator.get(IAuthCore.class).getCurrentUid(),
                ""
        );
        // A LinkedHashMap keeps ids in stored order, which is the order readRoomRecommendFilterIds
        // returns them in.
        Map<String, Long> records = new LinkedHashMap<>();
        if (raw.trim().isEmpty()) {
            return records;
        }
        String[] entries = raw.split(",");
        for (String entry : entries) {
            if (entry == null || entry.trim().isEmpty()) {
                continue;
            }
            String[] pair = entry.split("_");
            if (pair.length != 2) {
                continue;
            }
            final String id = pair[0] == null ? "" : pair[0].trim();
            if (id.isEmpty()) {
                continue;
            }
            try {
                final long timestamp = Long.parseLong(pair[1]);
                // A timestamp later than now gives a negative age and is kept too. If an id
                // appears twice, the later valid entry's timestamp wins.
                if (now - timestamp <= ROOM_RECOMMEND_FILTER_EXPIRE_MS) {
                    records.put(id, timestamp);
                }
            } catch (Exception ignored) {
                // Ignore malformed item and continue.
            }
        }
        return records;
    }

    /**
     * Writes each record as id_timestamp joined by commas, so an empty map stores an empty string,
     * which clears every record for this user.
     */
    private static void persistRoomRecommendFilterRecords(Map<String, Long> records) {
        String joined = StringUtils.joinKey(ServiceLocator.get(IAuthCore.class).getCurrentUid(), KEY_ROOM_RECOMMEND_FILTER_ID);
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Long> entry : records.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(entry.getKey()).append("_").append(entry.getValue());
        }
        CacheUtil.putString(joined, stringBuilder.toString());
    }

    public static void savePersonalChatPaidMsg() {
        // Stores 1 as a sent marker; the read side returns 0 until this has been called.
        CacheUtil.putInt(1, KEY_PERSONAL_CHAT_PAID_MSG);
    }

    public static int readPersonalChatPaidMsg() {
        return CacheUtil.getStore().decodeInt(KEY_PERSONAL_CHAT_PAID_MSG, 0);
    }

    public static void saveLivePrepareMatchDescClick() {
        // One-way flag; reads false until this is called.
        CacheUtil.putBoolean(KEY_LIVE_PREPARE_MATCH_DESC_CLICK, true);
    }

    public static boolean readLivePrepareMatchDescClick() {
        return CacheUtil.getStore().decodeBool(KEY_LIVE_PREPARE_MATCH_DESC_CLICK, false);
    }

    /**
     * Stores today's day of the year to suppress the banner, or -1 to turn suppression off.
     * Day-of-year values run from 1 to 366, so -1 never equals today.
     */
    public static void saveDialogActivityBannerUnRemindToday(boolean isUnRemind) {
        int today = -1;
        if (isUnRemind) {
            today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        }

        String key = KEY_DIALOG_ACTIVITY_BANNER_UN_REMIND_TODAY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        CacheUtil.putInt(today, key);
    }

    /**
     * The -99 default means a missing entry never matches today. Example: saved with true on day
     * 200, this reads true on day 200 and false on day 201.
     */
    public static boolean readDialogActivityBannerUnRemindToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        String key = KEY_DIALOG_ACTIVITY_BANNER_UN_REMIND_TODAY + ServiceLocator.get(IAuthCore.class).getCurrentUid();
        int result = CacheUtil.getStore().decodeInt(key, -99);

        return today == result;
    }

    /**
     * The given id is used as the key itself, with no prefix, and a missing entry reads as true.
     */
    public static boolean readFacebookLoginHadBindPhone(String facebookUnionId) {
        return CacheUtil.getStore().decodeBool(facebookUnionId, true);
    }

    public static void saveFacebookLoginHadBindPhone(String facebookUnionId, boolean facebookLoginHadBindPhone) {
        CacheUtil.putBoolean(facebookUnionId, facebookLoginHadBindPhone);
    }


    /**
     * The list is stored under the literal "walletOrderRecord" key.
     */
    public static List<PurchaseOrder> readWalletOrderRecord() {
        return CacheUtil.getList(PurchaseOrder.class, "walletOrderRecord");
    }

    public static boolean saveWalletOrderRecord(List<PurchaseOrder> walletOrderRecord) {
        return CacheUtil.putList("walletOrderRecord", walletOrderRecord);
    }

    /**
     * Replaces the whole stored filter list with the one given.
     */
    public static void saveRandomUserCallFilterId(ArrayList<RandomUserFilterIdInfo> infoList) {
        CacheUtil.putList(KEY_RANDOM_USER_CALL_FILTER_ID, infoList);
    }

    public static List<RandomUserFilterIdInfo> readRandomUserCallFilterId() {
        return CacheUtil.getList(RandomUserFilterIdInfo.class, KEY_RANDOM_USER_CALL_FILTER_ID);
    }


}
