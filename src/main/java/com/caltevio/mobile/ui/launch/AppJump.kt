/*
 * Turns a deep link from the launching activity's intent into in-app navigation. saveParam splits
 * the intent data into scheme, host, path and query, which are kept on the shared singleton.
 * checkJumpParam reads those fields to open an agency web page, enter a live room or route an
 * in-app path, and then clears them. Because the fields are shared state, saveParam must run
 * before checkJumpParam for the same link.
 */
package com.caltevio.mobile.ui.launch

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.global.GlobalNotificationManager
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import unnamed.RouteUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ServiceLocator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityStack

class AppJump private constructor() {

    /**
     * These are the parsed parts of the last saved link, where an empty string means the part is
     * absent; clearParams resets all five.
     */
    private var dataUrl = ""
    var scheme = ""
    var host = ""
    var path = ""
    var query = ""

    private fun isAgencyPath(): Boolean {
        return "caltevio".equals(scheme, true) && host.equals("agency", true)
    }

    private fun isCaltevioScheme(): Boolean {
        return "caltevio".equals(scheme, true)
    }

    private fun isEnterRoomHost(): Boolean {
        return "caltevio".equals(scheme, true) && host.equals("enter.room", true)
    }

    private fun isAppHost():Boolean{
        return "caltevio".equals(scheme, true) && "app".equals(host, true)
    }

    /**
     * Picks the agency page by role, checking anchor first and guild manager second; if no login
     * user is cached, nothing opens.
     */
    private fun jumpToAgency(activity: FragmentActivity) {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        userInfo?.let {
            if (it.isAnchor) {
                CommonWebViewActivity.start(
                    activity, BaseUrl.AGENCY_ANCHOR
                )
            } else if (it.isGuildManager) {
                CommonWebViewActivity.start(
                    activity, BaseUrl.AGENCY_CENTER
                )
            } else {
                CommonWebViewActivity.start(
                    activity, BaseUrl.AGENCY_LIST
                )
            }
        }
    }

    private fun clearParams() {
        dataUrl = ""
        scheme = ""
        host = ""
        path = ""
        query = ""
    }

    fun checkJumpParam(activity: FragmentActivity, uri:Uri?) {
        // Only an explicit false stops here; if the auth core is null, the comparison is false and
        // handling goes on. This return also skips clearParams, so the saved fields remain for a
        // later call.
        if (ServiceLocator.getCore(IAuthCore::class.java)?.isLogin == false) {
            return
        }
        if (isAgencyPath()) {
            jumpToAgency(activity)
        }

        if (isEnterRoomHost()) {
            // toLong and toInt throw NumberFormatException on non-numeric query values; the catch
            // logs it, and the app-host check below still runs.
            try {
                val roomUid = uri?.getQueryParameter("roomUid") ?: ""
                val roomType = uri?.getQueryParameter("roomType") ?: ""
                if (roomUid.isNotEmpty() && roomType.isNotEmpty()) {
                    if (ActivityStack.getInstance().findActivity(MainActivity::class.java).isNull()) {
                        // Main screen not running yet: keep the room request and open it after startup
                        val manager = GlobalNotificationManager.getInstance()
                        val attachment = OpenRoomNotiAttachment()
                        attachment.uid = roomUid.toLong()
                        attachment.roomType = roomType.toInt()
                        manager.setPendingRoomAttachment(attachment)
                        MainActivity.start(activity)
                    } else {
                        // The main screen is already in the stack, so the room opens directly from
                        // the given activity.
                        AvRoomEnterHelper.enterRoom(activity, roomUid.toLong(), roomType.toInt(), "")
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("AppJump", "->isJumpRoom ${e.message}")
            }
        }

        if (isAppHost() && path.isNotEmpty()) {
            val data = if (query.isNotEmpty()) {
                "caltevio:/" + path + "?" + query
            } else {
                "caltevio:/" + path
            }
            // The coroutine captures data as a local, so clearParams below does not affect the
            // delayed jump.
            MainScope().launch {
                try {
                    // The 500 ms wait comes before the jump; a throw from RouteUtils.routeUrl is caught
                    // and logged, so it never escapes the coroutine.
                    delay(500L)
                    RouteUtils.routeUrl(activity, data)
                } catch (e: Exception) {
                    LogUtil.i("AppJump", "Error during jump: ${e.message}")
                }
            }
        }
        // Resets the fields so a later call does not handle this link again.
        clearParams()
    }

    fun saveParam(activity: FragmentActivity,isLogin:Boolean) {
        // A missing data string becomes empty, and each null part of the parsed Uri is stored as
        // an empty string.
        dataUrl = activity.intent.dataString ?: ""
        val uri = Uri.parse(dataUrl)
        scheme = uri.scheme ?: ""
        host = uri.host ?: ""
        path = uri.path ?: ""
        query = uri.query ?: ""
        LogUtil.d(
            "AppJump->saveParam->", "dataString = ${activity.intent.dataString} " +
                    "  scheme = $scheme host = $host  path = $path"
        )
        // The link is handled here only when isLogin is false; otherwise the fields stay saved for
        // a later checkJumpParam.
        if (!isLogin){
            // isCaltevioScheme covers every caltevio link, so the other three checks never change the
            // result.
            if (isAgencyPath() || isCaltevioScheme() || isEnterRoomHost() || isAppHost()) {
                checkJumpParam(activity,uri)
                // The launch screen finishes whenever the link uses the caltevio scheme, even when
                // no jump matched.
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first access still creates a
         * single instance.
         */
        private val lazyInstance = lazy { AppJump() }
        val instance: AppJump by lazyInstance
    }
}
