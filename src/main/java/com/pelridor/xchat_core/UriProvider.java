/*
 * Builds the addresses the client calls, each as a new string made of one of three mutable static
 * base URLs plus a fixed path. The bases start at the release values. init switches all three to
 * the release or the test set, and changeWebUrl can afterwards replace only the H5 base. Every
 * endpoint method reads its base at call time, so call order matters: a string obtained before
 * init or changeWebUrl keeps the old base, while later calls see the new one. A few host methods
 * return bare host names that no setting changes.
 */
package com.pelridor.xchat_core;

import com.pelridor.xchat_core.constant.Env;

/**
 * <p>
 * 服务器URi配置
 * </p>
 **/

public class UriProvider {

    /**
     * Base for nearly every endpoint method. It has no trailing slash because each path appended
     * to it begins with one. Its initial value equals what initWebReleaseUri assigns, so a process
     * that never calls init still builds release addresses.
     */
    public static String JAVA_WEB_URL = "https://api.service.example";
    /**
     * Base for the in-client web pages: boundMailBox and the hash-routed index.html paths. It is
     * the only base that changeWebUrl can replace, so its current value depends on which of init
     * and changeWebUrl ran last.
     */
    public static String JAVA_WEB_H5_URL = "https://client.service.example";
    /**
     * Third base, set together with the other two by both init branches. No method of this class
     * builds an address from it, so its value reaches other code only through the public field.
     */
    public static String JAVA_WEB_GAME_URL = "https://game-res.service.example/app";

    /**
     * Chooses the base set by reference comparison on the enum constant. Release reloads the
     * release values and Test loads the test values. Any other constant leaves all three fields
     * untouched, and so does null, because == against null is false and throws nothing. Call it
     * before building addresses and before changeWebUrl, since either branch overwrites
     * JAVA_WEB_H5_URL.
     */
    public static void init(Env.UriSetting uriSetting) {
        if (uriSetting == Env.UriSetting.Release) {
            initWebReleaseUri();
        } else if (uriSetting == Env.UriSetting.Test) {
            initWebTestUri();
        }
    }

    /**
     * Public, so it can restore the release bases after a test switch or after changeWebUrl
     * without going through init. Its values match the field initialisers exactly, so calling it
     * on a fresh class changes nothing.
     */
    public static void initWebReleaseUri() {
        JAVA_WEB_URL = "https://api.service.example";
        JAVA_WEB_H5_URL = "https://client.service.example";
        JAVA_WEB_GAME_URL = "https://game-res.service.example/app";
    }


    /**
     * Reachable only through init with Test. It replaces all three bases together. Going back to
     * release takes initWebReleaseUri or init with Release, because nothing else resets the
     * fields.
     */
    private static void initWebTestUri() {
        //beta
        JAVA_WEB_URL = "https://beta.test-env.example";
        JAVA_WEB_H5_URL = "https://res.test-env.example";
        JAVA_WEB_GAME_URL = "https://game.test-env.example";
    }

    /**
     * The five host methods return bare host names with no scheme, path or slash, and none of them
     * reads a base field. This one equals the host part of the release H5 base, but it stays the
     * same after a switch to the test set.
     */
    public static String h5Host1() {
        return "client.service.example";
    }

    /**
     * Returns a fixed host that is none of the three bases. It shares its domain with host3 but
     * has a different subdomain, and it ignores the environment setting.
     */
    public static String h5Host2() {
        return "res.partner-two.example";
    }

    /**
     * A fixed literal that shares its domain with host2 (the www host of this domain is returned
     * by host2). Like the other host methods, it does not change when init runs.
     */
    public static String h5Host3() {
        return "res.partner-three.example";
    }

    /**
     * Returns only the host name, so a caller that needs a full URL must add the scheme and any
     * path itself.
     */
    public static String host2() {
        return "www.partner-three.example";
    }

    /**
     * The api subdomain of the domain used by h5Host2. Unlike JAVA_WEB_URL, it stays constant
     * across environments.
     */
    public static String host3() {
        return "api.partner-two.example";
    }

    public static String privacySetting() {
        return JAVA_WEB_URL + "/user/private/config";
    }

    /**
     * Adds /optional to the same /user/private/config prefix used by privacySetting. The privacy
     * methods differ only in their final segments, so a prefix change on the server means editing
     * each literal.
     */
    public static String privacySettingList() {
        return JAVA_WEB_URL + "/user/private/config/optional";
    }

    public static String setPrivacySetting() {
        return JAVA_WEB_URL + "/user/private/set";
    }

    /**
     * The three quick-reply methods share /user/chatMsg and differ only in the last segment:
     * getQuickMsg, saveMsg and delMsg.
     */
    public static String getQuickReplyList() {
        return JAVA_WEB_URL + "/user/chatMsg/getQuickMsg";
    }

    public static String addQuickReply() {
        return JAVA_WEB_URL + "/user/chatMsg/saveMsg";
    }

    public static String deleteQuickReply() {
        return JAVA_WEB_URL + "/user/chatMsg/delMsg";
    }

    public static String userProfileView() {
        return JAVA_WEB_URL + "/user/profile/view";
    }

    /**
     * The medal methods share /medal, with list, details and wear as separate endpoints, so
     * renaming the prefix means editing all three literals.
     */
    public static String getMedalList() {
        return JAVA_WEB_URL + "/medal/list";
    }

    public static String getMedalDetail() {
        return JAVA_WEB_URL + "/medal/details";
    }

    public static String requestMedalWear() {
        return JAVA_WEB_URL + "/medal/wear";
    }

    /**
     * The cp methods are spread over several prefixes, such as /user/cp/detail, /user/cp/card,
     * /user/cp/del, /user/cp/room and /user/cp/list. No single string rebases them all.
     */
    public static String getCpDetailInfo() {
        return JAVA_WEB_URL + "/user/cp/detail/info";
    }

    public static String switchCpShow() {
        return JAVA_WEB_URL + "/user/cp/card/switch";
    }

    public static String deleteCouple() {
        return JAVA_WEB_URL + "/user/cp/del";
    }

    /**
     * First method built on the H5 base, so it follows changeWebUrl. Unlike the index.html routes
     * after it, it is a plain path with no hash fragment.
     */
    public static String boundMailBox() {
        return JAVA_WEB_H5_URL + "/withDraw/boundMailbox";
    }
    public static String withdrawSetting() {
        return JAVA_WEB_H5_URL + "/build/index.html#/withDrawSetting";
    }

    public static String withdrawRecord() {
        return JAVA_WEB_H5_URL + "/build/index.html#/withDrawList";
    }

    public static String rankReward() {
        // Uses the build_v bundle rather than build. The two index.html entry points carry
        // different routes, so moving a page means changing the bundle segment as well as the
        // route.
        return JAVA_WEB_H5_URL + "/build_v/index.html#/rankReward";
    }

    public static String upgradeReward() {
        return JAVA_WEB_H5_URL + "/build_v/index.html#/upgradeReward";
    }

    public static String dailyLottery() {
        return JAVA_WEB_H5_URL + "/build_v/index.html#/multipleCall";
    }

    /**
     * 聊天定价
     */
    public static String chatPrice() {
        // Built on the H5 base through the build bundle, so it changes with changeWebUrl as well
        // as with init.
        return JAVA_WEB_H5_URL + "/build/index.html#/chatPrice";
    }

