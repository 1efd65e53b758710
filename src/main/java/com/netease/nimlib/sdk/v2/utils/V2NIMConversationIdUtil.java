/*
 * Builds, parses and checks conversation IDs made of a local account, a numeric conversation type
 * and a target, joined by '|'. Every parser splits on that separator and needs exactly three
 * pieces with non-empty first and last parts; on malformed input they return null, false or the
 * unknown type. Building, validation and parseConversationId also read the current account from
 * AccountManager, so their results depend on who is signed in. The remaining methods map between
 * the V2 conversation type enum and the older SessionTypeEnum in both directions.
 */
package com.netease.nimlib.sdk.v2.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.util.Locale;

/**
 * 会话ID工具类
 */
public final class V2NIMConversationIdUtil {

    private static final String TAG = "V2NIMConversationIdUtil";

    private V2NIMConversationIdUtil() {

    }

    /**
     * The %d slot takes the type's integer value; e.g. account u1, a type whose value is 1 and
     * target u2 give "u1|1|u2".
     */
    private static final String CONVERSATION_ID_FORMAT = "%s|%d|%s";

    /**
     * This is a regex, so the pipe must be escaped. String.split also drops trailing empty pieces,
     * so "u1|1|" splits into two pieces and is rejected by the length checks.
     */
    private static final String CONVERSATION_ID_SPLIT = "\\|";

    /**
     * 获取会话的发送者accountId
     *
     * @param conversationId 会话ID
     * @return 发送者accountId，conversationId非法时，返回null
     */
    public static String conversationSenderId(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        // "|1|u2" splits into three pieces with an empty first one, which the check below rejects.
        // An account containing an extra '|' gives four pieces and is rejected too.
        String[] pieces = conversationId.split(CONVERSATION_ID_SPLIT);
        if (pieces.length != 3) {
            return null;
        }
        if (TextUtils.isEmpty(pieces[0]) || TextUtils.isEmpty(pieces[2])) {
            return null;
        }
        // Only the first segment is returned. The middle type segment is not parsed here, so
        // "u1|x|u2" still yields u1.
        return pieces[0];
    }

    /**
     * 获取会话的接收者accountId
     *
     * @param conversationId 会话ID
     * @return 接收者accountId，conversationId非法时，返回null
     */
    public static String conversationTargetId(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        String[] pieces = conversationId.split(CONVERSATION_ID_SPLIT);
        if (pieces.length != 3) {
            return null;
        }
        if (TextUtils.isEmpty(pieces[0]) || TextUtils.isEmpty(pieces[2])) {
            return null;
        }
        // Uses the same checks as conversationSenderId but returns the third segment. For team IDs
        // built by this class, that segment is the team ID.
        return pieces[2];
    }

