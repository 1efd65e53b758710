/*
 * Builds the addresses the web view opens: fixed routes as constants over one shared prefix, and
 * three builders that add query values known only at the call. Every constant and the fish and
 * rank builders share the H5 prefix. The ludo builder alone starts from the game base instead,
 * under its own ludo/index.html page.
 */
package com.pelridor.xchat_core.constant;

import com.pelridor.xchat_core.UriProvider;

/**
 * H5 pages opened in the web view, under the H5 base of {@link UriProvider} as it stands when this
 * class loads (after Env.init). The routes follow the pages' names, in the form of the H5 routes of
 * UriProvider ("/build/index.html#/route").
 */
public class BaseUrl {
    /**
     * Fixed once when the class is initialised and reused by every constant, buildFishGame and
     * buildRankListRule; the trailing "#/" puts each route after the hash.
     */
    private static final String H5 = UriProvider.JAVA_WEB_H5_URL + "/build/index.html#/";

    public static final String VIP_PRIVILEGE = H5 + "vipPrivilege";
    public static final String SEAT = H5 + "seat";
    public static final String USER_AGREEMENT = H5 + "userAgreement";
    public static final String PRIVACY_POLICY = H5 + "privacyPolicy";
    public static final String AGENCY_ANCHOR = H5 + "agencyAnchor";
    public static final String AGENCY_CENTER = H5 + "agencyCenter";
    public static final String AGENCY_LIST = H5 + "agencyList";
    public static final String AIRCRAFT_HALF = H5 + "aircraft?half=1";
    public static final String ANCHOR_AUTHENTICATION = H5 + "anchorAuthentication";
    public static final String ANCHOR_RECORD = H5 + "anchorRecord";
    public static final String ANCHOR_TASK = H5 + "anchorTask";
    public static final String BADGE_RULE = H5 + "badgeRule";
    public static final String EXCHANGE_PEA = H5 + "exchangePea";
    public static final String FISH_HALF = H5 + "fish?half=1";
    public static final String FREE_CARD = H5 + "freeCard";
    public static final String INVITATION_CONTENT = H5 + "invitationContent";
    public static final String INVITATION_RULE = H5 + "invitationRule";
    public static final String LUCKY_POUND_RULE = H5 + "luckyPoundRule";
    public static final String LUCK_FRUIT = H5 + "luckFruit";
    public static final String LUCK_WHEEL = H5 + "luckWheel";
    public static final String MY_LEVEL = H5 + "myLevel";
    public static final String ROOM_LEVEL_RULE = H5 + "roomLevelRule";
    public static final String ROOM_LEVEL_TASK = H5 + "roomLevelTask";
    public static final String ROULETTE = H5 + "roulette";
    public static final String SLOT_HALF = H5 + "slot?half=1";
    public static final String WITHDRAW_MARKET_URL = H5 + "withDrawMarket";
    public static final String WITHDRAW_PAGE = H5 + "withDraw";

    /**
     * Example: uid 12 and roomId 34 give the prefix followed by fish?uid=12&roomId=34; unlike
     * FISH_HALF it carries no half=1.
     */
    public static String buildFishGame(long uid, long roomId) {
        return H5 + "fish?uid=" + uid + "&roomId=" + roomId;
    }

    /**
     * roomUid is a long while roomId and uid are strings; all four values are joined in this
     * order, with sign last.
     */
    public static String buildLudoGameUrl(String roomId, String uid, long roomUid, String sign) {
        return UriProvider.JAVA_WEB_GAME_URL + "/ludo/index.html?roomId=" + roomId + "&uid=" + uid
                + "&roomUid=" + roomUid + "&sign=" + sign;
    }

    /**
     * Example: true gives the prefix + rankListRule?half=1 and false gives the prefix +
     * rankListRule, the same suffix the *_HALF constants carry.
     */
    public static String buildRankListRule(boolean half) {
        return H5 + "rankListRule" + (half ? "?half=1" : "");
    }
}