    /**
     * 音频位
     */
    public static String audioFamily() {
        // The ?hideNav comes after the #, so it belongs to the fragment route and a browser does
        // not send it to the server as a query string. The page itself must read it from the
        // route.
        return JAVA_WEB_H5_URL + "/build_v/index.html#/family?hideNav";
    }

    public static String familyRank() {
        // A nested route, family/familyRank, in the same build_v bundle. It also carries hideNav
        // inside the fragment.
        return JAVA_WEB_H5_URL + "/build_v/index.html#/family/familyRank?hideNav";
    }

    public static String pkRule() {
        // No method after this one reads the H5 base. Every remaining address changes only through
        // init, never through changeWebUrl.
        return JAVA_WEB_H5_URL + "/build/index.html#/pkRule";
    }

    /**
     * Back on JAVA_WEB_URL. The /user/moment prefix used here recurs in many later methods for
     * posts, comments, topics, gifts and messages.
     */
    public static String commentPlayerLike() {
        return JAVA_WEB_URL + "/user/moment/player/like";
    }

    public static String emptyFindVoiceMessageList() {
        return JAVA_WEB_URL + "/user/moment/emptyMsg";
    }

    /**
     * The photo methods live under /photo: replace and update/sort here, and upload and delPhoto
     * further down, all on the API base.
     */
    public static String replacePhoto() {
        return JAVA_WEB_URL + "/photo/replace";
    }

    public static String sortPhoto() {
        return JAVA_WEB_URL + "/photo/update/sort";
    }

    public static String setSafeMode() {
        return JAVA_WEB_URL + "/user/set/safeMode";
    }

    public static String cpHiddenSwitch() {
        return JAVA_WEB_URL + "/user/cp/cpHiddenSwitch";
    }

    /**
     * The /fans prefix covers attention/friends, islike and like here, and following and fanslist
     * further down.
     */
    public static String getFriends() {
        return JAVA_WEB_URL + "/fans/attention/friends";
    }
    public static String isLike() {
        return JAVA_WEB_URL + "/fans/islike";
    }

    public static String praise() {
        return JAVA_WEB_URL + "/fans/like";
    }

    /**
     * Call paths such as recent-calls and popup/report are hyphenated, unlike the camel-cased
     * older paths, so each must be copied exactly as the server spells it.
     */
    public static String getRecentCallList() {
        return JAVA_WEB_URL + "/call/recent-calls";
    }

    public static String reportCallPopup() {
        return JAVA_WEB_URL + "/call/popup/report";
    }

    /**
     * Despite their call-related names, this method and the next point under /room/game, so they
     * follow the room paths rather than /call.
     */
    public static String getCallEndGuideInfo() {
        return JAVA_WEB_URL + "/room/game/guide-info";
    }

    public static String receiveCallEndGuideReward() {
        return JAVA_WEB_URL + "/room/game/receive-guide-reward";
    }

    public static String requestRecommendList() {
        return JAVA_WEB_URL + "/user/moment/list/online";
    }

    /**
     * Only builds the client-init address. For this first request to reach the intended server,
     * init must already have chosen the base.
     */
    public static String getInit() {
        return JAVA_WEB_URL + "/client/init";
    }

    public static String getTagVideoRoom() {
        return JAVA_WEB_URL + "/home/tagVideoRoom";
    }

    public static String getNewUserWelfare() {
        return JAVA_WEB_URL + "/user/get/newUserGiftCart";
    }

    public static String getCpRule() {
        return JAVA_WEB_URL + "/user/cp/getCpRule";
    }

    public static String getCpPrivilegeList() {
        return JAVA_WEB_URL + "/user/cp/cpRivilegeImgList";
    }

    /**
     * Sits under /mcoin/v1, as getSignInMissions does further down. The v1 segment is part of each
     * literal, not something added later.
     */
    public static String postSignInMission() {
        return JAVA_WEB_URL + "/mcoin/v1/gainDailyMcoin";
    }

    public static String postFaceCheckNum() {
        return JAVA_WEB_URL + "/room/no/face";
    }

    /**
     * 轻聊房-排行榜
     */
    public static String getSingerRoomRank() {
        // The five singer-room methods share /room/singer and differ only in the final segment:
        // getRank, start, getMembers, addMember and removeMember.
        return JAVA_WEB_URL + "/room/singer/getRank";
    }

    /**
     * 轻聊房-开启麦序--老板进房
     */
    public static String startSingerRoom() {
        return JAVA_WEB_URL + "/room/singer/start";
    }

    /**
     * 轻聊房-获取成员
     */
    public static String getRoomSingerMember() {
        return JAVA_WEB_URL + "/room/singer/getMembers";
    }

    /**
     * 轻聊房-增加成员（上麦）
     */
    public static String addSingerMember() {
        return JAVA_WEB_URL + "/room/singer/addMember";
    }

    /**
     * 轻聊房-增删除成员（下麦）
     */
    public static String removeSingerMember() {
        return JAVA_WEB_URL + "/room/singer/removeMember";
    }

    public static String getAudioRoomContributeList() {
        // The path is /stat/user/voice/rank, under the stat prefix rather than /room. It sits with
        // getRankingList and getRankingXCList, which use /stat/user as well.
        return JAVA_WEB_URL + "/stat/user/voice/rank";
    }

    public static String getVideoRoomContinents() {
        return JAVA_WEB_URL + "/home/get/continents";
    }

    public static String getCountryVideoRoom() {
        return JAVA_WEB_URL + "/home/country/videoRoom";
    }

    /**
     * 视频房推荐
     */
    public static String getHomeVideoRoom() {
        // The v4 segment is fixed in the literal, so moving to another server version means
        // editing this string.
        return JAVA_WEB_URL + "/home/v4/videoRoom";
    }

    /**
     * 视频房标签
     */
    public static String getHomeRoomTagList() {
        return JAVA_WEB_URL + "/home/room/tag/list";
    }

    /**
     * 热门主播活动图标
     */
    public static String hotAnchorActive() {
        return JAVA_WEB_URL + "/act/hotAnchor/getActIcon";
    }

    /**
     * Replaces only the H5 base and leaves the API and game bases alone. The argument is stored as
     * given. A value ending in / produces a doubled slash before each H5 path, and null makes
     * those methods return strings beginning with the text null. A later init overwrites this
     * value.
     */
    public static void changeWebUrl(String url) {
        JAVA_WEB_H5_URL = url;
    }

    public static String getActShareSend() {
        // The share-tracking endpoints /act/share/send and /act/share/click are separate from
        // getShareRedPacket, which uses /usershare/save.
        return JAVA_WEB_URL + "/act/share/send";
    }

    public static String getActShareClick() {
        return JAVA_WEB_URL + "/act/share/click";
    }

    /**
     * 分享返回红包
     */
    public static String getShareRedPacket() {
        return JAVA_WEB_URL + "/usershare/save";
    }

    public static String getRechargeActivityUrl() {
        // This page-like path, like getMainCallInfo and getLotteryActivityPage, is built on
        // JAVA_WEB_URL rather than JAVA_WEB_H5_URL, so changeWebUrl does not move it.
        return JAVA_WEB_URL + "/activity/html/chargePageReward";
    }