    /**
     * 获取会话类型
     *
     * @param conversationId 会话ID
     * @return 会话类型
     */
    public static V2NIMConversationType conversationType(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        String[] pieces = conversationId.split(CONVERSATION_ID_SPLIT);
        if (pieces.length != 3) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        // Both accounts must be present before the middle segment is parsed. A non-numeric type
        // such as "u1|x|u2" throws in parseInt, is logged and maps to unknown.
        if (!TextUtils.isEmpty(pieces[0]) && !TextUtils.isEmpty(pieces[2])) {
            try {
                return V2NIMConversationType.typeOfValue(Integer.parseInt(pieces[1]));
            } catch (Throwable e) {
                LogFacade.logError(TAG, "conversationType error, conversationId=" + conversationId + ", e=" + e.getMessage());
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
            }
        } else {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
    }

    /**
     * 检查会话ID是否合法
     *
     * @param conversationId 会话ID
     * @return 合法返回true，否则返回false
     */
    public static boolean isConversationIdValid(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        String[] pieces = conversationId.split(CONVERSATION_ID_SPLIT);
        if (pieces.length != 3) {
            return false;
        }
        // When a current account exists, the first segment must equal it, so IDs of another
        // account are invalid. With no account available, this check is skipped.
        String accountId = AccountManager.getAccountId();
        if (accountId != null && !accountId.equals(pieces[0])) {
            return false;
        }
        if (TextUtils.isEmpty(pieces[0])) {
            return false;
        }
        // A non-numeric type segment is rejected through NumberFormatException, and a numeric
        // value that typeOfValue maps to unknown is rejected as well.
        try {
            V2NIMConversationType type = V2NIMConversationType.typeOfValue(Integer.parseInt(pieces[1]));
            if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return !TextUtils.isEmpty(pieces[2]);
    }

    /**
     * 检查两个p2p会话ID是否为同一个会话
     *
     * @param conversationId1 第一个会话ID
     * @param conversationId2 第二个会话ID
     * @return 如果两个会话ID属于同一个会话(包含内容相等和senderId、targetId相反)，则返回true；如果两个会话ID不属于同一个会话或者无效，则返回false
     */
    public static boolean isSameP2PConversation(String conversationId1, String conversationId2) {
        if (TextUtils.isEmpty(conversationId1) || TextUtils.isEmpty(conversationId2)) {
            return false;
        }
        // Identical non-empty strings count as the same conversation before any type check.
        // Otherwise both IDs must parse as P2P and their accounts must be swapped, e.g. "u1|p|u2"
        // and "u2|p|u1", where p is the P2P type value.
        if (conversationId1.equals(conversationId2)) {
            return true;
        }
        V2NIMConversationType type1 = conversationType(conversationId1);
        if (type1 != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            return false;
        }
        V2NIMConversationType type2 = conversationType(conversationId2);
        if (type2 != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            return false;
        }
        String sender1 = conversationSenderId(conversationId1);
        String target1 = conversationTargetId(conversationId1);
        String sender2 = conversationSenderId(conversationId2);
        String target2 = conversationTargetId(conversationId2);
        return !TextUtils.isEmpty(sender1) && !TextUtils.isEmpty(target1) &&
                !TextUtils.isEmpty(sender2) && !TextUtils.isEmpty(target2) &&
                sender1 != null && sender1.equals(target2) &&
                target1 != null && target1.equals(sender2);
    }

    /**
     * 生成会话的ID
     * 规则：{LocalAccount}|{ConversationType}|{RemoteAccount}
     *
     * @param targetAccountId 会话目标账号
     * @param type 会话类型
     */
    public static String conversationId(String targetAccountId, V2NIMConversationType type) {
        if (TextUtils.isEmpty(targetAccountId) || type == null) {
            return null;
        }
        // The local account comes from AccountManager, not from the caller, so with no current
        // account this returns null even for valid input.
        String accountId = AccountManager.getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        // Locale.ENGLISH keeps the %d digits in ASCII, so the built ID can be parsed back with
        // Integer.parseInt.
        return String.format(Locale.ENGLISH, CONVERSATION_ID_FORMAT, accountId, type.getValue(), targetAccountId);
    }

    /**
     * 生成P2P会话的ID
     *
     * @param targetAccountId 会话目标账号
     */
    public static String p2pConversationId(String targetAccountId) {
        return conversationId(targetAccountId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
    }

    /**
     * 会话id转会话用户名以及会话类型
     *
     * @param conversationId 会话id
     * @return 如果conversationId非法返回null,否则返回，first，会话用户名，second:会话类型
     */
    public static Pair<String, SessionTypeEnum> parseConversationId(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        String[] pieces = conversationId.split(CONVERSATION_ID_SPLIT);
        if (pieces.length != 3) {
            return null;
        }
        // Applies the same current-account check as isConversationIdValid before the segments are
        // read.
        String accountId = AccountManager.getAccountId();
        if (accountId != null && !accountId.equals(pieces[0])) {
            return null;
        }
        String localAccount = pieces[0];
        if (TextUtils.isEmpty(localAccount)) {
            return null;
        }
        String remoteAccount = pieces[2];
        if (TextUtils.isEmpty(remoteAccount)) {
            return null;
        }

        V2NIMConversationType conversationType = null;
        try {
            conversationType = V2NIMConversationType.typeOfValue(Integer.parseInt(pieces[1]));
        } catch (NumberFormatException e) {
            return null;
        }
        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN) {
            return null;
        }
        // Null is also returned for a known V2 type that sessionTypeV1 maps to None. Only P2P,
        // team and super team IDs produce a pair of target and V1 type.
        Pair<String, SessionTypeEnum> result = null;
        SessionTypeEnum typeEnum = V2NIMConversationIdUtil.sessionTypeV1(conversationType);
        if (typeEnum != null && typeEnum != SessionTypeEnum.None) {
            result = new Pair<>(pieces[2], typeEnum);
        }
        return result;
    }

    /**
     * @param type V2 版本 SDK 会话类型定义
     * @return V1 版本会话类型定义
     */
    public static SessionTypeEnum sessionTypeV1(V2NIMConversationType type) {
        // Null input gives null, while any V2 type other than the three listed gives None.
        // parseConversationId treats both results as no mapping.
        if (type == null) {
            return null;
        }
        switch (type) {
            case V2NIM_CONVERSATION_TYPE_P2P: {
                return SessionTypeEnum.P2P;
            }
            case V2NIM_CONVERSATION_TYPE_TEAM: {
                return SessionTypeEnum.Team;
            }
            case V2NIM_CONVERSATION_TYPE_SUPER_TEAM: {
                return SessionTypeEnum.SUPER_TEAM;
            }
            default: {
                return SessionTypeEnum.None;
            }
        }
    }

    /**
     * 生成超大群会话ID
     *
     * @param teamId 超大群ID
     */
    public static String superTeamConversationId(String teamId) {
        return conversationId(teamId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM);
    }

    /**
     * 生成普通群会话ID
     *
     * @param teamId 群ID
     */
    public static String teamConversationId(String teamId) {
        return conversationId(teamId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
    }

    /**
     * Dispatches to the typed builders, so the same current-account and empty-ID rules apply. Any
     * other session type returns null.
     */
    public static String conversationId(String sessionId, SessionTypeEnum type) {
        switch (type) {
            case P2P:
                return p2pConversationId(sessionId);
            case Team:
                return teamConversationId(sessionId);
            case SUPER_TEAM:
                return superTeamConversationId(sessionId);
        }
        return null;
    }

    /**
     * @param type V1 版本会话类型定义
     * @return V2 版本 SDK 会话类型定义
     */
    public static V2NIMConversationType conversationType(SessionTypeEnum type) {
        // Inverse of sessionTypeV1 for the three shared types. Null and every other V1 type map to
        // unknown.
        if (type == null) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        switch (type) {
            case P2P: {
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
            }
            case Team: {
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
            }
            case SUPER_TEAM: {
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM;
            }
            default: {
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
            }
        }
    }

}
