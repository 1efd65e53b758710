/*
 * Keeps a map from route keys to classes, which modules fill through register, and starts
 * activities from those classes with the extras the targets expect. Callers therefore need no
 * direct reference to the target class. Before opening a user page, the code skips empty accounts
 * and the robot and customer-service uids known to RobotChecker. It then uses a starter function
 * set by registerUserInfoStarter if there is one, and falls back to the registered class only when
 * there is none. A route that was never registered only logs and returns, so register must run
 * before the start methods can do anything.
 */
package com.netease.nim.uikit.router

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.robot.model.RobotChecker
import com.caltevio.mobile.R
import java.lang.reflect.InvocationTargetException
import unnamed.attachNavTrace
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * 用于提供基于IOC设计思想的路由注册和分发,分发的结果为具体的类,
 * 最终的跳转逻辑将由使用者根需求自行管理。
 */
object Router {
    private const val TAG = "Router"
    /**
     * These are the public keys that callers pass to register, and the start methods look up
     * exactly these strings.
     */
    const val CommonWebViewClass = "CommonWebViewClass"
    const val UserInfoClass = "UserInfoClass"

    /** CommonWebView 的url的key */
    private const val WebUrl = "url"

    /**
     * startUserActivity puts the uid under this key as a Long, so the target must read it as a
     * Long extra.
     */
    private const val UserId = "USER_ID"

    // 路由名称与对应类的映射
    private val routerBox by lazy { ArrayMap<String, Class<*>>(0) }

    // 用于在各自的moudle中注册
    @JvmStatic
    fun register(routerKey: String, clazz: Class<*>) {
        LogUtil.d(TAG, "register clazz params is ${clazz.name}.")
        // Registering the same key again replaces the earlier class.
        routerBox[routerKey] = clazz
    }

    /**
     * 跳转到CommonWebView
     * @param context Context
     * @param url Web地址
     */
    @JvmStatic
    fun startCommonWebViewActivity(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            LogUtil.d(TAG, "startCommonWebViewActivity url params is null.")
            return
        }
        // When nothing is registered, the return inside let exits startCommonWebViewActivity
        // itself. Otherwise let yields the non-null class.
        val cls =
            routerBox[CommonWebViewClass].let {
                if (it == null) {
                    LogUtil.d(TAG, "startCommonWebViewActivity don't hit class, please register first.")
                    return
                }
                it
            }
        val intent = Intent(context, cls)
        intent.putExtra(WebUrl, url)
        context.startActivity(intent)
    }

    @Volatile
    private var userInfoStarter: ((Context, Long) -> Unit)? = null

    @JvmStatic
    fun registerUserInfoStarter(starter: (Context, Long) -> Unit) {
        // A later call replaces the earlier starter.
        userInfoStarter = starter
    }

    /**
     * 跳转到用户信息页
     * @param context Context
     * @param account 账号
     */
    @JvmStatic
    fun startUserActivity(context: Context, account: String?) {
        if (account.isNullOrEmpty()) {
            LogUtil.d(TAG, "startUserInfoActivity account params is null.")
            return
        }
        // Robot and service uids have no user page, so the call stops here.
        if (RobotChecker.isRobotUid(account) ||
            RobotChecker.isAnyCustomerService(account) ||
            RobotChecker.isActivityRobotUid(account)
        ) {
            LogUtil.d(TAG, "startUserInfoActivity account is robot.")
            return
        }
        // The account must be decimal by this point, because toLong throws on any other text.
        val uid = account.toLong()
        // The field is read once into a local, so the volatile value cannot change between the
        // null check and the call.
        val starter = userInfoStarter
        if (starter != null) {
            starter.invoke(context, uid)
            return
        }
        val cls =
            routerBox[UserInfoClass].let {
                if (it == null) {
                    LogUtil.d(TAG, "startUserInfoActivity don't hit class, please register first.")
                    return
                }
                it
            }
        val intent = Intent(context, cls)
        intent.putExtra(UserId, uid)
        attachNavTrace(context, intent)
        context.startActivity(intent)
    }

    /**
     * Looks up a public, parameterless showChargeDialog on the registered user-info class and
     * calls it by reflection, passing the Class object as the receiver. If no class is registered,
     * it returns quietly. A lookup failure such as NoSuchMethodException shows the
     * limit_chat_privately toast, while failures of the call itself are only printed.
     */
    fun callMethodInModule() {
        val userInfoClazz = routerBox[UserInfoClass] ?: return

        try {
            val method = userInfoClazz.getMethod("showChargeDialog")
            method?.let {
                try {
                    it.invoke(userInfoClazz)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            ToastUtils.showToast(0, ViewUtils.getString(R.string.limit_chat_privately))
        }
    }
}