    public static String getRoomLuckyDetailList() {
        // The lucky-bag paths share /room/lucky/bag: detail here, and create, grab and get further
        // down.
        return JAVA_WEB_URL + "/room/lucky/bag/detail";
    }

    /**
     * 上传用户错误日志
     */
    public static String uploadLogFile() {
        return JAVA_WEB_URL + "/client/log/upload";
    }

    public static String getPkRecommendList() {
        // The PK invite paths share /room/pk/invite: recommend/listV2 here, and search,
        // agency/list, follow/list and the bare invite, agree and reject later.
        return JAVA_WEB_URL + "/room/pk/invite/recommend/listV2";
    }

    public static String pkContributeList() {
        return JAVA_WEB_URL + "/room/pk/senders/rank";
    }

    public static String getAnchorEvaluate() {
        // Returns /user/get/extra, whose segments do not mention evaluation. Match server routes
        // by the path, not by the method name.
        return JAVA_WEB_URL + "/user/get/extra";
    }

    public static String getAnchorGift() {
        return JAVA_WEB_URL + "/user/anchorGift";
    }

    /**
     * call 主播评论标签信息
     */
    public static String getCommentTag() {
        return JAVA_WEB_URL + "/call/comment/info";
    }

    public static String getSendTimeRecord() {
        // The auto-message endpoints share /anchor/auto. The get, save, send and status endpoints
        // further down sit under /anchor/auto/message.
        return JAVA_WEB_URL + "/anchor/auto/message/sendSuccess";
    }

    public static String getRandomMsgList() {
        return JAVA_WEB_URL + "/anchor/auto/random/message";
    }

    public static String autoOnlineUser() {
        return JAVA_WEB_URL + "/anchor/auto/message/user";
    }

    public static String sendAnchorComment() {
        return JAVA_WEB_URL + "/call/pub/comment";
    }

    /**
     * 创建房间抽奖
     */
    public static String createRoomLuckyBag() {
        // Together with grab and get below, this shares /room/lucky/bag with
        // getRoomLuckyDetailList, so all four change together if the server moves the prefix.
        return JAVA_WEB_URL + "/room/lucky/bag/create";
    }

    /**
     * 用户领取直播间的红包
     */
    public static String grabRoomLuckyBag() {
        return JAVA_WEB_URL + "/room/lucky/bag/grab";
    }

    /**
     * 用户初始化直播间红包
     */
    public static String initRoomLuckyBag() {
        return JAVA_WEB_URL + "/room/lucky/bag/get";
    }


    public static String roomFrontCheck() {
        // Three distinct room-check paths exist: /room/front/check here, /room/preCheck and
        // /room/prepare/check. Their spellings differ, so check each one separately.
        return JAVA_WEB_URL + "/room/front/check";
    }

    /**
     * 获取用户房间等级信息
     */
    public static String roomLevelInfo() {
        // The room-level methods share /room/level. roomEnterLevelInfo adds running/info, and
        // getMicBgList uses micStyle under the same prefix.
        return JAVA_WEB_URL + "/room/level/info";
    }

    /**
     * 用户让助力发布给其他人
     */
    public static String roomLevelShareRoomCallback() {
        return JAVA_WEB_URL + "/room/level/shareRoomCallback";
    }

    /**
     * 用户签到接口
     */
    public static String roomLevelSignRecords() {
        return JAVA_WEB_URL + "/room/level/signRecords";
    }

    /**
     * 用户使用入场配置显示
     */
    public static String roomEnterLevelInfo() {
        return JAVA_WEB_URL + "/room/level/running/info";
    }

    /**
     * 用户使用麦位样式
     */
    public static String roomLevelUseMicStyle() {
        return JAVA_WEB_URL + "/room/level/useMicStyle";
    }

    public static String getMicBgList() {
        return JAVA_WEB_URL + "/room/level/micStyle";
    }

    /**
     * 用户签到
     */
    public static String roomLevelSsign() {
        return JAVA_WEB_URL + "/room/level/sign";
    }

    /**
     * 房间用户升级任务板
     */
    public static String roomLevelSignReward() {
        // Despite the SignReward name, this method and the two after it point at
        // /room/user-room-task, not /room/level.
        return JAVA_WEB_URL + "/room/user-room-task/home";
    }
    /**
     * 用户根据房间任务升级
     */
    public static String roomLevelSignRewardUp() {
        return JAVA_WEB_URL + "/room/user-room-task/upgrade";
    }

    /**
     * 用户根据房间任务升级到打开兑换
     */

    public static String roomLevelSignRewardExchange() {
        return JAVA_WEB_URL + "/room/user-room-task/exchange";
    }

    public static String getSearchList() {
        // Sits under /room/pk/invite even though the name getSearchList is generic.
        return JAVA_WEB_URL + "/room/pk/invite/search";
    }

    /**
     * 充值助手
     */
    public static String getRechargeAssistantUrl() {
        return JAVA_WEB_URL + "/charge/chargeHelp";
    }

    /**
     * 联系人
     */
    public static String getRelationshipList() {
        return JAVA_WEB_URL + "/msg/relationship";
    }

    /**
     * 校验用户操作权限
     */
    public static String checkUserOperation() {
        return JAVA_WEB_URL + "/user/checkUserOperation";
    }

    public static String getCheckUserFansAndBlack() {
        return JAVA_WEB_URL + "/user/checkUserFansAndBlack";
    }

    public static String roomPreCheck() {
        return JAVA_WEB_URL + "/room/preCheck";
    }

    public static String roomEntryExtra() {
        return JAVA_WEB_URL + "/room/entry/extra";
    }

    public static String setRoomConnectMic() {
        return JAVA_WEB_URL + "/room/setRoomConnectMic";
    }

    public static String getRoomIllegal() {
        return JAVA_WEB_URL + "/room/queryIllegal";
    }

    public static String upLoadExceptionUser() {
        return JAVA_WEB_URL + "/room/kickIllegal";
    }

    public static String getRoomInfo() {
        // getRoomInfo and updateRoomInfo pair /room/get with /room/update. updateByAdimin further
        // down uses its own /room/updateByAdmin path.
        return JAVA_WEB_URL + "/room/get";
    }

    public static String updateRoomInfo() {
        return JAVA_WEB_URL + "/room/update";
    }

    public static String roomStatistics() {
        // Points at /basicusers/v3/record, outside the /room prefix its name suggests.
        return JAVA_WEB_URL + "/basicusers/v3/record";
    }

    public static String getSignInMissions() {
        return JAVA_WEB_URL + "/mcoin/v1/getCheckInMissions";
    }

    public static String getRankList() {
        // The ranking methods under /allrank mix version styles, geth5 against getH5V2 and
        // region/list against region/listV2, so the case of each literal matters.
        return JAVA_WEB_URL + "/allrank/geth5";
    }

    public static String getRankListV() {
        return JAVA_WEB_URL + "/allrank/getH5V2";
    }

    public static String getRankCountryListV() {
        return JAVA_WEB_URL + "/allrank/region/listV2";
    }

    public static String getRankGiftDetailInfo() {
        return JAVA_WEB_URL + "/allrank/getGiftNumById";
    }

    public static String getAnchorActRank() {
        return JAVA_WEB_URL + "/allrank/actRank";
    }

