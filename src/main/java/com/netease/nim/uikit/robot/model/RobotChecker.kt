/*
 * Classifies a uid string as one of two fixed message accounts or as one of the customer-service
 * accounts found in the logged-in user's config, which is read from IUserCore through
 * ServiceLocator. The fixed accounts are matched as strings against the decimal form of constants.
 * The service accounts are matched by parsing the input with toLongOrNull, so non-numeric input
 * never matches them. Nothing is cached, so each call reads the current config again.
 * isOfficialOrServiceUid joins the other checks into one test.
 */
package com.netease.nim.uikit.robot.model

import android.text.TextUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator

/** 机器人标识判断工具类 */
object RobotChecker {
    private const val UID_SYS_MSG = 20000042 // 系统消息
    private const val UID_ACTIVITY_MSG = 35821984 // 活动消息
    private const val UID_SYS_MSG_DEBUG = 10222521 // 系统消息（调试）
    private const val UID_ACTIVITY_MSG_DEBUG = 11111 // 活动消息（调试）

    /** 判断是否是系统消息机器人 */
    @JvmStatic
    fun isRobotUid(uid: String?): Boolean {
        if (TextUtils.isEmpty(uid)) {
            return false
        }
        // The match is on strings, so a zero-padded uid such as "020000042" does not match, even
        // though it has the same number as UID_SYS_MSG.
        return robotUid == uid
    }

    /** 判断是否是活动消息机器人 */
    @JvmStatic
    fun isActivityRobotUid(uid: String?): Boolean {
        if (TextUtils.isEmpty(uid)) {
            return false
        }
        return activityRobotUid == uid
    }

    @JvmStatic
    val robotUid: String
        get() = UID_SYS_MSG.toString()

    @JvmStatic
    val activityRobotUid: String
        get() = UID_ACTIVITY_MSG.toString()

    /**
     * 判断是否是客服人员
     * @param uid 传入的uid {@link String}
     * @return 是否是任一客服
     */
    @JvmStatic
    fun isAnyCustomerService(uid: String?): Boolean {
        if (uid.isNullOrEmpty()) return false
        // This is null when uid is not a decimal number. A null uidLong then fails every equality
        // below, so such input returns false.
        val uidLong = uid.toLongOrNull()

        // 1. 普通客服包
        val normalUser = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.customUser
        // Each block needs a configured uid that is non-null and positive, so an unset or zero uid
        // never matches. For example, input "0" is rejected even when customUser.uid is 0.
        if (normalUser?.uid != null && normalUser.uid > 0 && normalUser.uid == uidLong) {
            return true
        }

        // 2. 大R维护包
        val bigRUser = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.bigRCustomUser
        if (bigRUser?.uid != null && bigRUser.uid > 0 && bigRUser.uid == uidLong) {
            return true
        }

        // 3. 官方公会
        val officialGuildUser = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.officialGuildCustomUser
        // The last block returns its own result, so the method is true only when one of the three
        // configured uids matches.
        return officialGuildUser?.uid != null &&
                officialGuildUser.uid > 0 &&
                officialGuildUser.uid == uidLong
    }

    /**
     * 判断uid 是否是大R窗口的客服
     * @param uid 传入的uid {@link String}
     * @return 是否是大R客服
     */
    @JvmStatic
    fun isBigRCustomUser(uid: String?): Boolean {
        // There is no positive-uid guard here, so a bigRCustomUser uid of 0 matches the input "0".
        // A missing core, config or user gives null, which never equals the parsed Long.
        // Non-numeric input reaches false through the elvis.
        return uid?.toLongOrNull()?.let { uidLong ->
            ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.bigRCustomUser?.uid == uidLong
        } ?: false
    }

    /**
     * 根据uid 判断是否是官方公会客服 （官方公会专员）
     * @param uid 传入的uid {@link String}
     * @return 是否是官方公会客服
     */
    @JvmStatic
    fun isOfficialGuildCustomUser(uid: String?): Boolean {
        return uid?.toLongOrNull()?.let { uidLong ->
            ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.officialGuildCustomUser?.uid.let {
                // let also runs when the uid is null, so the null test has to be inside the block.
                it != null && it > 0 && it == uidLong
            }
        } ?: false
    }

    /**
     * 判断是否是自己客服
     * @return 是否是自己客服
     */
    @JvmStatic
    fun isMyselfCustomerService(): Boolean {
        // Returns false when IAuthCore is unavailable or has no currentUid.
        val uid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: return false

        val normalUser = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.customUser
        // Only the normal customUser is compared here, so the big R and official guild accounts do
        // not count. A configured uid of 0 passes this guard.
        if (normalUser?.uid != null && normalUser.uid >= 0) {
            if (normalUser.uid == uid) return true
        }

        return false
    }

    /**
     * 获取普通客服 （这个不包括大R和官方公会专员）uid
     * @return 普通客服 （这个不包括大R和官方公会专员）uid
     */
    @JvmStatic
    val customerServiceUid: String?
        get() = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.customUser?.uid?.toString()

    /**
     * 获取大R窗口的客服（旧账号老板专员）uid
     * @return 大R窗口的客服（旧账号老板专员）uid
     */
    @JvmStatic
    val bigRCustomUserServiceUid: String?
        get() = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.bigRCustomUser?.uid?.toString()

    /**
     * 获取官方公会客服 （官方公会专员）uid
     * @return 官方公会客服（官方公会专员）uid
     */
    @JvmStatic
    val officialGuildCustomUserServiceUid: String?
        get() = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.officialGuildCustomUser?.uid?.toString()

    /**
     * 根据uid判断是否是官方客服
     * @return 官方客服
     */
    @JvmStatic
    fun isOfficialOrServiceUid(uid: String?): Boolean {
        // The checks short-circuit in order, so the string comparisons against the fixed uids run
        // before any service lookup.
        return isRobotUid(uid) ||
                isActivityRobotUid(uid) ||
                isAnyCustomerService(uid) ||
                officialGuildCustomUserServiceUid == uid
    }
}
