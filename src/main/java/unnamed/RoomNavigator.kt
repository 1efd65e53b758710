/*
 * Central entry points for moving the user into a room, reporting a user, building room-menu items
 * and following HTTP redirects for a game download. The short enterRoom overloads resolve a bit
 * mask of defaults and hand off to the long overload. The long overload stops at a blocked-room
 * popup, then decides from the activity stack, the minimise flag and AvRoomDataManager whether to
 * leave, keep or release the current room. It ends by filling a RoomLaunchBuilder. The menu-item
 * factories wrap labels and click actions in TaggedItem, and the actions read room state only when
 * tapped.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.View
import android.widget.PopupWindow
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.share.internal.CameraEffectFeature
import com.facebook.share.internal.ShareDialogFeature
import com.facebook.share.internal.ShareStoryFeature
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.other.AddRoomBlackListAction
import com.caltevio.mobile.room.avroom.other.KickMemberAction
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.reactivex.internal.util.ExceptionHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.Array as ReflectArray
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashSet
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object RoomNavigator {
    @JvmStatic
    fun enterRoomSimple(roomType: Int, roomUid: Long, context: Context) {
        // Mask 504 has bits 8, 16, 64, 128 and 256 set, so the tag becomes "", the index 0, the
        // count -1 and the info "", and the same-room check for type 11 is skipped.
        enterRoom(context, roomUid, roomType, null, 0, 0, null, 504)
    }


    @JvmStatic
    fun enterRoomWithTag(context: Context, roomUid: Long, roomType: Int, tag: String) {
        // Mask 496 sets the same bits as 504 except 8, so the given tag is kept while the other
        // extras fall back to their defaults.
        enterRoom(context, roomUid, roomType, tag, 0, 0, null, 496)
    }


    /**
     * Bits of [defaultsMask] replace the matching arguments with their default values. The screens
     * call it with the room owner's avatar as [tag] and leave the rest out (Kotlin) or masked (Java,
     * 496/504); the defaults below are those of the mask, and skip the same-room check as 496 does.
     */
    @JvmStatic
    @JvmOverloads
    fun enterRoom(context: Context, roomUid: Long, roomType: Int, tag: String? = "", extraIndex: Int = 0, extraCount: Int = -1, extraInfo: String? = "", defaultsMask: Int = 64) {
        val roomTag = if (defaultsMask and 8 != 0) "" else tag
        val index = if (defaultsMask and 16 != 0) 0 else extraIndex
        // Bit 64 is set by the Kotlin default mask and by both Java masks used above, so the check
        // only runs when a caller passes a mask without it.
        val checkSameRoom = defaultsMask and 64 == 0
        val count = if (defaultsMask and 128 != 0) -1 else extraCount
        val info = if (defaultsMask and 256 != 0) "" else extraInfo
        // Type 11 requests never enter as type 11. After the optional duplicate check they are
        // re-issued as type 6 with the source and subTag cleared.
        if (checkSameRoom && roomType == 11) {
            AvRoomDataManager.get().currentRoomInfo?.let { roomInfo ->
                if (roomInfo.uid == roomUid && roomInfo.roomType == roomType) {
                    ToastUtils.showRes(R.string.in_same_room, 1)
                    return
                }
            }
            // Mask 28160 is 16384 + 8192 + 2048 + 1024 + 512. So, in the long overload, the time
            // becomes -1, the enabled flag false, the position -1, the id 0 and the type 0. The
            // tag, index, count and info pass through unchanged.
            enterRoom(context, roomUid, 6, "", false, roomTag, "", false, index, 0, 0, 0, count, false, 0, info, 28160)
            return
        }
        enterRoom(context, roomUid, roomType, "", false, roomTag, "", false, index, 0, 0, 0, count, false, 0, info, 28160)
    }


    /** Bits of [defaultsMask] replace the matching arguments with their default values. */
    @JvmStatic
    fun enterRoom(
        context: Context,
        roomUid: Long,
        roomType: Int,
        source: String?,
        ignoreOwnRoom: Boolean,
        tag: String?,
        subTag: String?,
        extraFlag: Boolean,
        extraIndex: Int,
        extraType: Int,
        extraId: Long,
        extraPosition: Int,
        extraCount: Int,
        extraEnabled: Boolean,
        extraTime: Long,
        extraInfo: String?,
        defaultsMask: Int,
    ) {
        // Each bit from 16 up to 32768 replaces one argument, in parameter order. For example,
        // 4096 forces the count to -1. Bits below 16 touch nothing here.
        val skipOwnRoom = if (defaultsMask and 16 != 0) false else ignoreOwnRoom
        val roomTag = if (defaultsMask and 32 != 0) "" else tag
        val roomSubTag = if (defaultsMask and 64 != 0) "" else subTag
        val flag = if (defaultsMask and 128 != 0) false else extraFlag
        val index = if (defaultsMask and 256 != 0) 0 else extraIndex
        val type = if (defaultsMask and 512 != 0) 0 else extraType
        val id = if (defaultsMask and 1024 != 0) 0L else extraId
        val position = if (defaultsMask and 2048 != 0) -1 else extraPosition
        val count = if (defaultsMask and 4096 != 0) -1 else extraCount
        val enabledFlag = if (defaultsMask and 8192 != 0) false else extraEnabled
        val time = if (defaultsMask and 16384 != 0) -1L else extraTime
        val info = if (defaultsMask and 32768 != 0) "" else extraInfo

        // Rooms of blocked or reported users end the call here with a notice and nothing else is
        // torn down or launched.
        if (DemoCache.isBlackOrReportRoom(roomUid)) {
            val dialogInfo = PopupInfo()
            // Masks uiMode with 48 (the night bits) and compares the result with 32 (night mode
            // on), so the popup follows the system dark theme.
            dialogInfo.isDarkTheme = (context.resources.configuration.uiMode and 48) == 32
            val messageText = ViewUtils.getString(R.string.you_had_black_or_report_user)
            val confirmLabel = ViewUtils.getString(R.string.confirm)
            // A single-button notice: its button only closes it.
            ConfirmPopup(context).apply {
                this.title = ""
                this.content = messageText
                this.cancelText = ""
                this.confirmText = confirmLabel
                this.isHideCancel = true
                this.popupInfo = dialogInfo
                show()
            }
            return
        }

        // Splits into two policies. Outside a video room, the old room is left or released. Inside
        // one, leaving can be refused while live or on mic.
        val inVideoRoom = ActivityUtils.isInVideoRoom()
        val callManager = MultiVideoCallManager.instance
        val stopEntering: Boolean
        if (!inVideoRoom) {
            // Only the first room activity found decides
            var containsRoomFrame = false
            for (activity in ActivityStack.getInstance().activities) {
                if (activity is RoomFrameActivity) {
                    LogUtil.d("containsRoomFrame", "isFinishing : ${activity.isFinishing}")
                    containsRoomFrame = !activity.isFinishing
                    break
                }
            }
            if (containsRoomFrame) {
                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                if (currentRoomInfo != null) {
                    // Here the stored type field is compared with roomType, so entering the room
                    // the user is already in shows a toast instead of relaunching it.
                    if (currentRoomInfo.uid == roomUid && currentRoomInfo.type == roomType) {
                        ToastUtils.showText(1, BasicConfig.INSTANCE.getStringFromId(R.string.in_same_room))
                        stopEntering = true
                    } else {
                        // Records the room being left before switching, so the user can return to
                        // it. The label string is only a tag passed along with it.
                        MeFragmentFactory.updateReturnPreviousRoom(roomUid, " 直播间内 containsRoomFrame ", currentRoomInfo)
                        callManager.reset()
                        stopEntering = false
                    }
                } else {
                    stopEntering = false
                }
            } else {
                // With no live room screen, a minimised room is recorded as the one to return to.
                // It is not released, while a room that is not minimised is released after the
                // call manager is reset.
                if (AvRoomDataManager.get().isMinimize) {
                    val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                    if (currentRoomInfo != null) {
                        MeFragmentFactory.updateReturnPreviousRoom(roomUid, "最小化进入", currentRoomInfo)
                    }
                }
                callManager.reset()
                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                if (currentRoomInfo != null && !AvRoomDataManager.get().isMinimize) {
                    AvRoomDataManager.get().release()
                }
                stopEntering = false
            }
        } else {
            // Auto-link bypasses both refusals: while it is on, any target room, even the same
            // one, resets the call manager and continues.
            if (AvRoomDataManager.get().checkVideoRoomStart() && !AvRoomDataManager.get().isAutoLink) {
                ToastUtils.showText(1, BasicConfig.INSTANCE.getStringFromId(R.string.on_live_can_not_skip_room))
                stopEntering = true
            } else if (AvRoomDataManager.get().isOnMic((ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid) && !AvRoomDataManager.get().isAutoLink) {
                ToastUtils.showText(0, BasicConfig.INSTANCE.getStringFromId(R.string.connect_to_anchor_can_not_skip))
                stopEntering = true
            } else if (!AvRoomDataManager.get().isSameRoom(roomUid, roomType) || AvRoomDataManager.get().isAutoLink) {
                callManager.reset()
                stopEntering = false
            } else {
                stopEntering = true
            }
            if (!stopEntering) {
                MeFragmentFactory.updateReturnPreviousRoom(roomUid, "直播间内", AvRoomDataManager.get().currentRoomInfo)
            }
        }
        if (stopEntering) {
            return
        }

        // The own-room shortcut and the access_room event happen only on a first entry or a room
        // change. Re-entering the same room skips both and goes to the normal launch below.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid, roomType)) {
            // Entering one's own type 6 room opens viewType 2, without cover, title, password, mic
            // or game fields. ignoreOwnRoom, which enterRoomFromActivity always passes as true,
            // forces the normal viewer path instead.
            if (!skipOwnRoom && roomUid == (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid && roomType == 6) {
                RoomLaunchBuilder().apply {
                    this.activityContext = context
                    this.roomUid = roomUid
                    this.roomType = roomType
                    this.viewType = 2
                    this.seatCount = index
                    this.callTime = id
                    this.callPosition = position
                    this.startFromPage = count
                    this.newMasterCheck = enabledFlag
                    this.callMatchUid = time
                    this.filterId = info ?: ""
                }.launch()
                return
            }
            FirebaseStatisticManager.onFirebaseEvent("access_room")
        }

        // Normal entry with viewType 1. A null source or info becomes "", so the builder's
        // password and filter fields are never null.
        RoomLaunchBuilder().apply {
            this.activityContext = context
            this.roomUid = roomUid
            this.roomType = roomType
            this.cover = roomTag
            this.title = roomSubTag
            this.pwd = source ?: ""
            this.viewType = 1
            this.connectMic = flag
            this.seatCount = index
            this.gameType = type
            this.callTime = id
            this.callPosition = position
            this.startFromPage = count
            this.newMasterCheck = enabledFlag
            this.callMatchUid = time
            this.filterId = info ?: ""
        }.launch()
    }


    @JvmStatic
    fun reportUser(reportType: Int, uid: Long, context: Context?) {
        // The success toast is shown before the request is even built. Other context types, or a
        // null context, show nothing.
        context?.let { ctx ->
            when (ctx) {
                is BaseMvpActivity<*, *> -> ctx.toast(resString(R.string.report_success_tip))
                is BaseActivity -> ToastUtils.showText(0, resString(R.string.report_success_tip))
            }
        }

        // phoneNo falls back to "" when no login user is cached. reportUid is the current user and
        // uid is the reported one.
        val buildParams = ParamsFactory.create().apply {
            put("reportType", "$reportType")
            put("type", "2")
            put(
                "phoneNo",
                if ((ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo == null) ""
                else (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo.phone
            )
            put("reportUid", "${(ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid}")
            put("uid", "$uid")
        }

        // Marks the uid locally with the report type before the request is sent. No callback is
        // passed, so the request's outcome is not handled here.
        DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_REPORT_USER)
        OkHttpManager.getInstance().doPostRequest(UriProvider.reportUserUrl(), buildParams, null as MyCallBack<*>?)
    }


    /**
     * Exposed to Java as getString. It formats through Resources.getString with the given
     * arguments, using the application context rather than any activity.
     */
    @JvmStatic
    @JvmName("getString")
    fun resString(resId: Int, vararg formatArgs: Any?): String = BasicConfig.INSTANCE.appContext.resources
        .getString(resId, *formatArgs)


    /**
     * The context must be a BaseMvpActivity, since the click handler casts it and would throw a
     * ClassCastException otherwise. The confirm text embeds targetName in the kick-out string.
     */
    @JvmStatic
    fun createKickItem(context: Context, targetAccount: String, targetName: String): TaggedItem = TaggedItem(
        resString(R.string.kick_out_room),
        // Confirmed first; KickMemberCallback toasts the result.
        ActionListener {
            (context as BaseMvpActivity<*, *>).dialogManager.showConfirmDialog(
                resString(R.string.kit_out_user_room, targetName), true, KickMemberAction(targetAccount)
            )
        }
    )


    /**
     * The same label serves as menu text, confirm text and action argument. The roomId is read
     * when the item is built, but member.account is parsed to Long only on tap, and that parse
     * throws if the account is not numeric.
     */
    @JvmStatic
    fun createReportItem(context: Context, member: IMChatRoomMember, userBlackList: Boolean): TaggedItem = resString(
        if (userBlackList) R.string.add_to_black_list else R.string.add_to_room_black_list
    ).let { s ->
        val roomId = AvRoomDataManager.get().roomInfo.roomId
        TaggedItem(
            s,
            ActionListener {
                (context as BaseMvpActivity<*, *>).dialogManager.showConfirmDialog(
                    s, true, AddRoomBlackListAction(member.account.toLong(), roomId.toString(), s)
                )
            }
        )
    }


    /**
     * The caller supplies the whole action; only the label comes from here.
     */
    @JvmStatic
    fun createForbidMicItem(callback: ActionListener): TaggedItem = TaggedItem(resString(R.string.forbid_mic), callback)


    @JvmStatic
    fun createOpenMicItem(callback: ActionListener): TaggedItem = TaggedItem(resString(R.string.no_forbid_mic), callback)


    /**
     * The mic position of the account is looked up when tapped, so it reflects the seat held at
     * that moment.
     */
    @JvmStatic
    fun createDownMicItem(account: String): TaggedItem = TaggedItem(
        resString(R.string.embrace_down_mic),
        ActionListener { IMNetEaseManager.get().downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(account), null) }
    )


    @JvmStatic
    fun createLeaveMicItem(): TaggedItem = TaggedItem(
        resString(R.string.down_mic_text),
        ActionListener {
            // Reads the current uid at tap time, so this item always moves the logged-in user off
            // their own mic.
            val uid = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid
            IMNetEaseManager.get().downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(uid), null)
        }
    )


    @JvmStatic
    fun enterRoomFromActivity(
        activity: Activity,
        roomUid: Long,
        roomType: Int,
        tag: String?,
        subTag: String?,
        extraFlag: Boolean,
        extraIndex: Int,
        extraType: Int,
        extraId: Long,
        extraPosition: Int,
        extraEnabled: Boolean,
        extraTime: Long,
        defaultsMask: Int
    ) {
        // Passes ignoreOwnRoom as true, so the own-room shortcut never applies. The count is fixed
        // to -1 through bit 4096 of the inner mask, and the source and info are "".
        enterRoom(
            activity,
            roomUid,
            roomType,
            "",
            true,
            tag,
            subTag,
            extraFlag,
            extraIndex,
            extraType,
            if (defaultsMask and 256 != 0) 0L else extraId,
            if (defaultsMask and 512 != 0) -1 else extraPosition,
            0,
            if (defaultsMask and 1024 != 0) false else extraEnabled,
            if (defaultsMask and 2048 != 0) -1L else extraTime,
            "",
            4096
        )
    }


    /**
     * Follows redirects by opening a fresh ResumableDownloader for each hop. It rewrites
     * request.url in place, so the caller's task ends up holding the final location.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class, IOException::class)
    fun followRedirects(downloader: ResumableDownloader, request: GameDownloadTask): ResumableDownloader {
        var current = downloader
        var code = current.responseCode2
        var location = current.connection.getHeaderField("Location")
        var redirects = 0
        // Only 300, 301, 302, 303, 307 and 308 count as redirects. Any other code, including 304,
        // ends the loop and returns the current downloader with its connection still open.
        while (code == 301 || code == 302 || code == 303 || code == 300 || code == 307 || code == 308) {
            // A redirect without a Location header cannot be followed, so the connection is closed
            // before throwing.
            if (location == null) {
                (current.connection as? HttpURLConnection)?.disconnect()
                throw IllegalAccessException("Location is null")
            }
            request.url = location
            (current.connection as? HttpURLConnection)?.disconnect()
            current = ResumableDownloader()
            current.connect(request)
            code = current.responseCode2
            location = current.connection.getHeaderField("Location")
            // Counted after each new connection. After ten hops it disconnects and throws,
            // whatever the tenth response was.
            if (++redirects >= 10) {
                (current.connection as? HttpURLConnection)?.disconnect()
                throw IllegalAccessException("Max redirection done")
            }
        }
        return current
    }

}