    public static String getRankGameList() {
        return JAVA_WEB_URL + "/allrank/getAppAllGameInvestRank";
    }

    public static String getRankGameDetailInfo() {
        return JAVA_WEB_URL + "/allrank/getAppGameInvestRankByGameType";
    }

    public static String roomSearch() {
        return JAVA_WEB_URL + "/search/roomV2";
    }

    public static String getPoundCfg() {
        // The giftPurse methods mix unversioned, v1 and v2 paths (v1/getDrawConf,
        // v2/freeDrawTimes, v2/draw, v2/doFreeDraw), so each literal tracks its server version on
        // its own.
        return JAVA_WEB_URL + "/user/giftPurse/v1/getDrawConf";
    }

    public static String getPoundEggRank() {
        return JAVA_WEB_URL + "/user/giftPurse/getRank";
    }

    public static String getPoundEggRewordRecord() {
        return JAVA_WEB_URL + "/user/giftPurse/record";
    }

    public static String getPoundEggRewords() {
        return JAVA_WEB_URL + "/user/giftPurse/drawGiftList";
    }

    public static String getPoundEggFreeTimes() {
        return JAVA_WEB_URL + "/user/giftPurse/v2/freeDrawTimes";
    }

    public static String getAllFans() {
        return JAVA_WEB_URL + "/fans/following";
    }

    public static String getBillsRecordV2() {
        // Two bill-record versions, getV2 and getV3, are kept side by side. Nothing here chooses
        // between them; the caller picks the method.
        return JAVA_WEB_URL + "/billrecord/getV2";
    }

    public static String getBillsRecordV3() {
        return JAVA_WEB_URL + "/billrecord/getV3";
    }

    public static String getClientUploadToken() {
        // Two upload-token endpoints exist: /client/getQNToken here and /user/getQNToken in
        // getUploadToken. They differ only in their first segment.
        return JAVA_WEB_URL + "/client/getQNToken";
    }

    public static String getInviteAgencyList() {
        return JAVA_WEB_URL + "/room/pk/invite/agency/list";
    }

    public static String getInviteFollowList() {
        return JAVA_WEB_URL + "/room/pk/invite/follow/list";
    }

    public static String carList() {
        // The car, headwear and profile-decoration groups share one shape, list, use, give and
        // purse, each under its own prefix.
        return JAVA_WEB_URL + "/giftCar/list";
    }

    public static String changeCarState() {
        return JAVA_WEB_URL + "/giftCar/use";
    }

    public static String giftCarGive() {
        return JAVA_WEB_URL + "/giftCar/give";
    }

    public static String purseCar() {
        return JAVA_WEB_URL + "/giftCar/purse";
    }

    public static String headWearList() {
        return JAVA_WEB_URL + "/headwear/list";
    }

    public static String changeHeadWearState() {
        return JAVA_WEB_URL + "/headwear/use";
    }

    public static String giftHeadWearGive() {
        return JAVA_WEB_URL + "/headwear/give";
    }

    public static String purseHeadWear() {
        return JAVA_WEB_URL + "/headwear/purse";
    }

    public static String changeProfileDecorationState() {
        return JAVA_WEB_URL + "/profile-decoration/use";
    }

    public static String profileDecorationList() {
        return JAVA_WEB_URL + "/profile-decoration/list";
    }

    public static String profileDecorationGive() {
        return JAVA_WEB_URL + "/profile-decoration/give";
    }

    public static String purseProfileDecoration() {
        return JAVA_WEB_URL + "/profile-decoration/purse";
    }

    public static String getPlantBeanRuleList() {
        return JAVA_WEB_URL + "/user/giftPurse/ruleDescription";
    }

    public static String poundEgg() {
        return JAVA_WEB_URL + "/user/giftPurse/v2/draw";
    }

    public static String poundEggFree() {
        return JAVA_WEB_URL + "/user/giftPurse/v2/doFreeDraw";
    }

    public static String getCheckBlacklist() {
        // These blacklist endpoints share /user/blacklist. They are separate from the room
        // black-list paths under /imroom/v1.
        return JAVA_WEB_URL + "/user/blacklist/checkBothSides";
    }

    public static String getUserBlacklist() {
        return JAVA_WEB_URL + "/user/blacklist/list";
    }

    public static String addUserBlackList() {
        return JAVA_WEB_URL + "/user/blacklist/add";
    }

    public static String removeUserBlacklist() {
        return JAVA_WEB_URL + "/user/blacklist/del";
    }

    public static String changePkCall() {
        return JAVA_WEB_URL + "/room/pkCall/on";
    }

    public static String getStateList() {
        return JAVA_WEB_URL + "/call/state/list";
    }

    public static String getUserCelebrityInfo() {
        return JAVA_WEB_URL + "/act/hof/homePageEntrance";
    }

    public static String getGrowthTaskOption() {
        return JAVA_WEB_URL + "/growUpTask/getGrowUpStatus";
    }

    public static String getGrowthTaskListV2() {
        return JAVA_WEB_URL + "/growUpTask/listTaskV2";
    }

    public static String getGrowthTaskReward() {
        return JAVA_WEB_URL + "/growUpTask/complete";
    }

    public static String requestExchangeV2Url() {
        // The withdraw endpoints under /withDraw mix v2 and unversioned paths. boundMailBox uses
        // the same segment but on the H5 base.
        return JAVA_WEB_URL + "/withDraw/v2/withDrawCash";
    }

    public static String getWithdrawList() {
        return JAVA_WEB_URL + "/withDraw/findList";
    }

    public static String getWithdrawInfo() {
        return JAVA_WEB_URL + "/withDraw//v2/exchange";
    }

    public static String checkRealNameReset() {
        return JAVA_WEB_URL + "/withDraw/realNamePre";
    }

    public static String checkFaceSimilarity() {
        return JAVA_WEB_URL + "/withDraw/checkFaceSimilarity";
    }

    public static String isCheckFaceSimilarity() {
        return JAVA_WEB_URL + "/withDraw/isCheckFaceSimilarity";
    }

    public static String getUserWithdrawPwState() {
        // The payment-password endpoints are hasPayPwd, setPayPwd and modifyPayPwd, all directly
        // under /user.
        return JAVA_WEB_URL + "/user/hasPayPwd";
    }

    public static String setUserWithdrawPw() {
        return JAVA_WEB_URL + "/user/setPayPwd";
    }

    public static String modifyUserWithdrawPw() {
        return JAVA_WEB_URL + "/user/modifyPayPwd";
    }

    public static String roomMicInfo() {
        return JAVA_WEB_URL + "/room/mic/info";
    }

    public static String getWalletInfos() {
        return JAVA_WEB_URL + "/purse/query";
    }

    public static String fetchMyCoupleList() {
        return JAVA_WEB_URL + "/user/cp/list/info";
    }

    public static String getAccLogoutUrl() {
        return JAVA_WEB_URL + "/acc/logout";
    }

    public static String getUploadToken() {
        return JAVA_WEB_URL + "/user/getQNToken";
    }

    public static String getHuiYanToken() {
        return JAVA_WEB_URL + "/user/getTentToken";
    }

    public static String getAuthTicket() {
        // Login-related paths follow: /oauth for ticket and token, /acc for account login, logout
        // and password flows, and /user/phone/auth for phone binding and setting a password.
        return JAVA_WEB_URL + "/oauth/ticket";
    }

    public static String getLoginResourceUrl() {
        return JAVA_WEB_URL + "/oauth/token";
    }

    public static String getAccPhoneLoginByFirebaseAuth() {
        return JAVA_WEB_URL + "/acc/auth/check/login";
    }


    public static String binderPhoneByFirebaseAuth() {
        return JAVA_WEB_URL + "/user/phone/auth/replace";
    }

    public static String userSetPwd() {
        return JAVA_WEB_URL + "/user/phone/auth/setPwd";
    }

    public static String getAccPhoneLoginByNimAuth() {
        return JAVA_WEB_URL + "/acc/phone/login";
    }

    public static String modifyPsw() {
        return JAVA_WEB_URL + "/acc/auth/pwd/reset";
    }

    public static String setUserLoginPw() {
        return JAVA_WEB_URL + "/acc/register/set/pwd";
    }

    public static String getAccPhoneLoginByDebugTestAuth() {
        // Uses /acc/phone/auth/login, which differs from getAccPhoneLoginByNimAuth's
        // /acc/phone/login only by the auth segment.
        return JAVA_WEB_URL + "/acc/phone/auth/login";
    }

    public static String updateFirebaseFid() {
        return JAVA_WEB_URL + "/user/firebase/update";
    }

    public static String thirdLogin() {
        return JAVA_WEB_URL + "/acc/third/login";
    }

    public static String quickLogin() {
        return JAVA_WEB_URL + "/acc/quick/login";
    }

    public static String getUserInfoSmall() {
        return JAVA_WEB_URL + "/user/smallGet";
    }

    public static String isPhones() {
        return JAVA_WEB_URL + "/user/isBindPhone";
    }

    public static String resetAnchorAudit() {
        return JAVA_WEB_URL + "/user/reset/anchorAudit";
    }

    public static String getRecommendModule() {
        // The /user/moment group continues here. listActive, listRecord, listMsg and
        // listMomenTopic are separate list endpoints under that prefix.
        return JAVA_WEB_URL + "/user/moment/listActive";
    }

    public static String listRecord() {
        return JAVA_WEB_URL + "/user/moment/listRecord";
    }

    public static String userTopicList() {
        return JAVA_WEB_URL + "/user/moment/topic/list";
    }

    public static String dynamicTopicDetail() {
        return JAVA_WEB_URL + "/user/moment/topic/detail";
    }

    public static String voteTopic() {
        return JAVA_WEB_URL + "/user/moment/topic/select";
    }

    public static String getBarrageSend() {
        // Barrage sending lives under /imroom/v1 with the room-management paths, while
        // getFreeBarrages uses a separate /barrage prefix.
        return JAVA_WEB_URL + "/imroom/v1/barrage/sendV1";
    }

    public static String getReplayCommentList() {
        return JAVA_WEB_URL + "/user/moment/info";
    }

    public static String hideDeleteCommentInfo() {
        return JAVA_WEB_URL + "/user/moment/hideMoment";
    }

    public static String getDeleteMySelfReview() {
        return JAVA_WEB_URL + "/user/moment/delPlayer";
    }

    public static String getPublicComment() {
        return JAVA_WEB_URL + "/user/moment/player/push";
    }

    public static String postDeleteCommentInfo() {
        return JAVA_WEB_URL + "/user/moment/delMoment";
    }

    public static String getFindVoiceMessageNum() {
        return JAVA_WEB_URL + "/user/moment/newMsg";
    }

    public static String getFindVoiceMessageList() {
        return JAVA_WEB_URL + "/user/moment/listMsg";
    }

    public static String userCommentLike() {
        return JAVA_WEB_URL + "/user/moment/like";
    }

    public static String publishDynamic() {
        return JAVA_WEB_URL + "/user/moment/push";
    }

    public static String getVoiceGroupTopicList() {
        return JAVA_WEB_URL + "/user/moment/listMomenTopic";
    }

    public static String userCommentReport() {
        return JAVA_WEB_URL + "/user/moment/report";
    }

    public static String userStickerInfo() {
        return JAVA_WEB_URL + "/room/sticker/use";
    }

    public static String getUserInfo() {
        // User info reads use v7 and updates use v4. The two versions are independent literals.
        return JAVA_WEB_URL + "/user/v7/get";
    }

    public static String updateUserInfo() {
        return JAVA_WEB_URL + "/user/v4/update";
    }

    public static String getUserRoomInfo() {
        return JAVA_WEB_URL + "/userroom/get";
    }

    public static String getFamilyJoin() {
        return JAVA_WEB_URL + "/family/checkFamilyJoin";
    }

    /**
     * 用户退出房间
     */
    public static String userRoomOut() {
        // Pairs with getUserRoomInfo's /userroom/get under the same prefix.
        return JAVA_WEB_URL + "/userroom/out";
    }

    public static String getRankingList() {
        return JAVA_WEB_URL + "/stat/user/rank";
    }

    public static String getRankingXCList() {
        return JAVA_WEB_URL + "/stat/user/ctrb/list";
    }

    public static String getWatchHistoryList() {
        return JAVA_WEB_URL + "/stat/watch/history/get";
    }

    public static String clearWatchHistoryList() {
        return JAVA_WEB_URL + "/stat/watch/history/clean";
    }

    public static String getGiftList() {
        // The gift list uses listV3, and sends use sendV4 and sendWholeMicroV4. Each version is
        // fixed in its own literal.
        return JAVA_WEB_URL + "/gift/listV3";
    }

    public static String getGiftBarAct() {
        return JAVA_WEB_URL + "/gift/bar/actInlet";
    }

    public static String getGiftPackage() {
        return JAVA_WEB_URL + "/gift/listPackage";
    }

    public static String commitFeedback() {
        return JAVA_WEB_URL + "/feedback";
    }

    public static String noLoginFeedback() {
        return JAVA_WEB_URL + "/noLoginFeedback";
    }

    public static String getWealthInfo() {
        return JAVA_WEB_URL + "/level/exeperience/get";
    }

    public static String roomAttention() {
        return JAVA_WEB_URL + "/room/attention/attentions";
    }

    public static String deleteAttention() {
        return JAVA_WEB_URL + "/room/attention/delAttentions";
    }

    public static String checkAttention() {
        return JAVA_WEB_URL + "/room/attention/checkAttentions";
    }

    public static String reportUserUrl() {
        return JAVA_WEB_URL + "/user/report/save";
    }

    public static String changedMicroMedia() {
        return JAVA_WEB_URL + "/room/mic/change/media";
    }

    public static String sendGiftV4() {
        return JAVA_WEB_URL + "/gift/sendV4";
    }

    public static String sendPayPicUnLock() {
        return JAVA_WEB_URL + "/gift/sendPayPicUnLock";
    }

    public static String getGameBoxTreasure() {
        // The game-box methods share /roomGameBox: getAmount, receive and getRecord.
        return JAVA_WEB_URL + "/roomGameBox/getAmount";
    }

    public static String getGameBoxTreasureReceive() {
        return JAVA_WEB_URL + "/roomGameBox/receive";
    }

    public static String getGameBoxTreasureReceiveList() {
        return JAVA_WEB_URL + "/roomGameBox/getRecord";
    }

    public static String sendWholeGiftV4() {
        return JAVA_WEB_URL + "/gift/sendWholeMicroV4";
    }

    public static String giftWall() {
        return JAVA_WEB_URL + "/giftwall/get";
    }

    public static String officialWarn() {
        // The official moderation endpoints share /official/app, except officialBlockUpdate, which
        // uses /official/update without the app segment.
        return JAVA_WEB_URL + "/official/app/warn";
    }

    public static String officialBlockAnchor() {
        return JAVA_WEB_URL + "/official/app/blockAnchor";
    }

    public static String officialKickAnchor() {
        return JAVA_WEB_URL + "/official/app/kickAnchor";
    }

    public static String officialBlockUpdate() {
        return JAVA_WEB_URL + "/official/update";
    }

    public static String officialBlockAnchorAccount() {
        return JAVA_WEB_URL + "/official/app/block";
    }

    public static String getConfigUrl() {
        return JAVA_WEB_URL + "/client/configure";
    }

    public static String getAutoMsgConfig() {
        return JAVA_WEB_URL + "/anchor/auto/message/get";
    }

    public static String postAutoMsgConfig() {
        return JAVA_WEB_URL + "/anchor/auto/message/save";
    }

    public static String sendAutoMsg() {
        return JAVA_WEB_URL + "/anchor/auto/message/send";
    }

    public static String getAutoMsgStatus() {
        return JAVA_WEB_URL + "/anchor/auto/message/status";
    }

    public static String updateByAdimin() {
        return JAVA_WEB_URL + "/room/updateByAdmin";
    }

    public static String getActivityBanner() {
        return JAVA_WEB_URL + "/banner/list";
    }

    public static String getMicApplyList() {
        // The /room/connectMic endpoints are list, getMicInfo, getMyMicStatus, apply, reject,
        // agree and cancel. getAllocationMsRoomInfo among them uses the multi-show prefix instead.
        return JAVA_WEB_URL + "/room/connectMic/list";
    }

    public static String getVideoCallMicInfo() {
        return JAVA_WEB_URL + "/room/connectMic/getMicInfo";
    }

    public static String getAllocationMsRoomInfo() {
        return JAVA_WEB_URL + "/room/multi-show/connect-mic/apply-list";
    }

    public static String getLianMicroStatus() {
        return JAVA_WEB_URL + "/room/connectMic/getMyMicStatus";
    }

    public static String applyLianMicro() {
        return JAVA_WEB_URL + "/room/connectMic/apply";
    }

    public static String rejectMicroApply() {
        return JAVA_WEB_URL + "/room/connectMic/reject";
    }

    public static String agreeMicroApply() {
        return JAVA_WEB_URL + "/room/connectMic/agree";
    }

    public static String cancelLianMicroApply() {
        return JAVA_WEB_URL + "/room/connectMic/cancel";
    }

    public static String getAppThemUrl() {
        return JAVA_WEB_URL + "/user/get/app/thematic";
    }

    public static String getServerTime() {
        return JAVA_WEB_URL + "/client/server-timestamp";
    }

    public static String getSensitiveWord() {
        return JAVA_WEB_URL + "/sensitiveWord/regex";
    }

    public static String getRoomUpMicToken() {
        // Sits under /inner/im, which is separate from the /imroom/v1 room-management paths.
        return JAVA_WEB_URL + "/inner/im/getRoomUpMicToken";
    }

    public static String getBannedType() {
        return JAVA_WEB_URL + "/banned/checkBanned";
    }

    public static String updateRoomCover() {
        return JAVA_WEB_URL + "/user/resetRoomAvatar";
    }

    public static String getMessageActivityList() {
        return JAVA_WEB_URL + "/home/actCenterBannerList";
    }

    public static String getMessageBanner() {
        return JAVA_WEB_URL + "/home/msgBannerList";
    }

    public static String getGoldCoinAgent() {
        return JAVA_WEB_URL + "/purse/extra/info";
    }

    public static String getFansList() {
        return JAVA_WEB_URL + "/fans/fanslist";
    }


    public static String getMainCallInfo() {
        return JAVA_WEB_URL + "/activity/html/mainCallInfo";
    }

    public static String getLotteryActivityPage() {
        return JAVA_WEB_URL + "/mm/luckdraw/index.html";
    }

    public static String getCpConfig() {
        return JAVA_WEB_URL + "/user/cp/room/config";
    }

    public static String getBatchSendPaidMsgUserList() {
        return JAVA_WEB_URL + "/payPic/checkBatchPayMsgReceUser";
    }

    public static String getRankAreaList() {
        return JAVA_WEB_URL + "/allrank/region/list";
    }

    public static String sendCallInvitation() {
        return JAVA_WEB_URL + "/call/send-call-invitation";
    }

    public static String getLiveRoomFinish() {
        return JAVA_WEB_URL + "/room/endLive";
    }

    public static String getRandomUser() {
        return JAVA_WEB_URL + "/home/getRandomItem";
    }

    public static String getRank() {
        return JAVA_WEB_URL + "/home/getRank";
    }

    public static String getBonusLists() {
        return JAVA_WEB_URL + "/invitation/bonus/list";
    }

    public static String getInvitationLists() {
        return JAVA_WEB_URL + "/invitation/invitation/list";
    }

    public static String markChatRoomManager() {
        // The room-management endpoints share /imroom/v1 with camel-cased final segments. In
        // addRoomBlackList the method name and the final segment, markChatRoomBlackList, differ.
        return JAVA_WEB_URL + "/imroom/v1/markChatRoomManager";
    }

    public static String fetchRoomManagers() {
        return JAVA_WEB_URL + "/imroom/v1/fetchRoomManagers";
    }

    public static String fetchChatRoomMuteList() {
        return JAVA_WEB_URL + "/imroom/v1/fetchChatRoomMuteList";
    }

    public static String addRoomBlackList() {
        return JAVA_WEB_URL + "/imroom/v1/markChatRoomBlackList";
    }

    public static String fetchRoomBlackList() {
        return JAVA_WEB_URL + "/imroom/v1/fetchRoomBlackList";
    }

    public static String markChatRoomMute() {
        return JAVA_WEB_URL + "/imroom/v1/markChatRoomMute";
    }

    public static String kickMember() {
        return JAVA_WEB_URL + "/imroom/v1/kickMember";
    }

    public static String fetchRoomMembers() {
        return JAVA_WEB_URL + "/imroom/v1/fetchRoomMembers";
    }

    public static String fetchRoomMembersWithVip() {
        return JAVA_WEB_URL + "/imroom/v1/fetchRoomMembersWithVip";
    }

    public static String queryRoomMembers() {
        return JAVA_WEB_URL + "/imroom/v1/queryRoomMember";
    }

    public static String getVideoChannel() {
        return JAVA_WEB_URL + "/room/video/channel/list";
    }

    public static String multiShowConnectMicroApplyList() {
        // The multi-show mic endpoints share /room/multi-show/mic. The invite and voice subgroups
        // each add one more segment.
        return JAVA_WEB_URL + "/room/multi-show/mic/apply-list";
    }

    public static String msUpBossMicro() {
        return JAVA_WEB_URL + "/room/multi-show/mic/apply-boss";
    }

    public static String msUpHostMicro() {
        return JAVA_WEB_URL + "/room/multi-show/mic/apply-host";
    }

    public static String msDownMic() {
        return JAVA_WEB_URL + "/room/multi-show/mic/down";
    }

    public static String msCancelMic() {
        return JAVA_WEB_URL + "/room/multi-show/mic/cancel";
    }

    public static String msgCheck() {
        // Placed among the multi-show methods, but its path is /msg/check, which has nothing to do
        // with that prefix.
        return JAVA_WEB_URL + "/msg/check";
    }

    public static String msRejectUpMic() {
        return JAVA_WEB_URL + "/room/multi-show/mic/reject";
    }

    public static String msAgreeUpMic() {
        return JAVA_WEB_URL + "/room/multi-show/mic/agree";
    }

    public static String msBanMyMic() {
        return JAVA_WEB_URL + "/room/multi-show/mic/voice/lock";
    }


    public static String msMicInviteSend() {
        return JAVA_WEB_URL + "/room/multi-show/mic/invite/send";
    }

    public static String msMicInviteAgree() {
        return JAVA_WEB_URL + "/room/multi-show/mic/invite/agree";
    }

    public static String msMicInviteReject() {
        return JAVA_WEB_URL + "/room/multi-show/mic/invite/reject";
    }

    public static String msMicVoiceApply() {
        return JAVA_WEB_URL + "/room/multi-show/mic/voice/apply";
    }

    public static String msMicVoiceReject() {
        return JAVA_WEB_URL + "/room/multi-show/mic/voice/reject";
    }

    public static String msMicVoiceAgree() {
        return JAVA_WEB_URL + "/room/multi-show/mic/voice/agree";
    }

    public static String msCancelHostPermission() {
        // cancel-host-permission, is-end and config-info hang directly off /room/multi-show,
        // without the mic segment.
        return JAVA_WEB_URL + "/room/multi-show/cancel-host-permission";
    }

    public static String msLiveIsEnd() {
        return JAVA_WEB_URL + "/room/multi-show/is-end";
    }

    public static String getMultiShowConfigInfo() {
        return JAVA_WEB_URL + "/room/multi-show/config-info";
    }

    public static String getAgentList() {
        return JAVA_WEB_URL + "/agent/list";
    }

    public static String getChargeList() {
        return JAVA_WEB_URL + "/chargeprod/list/v3";
    }

    public static String getVipInfo() {
        return JAVA_WEB_URL + "/vip/user/get";
    }

    public static String getClosedInfo() {
        return JAVA_WEB_URL + "/room/getClosedInfo";
    }

    public static String multiContributeList() {
        // These use /multiple/room, a different prefix from /room/multi-show. multiInvitation uses
        // /communication/launch instead.
        return JAVA_WEB_URL + "/multiple/room/senders/rank";
    }

    public static String multiInvitation() {
        return JAVA_WEB_URL + "/communication/launch/multi/invitation";
    }

    public static String getMultiConnectMicroApplyList() {
        return JAVA_WEB_URL + "/multiple/room/mic/apply/list";
    }

    public static String multiVideoClearUpMic() {
        return JAVA_WEB_URL + "/multiple/room/mic/rejectAll";
    }

    public static String multiVideoApplyUpMic() {
        return JAVA_WEB_URL + "/multiple/room/mic/apply";
    }

    public static String multiVideoRejectUpMic() {
        return JAVA_WEB_URL + "/multiple/room/mic/reject";
    }

    public static String multiVideoAgreeUpMic() {
        return JAVA_WEB_URL + "/multiple/room/mic/agree";
    }

    public static String multiVideoCancelUpMic() {
        return JAVA_WEB_URL + "/multiple/room/mic/cancel";
    }

    public static String multiVideoSwitchForegroundState() {
        // Despite the multiVideo name, the path is /room/mic/change/background/status, under the
        // same /room/mic prefix as roomMicInfo and changedMicroMedia.
        return JAVA_WEB_URL + "/room/mic/change/background/status";
    }

    public static String onMemberQuitOfficialGuild() {
        // The guild and agency endpoints share /householder. joinAgency near the end uses
        // /laborUnion instead.
        return JAVA_WEB_URL + "/householder/applyQuitOfficGuild";
    }

    public static String onMemberQuitGuild() {
        return JAVA_WEB_URL + "/householder/updateGuildMemberExitGold";
    }

    public static String agreeAgencyInvite() {
        return JAVA_WEB_URL + "/householder/join";
    }

    public static String rejectAgencyInvite() {
        return JAVA_WEB_URL + "/householder/rejectJoin";
    }

    public static String agreeQuitOfficialGuild() {
        return JAVA_WEB_URL + "/householder/quitOfficGuild";
    }

    public static String rejectQuitOfficialGuild() {
        return JAVA_WEB_URL + "/householder/refuseQuitOfficGuild";
    }

    public static String getGuildQuitGoldConfig() {
        return JAVA_WEB_URL + "/householder/getGuildQuitGoldConfig";
    }

    public static String bindGoogle() {
        return JAVA_WEB_URL + "/user/third/bind";
    }

    public static String checkBind() {
        return JAVA_WEB_URL + "/user/bind/status";
    }

    public static String generateOrder() {
        // Order creation uses orderV3 and order checking uses orderV4. The versions differ, so
        // each literal is kept on its own.
        return JAVA_WEB_URL + "/google/generate/orderV3";
    }

    public static String checkOrderV4() {
        return JAVA_WEB_URL + "/google/check/orderV4";
    }

    public static String trackPackageNameListUrl() {
        return JAVA_WEB_URL + "/client/clientPackageMd";
    }

    public static String checkPwd() {
        return JAVA_WEB_URL + "/user/checkPwd";
    }

    public static String checkPwdV2() {
        // Differs from checkPwd by a v2 segment placed before checkPwd, not by a suffix.
        return JAVA_WEB_URL + "/user/v2/checkPwd";
    }

    public static String checkSendMsg() {
        return JAVA_WEB_URL + "/user/checkSendMsg";
    }

    public static String checkUpdata() {
        return JAVA_WEB_URL + "/version/get";
    }

    public static String getLoginindexconf() {
        return JAVA_WEB_URL + "/client/get/loginindexconf";
    }

    public static String getCountryList() {
        return JAVA_WEB_URL + "/client/country";
    }

    public static String pkInvite() {
        // /room/pk/invite and its agree and reject children. Match start, cancel, finish and ready
        // sit directly under /room/pk further down.
        return JAVA_WEB_URL + "/room/pk/invite";
    }

    public static String pkInviteAgree() {
        return JAVA_WEB_URL + "/room/pk/invite/agree";
    }

    public static String pkReject() {
        return JAVA_WEB_URL + "/room/pk/invite/reject";
    }

    public static String getEnterRoomFailReport() {
        return JAVA_WEB_URL + "/room/enter/fail/report";
    }

    public static String trailerList() {
        return JAVA_WEB_URL + "/room/trailer/list";
    }

    public static String trailerSubscribe() {
        return JAVA_WEB_URL + "/room/trailer/subscribe";
    }

    public static String getRoomCover() {
        return JAVA_WEB_URL + "/room/getCoverInfo";
    }

    public static String saveRoomCover() {
        return JAVA_WEB_URL + "/room/save/coverUrl";
    }

    public static String operateMicroPhone() {
        // The final segment selects the action: lockmic here and lockpos in getlockMicroPhone,
        // both under /room/mic.
        return JAVA_WEB_URL + "/room/mic/lockmic";
    }

    public static String getlockMicroPhone() {
        return JAVA_WEB_URL + "/room/mic/lockpos";
    }

    public static String updateCurrentLanguage() {
        return JAVA_WEB_URL + "/user/update/current/language";
    }

    public static String roomModeCPMicQueue() {
        return JAVA_WEB_URL + "/room/mode/cpMicQueue";
    }

    public static String roomModeCpUpMic() {
        return JAVA_WEB_URL + "/room/mode/cpUpperMic";
    }

    public static String inviteUpMicroNotifyUser() {
        return JAVA_WEB_URL + "/im/notify/user";
    }

    public static String dutyRocketBlast() {
        return JAVA_WEB_URL + "/room/rocket/draw";
    }

    public static String useCallFreeCoupon() {
        return JAVA_WEB_URL + "/call/appFreeMatchReduceCoupon";
    }

    public static String virtualVideoCallEnd() {
        return JAVA_WEB_URL + "/call/freeMatchEnd";
    }

    public static String thumbsupSave() {
        return JAVA_WEB_URL + "/thumbsup/save";
    }

    public static String getFreeBarrages() {
        return JAVA_WEB_URL + "/barrage/getFreeBarrage";
    }

    public static String switchCouple() {
        return JAVA_WEB_URL + "/user/cp/room/switch";
    }

    public static String getCustomInfo() {
        // The room-background endpoints share /room/bg: custom/information here, list, and the
        // bare custom used by uploadCustom.
        return JAVA_WEB_URL + "/room/bg/custom/information";
    }

    public static String getRoomBackList() {
        return JAVA_WEB_URL + "/room/bg/list";
    }

    public static String getRoomBeautyStickerList() {
        return JAVA_WEB_URL + "/room/beauty/sticker/list";
    }

    public static String getStickerList() {
        return JAVA_WEB_URL + "/room/sticker/list";
    }

    public static String switchCpPet() {
        return JAVA_WEB_URL + "/user/cp/room/pet/choose";
    }

    public static String uploadCustom() {
        return JAVA_WEB_URL + "/room/bg/custom";
    }

    public static String roomPkMatchStart() {
        return JAVA_WEB_URL + "/room/pk/start";
    }

    public static String roomPkMatchCancel() {
        return JAVA_WEB_URL + "/room/pk/cancel";
    }

    public static String roomPkInitiativeStop() {
        // roomPkInitiativeStop maps to /room/pk/finish, so the method name and the server segment
        // differ.
        return JAVA_WEB_URL + "/room/pk/finish";
    }

    public static String roomPkMatchReady() {
        return JAVA_WEB_URL + "/room/pk/ready";
    }

    public static String roomPrepareCheck() {
        return JAVA_WEB_URL + "/room/prepare/check";
    }

    public static String feeRoomChangeStatus() {
        // The fee-room endpoints share /fee/room: change/status, enter/record, gifts and
        // have/record.
        return JAVA_WEB_URL + "/fee/room/change/status";
    }

    public static String feeRoomEnterRecord() {
        return JAVA_WEB_URL + "/fee/room/enter/record";
    }

    public static String feeRoomGifts() {
        return JAVA_WEB_URL + "/fee/room/gifts";
    }

    public static String feeRoomHaveRecord() {
        return JAVA_WEB_URL + "/fee/room/have/record";
    }

    public static String selectPaidMsgAuto() {
        // The paid-message endpoints share /payPic. The auto-msg ones add a further segment, while
        // history and batch checks sit directly under /payPic.
        return JAVA_WEB_URL + "/payPic/auto-msg/select";
    }

    public static String addPaidMsgAuto() {
        return JAVA_WEB_URL + "/payPic/auto-msg/add";
    }

    public static String deletePaidMsgAuto() {
        return JAVA_WEB_URL + "/payPic/auto-msg/delete";
    }

    public static String onPaidMsgAutoList() {
        return JAVA_WEB_URL + "/payPic/auto-msg/home";
    }

    public static String getPaidMsgSendHistory() {
        return JAVA_WEB_URL + "/payPic/send-history";
    }

    public static String savePaidMsgUrl() {
        return JAVA_WEB_URL + "/payPic/setPayMsgResourceUrl";
    }

    public static String deletePaidMsgHistory() {
        return JAVA_WEB_URL + "/payPic/delete-history";
    }

    public static String onBatchSendPaidMsgEnable() {
        return JAVA_WEB_URL + "/payPic/checkBatchPayMsg";
    }

    public static String saveImageGiftMessage() {
        return JAVA_WEB_URL + "/payPic/addPayPic";
    }

    public static String getFameGiftProgress() {
        return JAVA_WEB_URL + "/gift/fame-gift-progress";
    }

    public static String getDynamicGiftList() {
        return JAVA_WEB_URL + "/user/moment/giftList";
    }

    public static String saveFocusMsgSwitch() {
        // Saving and reading this setting share /user/setting/v1 and differ only in the final save
        // or get.
        return JAVA_WEB_URL + "/user/setting/v1/save";
    }

    public static String getFocusMsgSwitch() {
        return JAVA_WEB_URL + "/user/setting/v1/get";
    }

    public static String reportSafetyCheckResult() {
        return JAVA_WEB_URL + "/client/security/saveInfo";
    }

    public static String callRecommend() {
        return JAVA_WEB_URL + "/call/recommend";
    }

    public static String getRedBagDialogType() {
        return JAVA_WEB_URL + "/activity/query";
    }

    public static String getRechargeShareInfo() {
        return JAVA_WEB_URL + "/invitation/my/list";
    }

    public static String addPhoto() {
        return JAVA_WEB_URL + "/photo/upload";
    }

    public static String deletePhoto() {
        return JAVA_WEB_URL + "/photo/delPhoto";
    }

    public static String interactGiftRule() {
        // Seven interaction-gift endpoints share /room/interaction-gift. The switch endpoints use
        // hyphenated names, open-switch and close-switch.
        return JAVA_WEB_URL + "/room/interaction-gift/rule";
    }

    public static String interactGiftAdd() {
        return JAVA_WEB_URL + "/room/interaction-gift/add";
    }

    public static String interactGiftUpdate() {
        return JAVA_WEB_URL + "/room/interaction-gift/update";
    }

    public static String interactGiftConfig() {
        return JAVA_WEB_URL + "/room/interaction-gift/config";
    }

    public static String interactGiftDelete() {
        return JAVA_WEB_URL + "/room/interaction-gift/delete";
    }

    public static String interactGiftOpenSwitch() {
        return JAVA_WEB_URL + "/room/interaction-gift/open-switch";
    }

    public static String interactGiftCloseSwitch() {
        return JAVA_WEB_URL + "/room/interaction-gift/close-switch";
    }

    public static String joinAgency() {
        return JAVA_WEB_URL + "/laborUnion/center/join";
    }

    public static String invitationCodeCheck() {
        return JAVA_WEB_URL + "/invitation/check/code";
    }

    public static String roomLuckyPoundConfig() {
        // Uses /room/rocket/getConfig, the same /room/rocket prefix as dutyRocketBlast's draw
        // path.
        return JAVA_WEB_URL + "/room/rocket/getConfig";
    }

}
