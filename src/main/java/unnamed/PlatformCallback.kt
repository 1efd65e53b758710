/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on the object
 * stored in target and on the kind code fixed at construction. Each secondary constructor derives
 * target from its argument and picks a kind, such as 22 for a parsed JSON list or 7 for an install
 * referrer client. The SVGA callbacks onComplete and onError, and the future callbacks onSuccess
 * and onFailure, switch on kind to choose how to cast target. Most other methods cast target
 * straight to the one type they need, so calling them on an instance built for another purpose
 * throws ClassCastException. target is a var and, with kind, is the only state an instance holds.
 */
package unnamed

import com.opensource.svgaplayer.SVGADrawable
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.RemoteException
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.fragment.app.Fragment

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookSdk
import com.google.android.gms.internal.play_billing.zzbw
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.recent.RecentContactsCallback
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView
import com.caltevio.mobile.room.avroom.widget.gift.threshold.GiftThresholdView
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.dialog.level.RoomLevelDialog
import com.caltevio.mobile.svga.SvgaParseCallback
import com.caltevio.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeBaseMvpFragment
import com.caltevio.mobile.ui.message.RecentContactsNewFragment
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.home.GameRageInfo
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment
import com.pelridor.xchat_core.im.custom.bean.RedPacketAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_core.manager.svg.SVGADynamicEntityManager
import com.pelridor.xchat_core.redpacket.bean.RedPacketInfoV2
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Objects

import kotlin.text.StringsKt

import org.json.JSONArray
import org.json.JSONObject

/**
 * target is typed Any? and can be null, for instance when the Int constructor gets a value other
 * than 14. Kind codes not matched in a kind-switching callback fall to its else branch.
 */
class PlatformCallback(var target: Any?, val kind: Int) : RoomScreenCallback, SvgaAnimationCallback, CameraSession2, FutureCallback, ChatCallback, InstallReferrerStateListener, ListCallback, OperationsExecutor, SystemCallback, RecentContactsCallback {

    /**
     * Wraps each JSONObject element of the array in a JsonEntry and uses kind 22; a null array
     * gives an empty list.
     */
    constructor(array: JSONArray?) : this(buildProductList(array), 22)

    /**
     * The delegate must be a zzbw, or the cast throws before the object exists.
     */
    constructor(en: ThirdLoginResultCallback) : this(en.delegate as zzbw, 23)

    /**
     * Only code 14 gets a Paint as target; every other code leaves target null.
     */
    constructor(i: Int) : this(if (i == 14) Paint(3) else null, i)

    /**
     * Stores the client as target under kind 7, so onInstallReferrerSetupFinished can read the
     * referrer and end the connection; the callback argument is not kept.
     */
    constructor(client: InstallReferrerClient, callback: InstallReferrerCallback) : this(client, 7)

    /**
     * The nullable cast lets a null lookup result through as a null target, under kind 8.
     */
    constructor(kg1: QuirkSource) : this(kg1.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?, 8)

    private fun doNothing() {
    }

    /**
     * Reports busy when the overlay fragment is a Fragment that is added and not hidden. Otherwise
     * it is busy only if the gift pager is open, the lucky pound view is expanded, the online
     * members view is showing or the banner pager is being dragged.
     */
    override val isRoomScreenBusy: Boolean
        get() {
            val b = target as HotVideoRoomSlaveMultiShowFragment
            val overlayFragment = b.overlayFragment
            return if (overlayFragment !is Fragment || !overlayFragment.isAdded || b.overlayHidden) {
                b.giftPagerSelector.isOpen() || b.luckyPoundView.isExpanded || b.onlineMembersView.isShowing || b.bannerViewPager.isDragging
            } else {
                true
            }
        }

    /**
     * Sets the not-clear-screen flag, which onClearScreenEnd later sets back to false.
     */
    override fun onRecovery() {
        AvRoomDataManager.get().setNotClearScreen(true)

        LogUtil.d("RelativeRootView", "onRecovery")
    }

    /**
     * Reads count while holding the target's lock, so the read is ordered with any other code that
     * synchronizes on the same lock object.
     */
    val counter: Int
        get() {
            val b = target as SyncedCounter
            synchronized(b.lock) {
                return b.count
            }
        }

    /**
     * Dismisses any open rage popup and drops the reference, so showRageInfo builds a fresh popup
     * next time. It then hides the rage display in the message view.
     */
    override fun onDetach() {
        val b = target as GameRageController
        val f = b.ragePopup as GiftRagePopup?
        if (f != null) {
            f.dismiss()
        }
        b.ragePopup = null
        (b.messageView as MessageView).showGameRage(false, null)
    }

    /**
     * Target must be a BillingConnector; hiding only disconnects it.
     */
    override fun onHide() {
        (target as BillingConnector).disconnect()
    }

    /**
     * Shows the audio permission toast without looking at the permission list or the flag.
     */
    override fun onRecovery(
        permissions: ArrayList<*>,
        all: Boolean
    ) {
        ToastUtils.show(
            0,
            ViewUtils.getString(R.string.grand_audio_permission)
        )
    }

    /**
     * Acts only when the current user owns the room and room info exists. With auto link, z false
     * hangs up, records a statistic event and posts event 133, while z true posts 131 instead;
     * manager marks which of the two ran. Without auto link, only z false can show the face check
     * popup, because manager is still null in that branch.
     */
    fun handleLiveFaceNotify(l: Long, z: Boolean) {
        val autoLink = AvRoomDataManager.get().isAutoLink()
        val b = target as RoomFrameActivity
        var manager: AvRoomDataManager? = null
        if (autoLink) {
            val manager1 = AvRoomDataManager.get()
            if (manager1.isRoomOwner() && manager1.getRoomInfo() != null) {
                val roomInfo: RoomInfo = manager1.getRoomInfo()
                LogUtil.d("liveFaceCheckNotify", roomInfo.getCaptureCount().toString())
                if (!z) {
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        CallManager.getInstance().hangUp(4005)
                    }
                    FirebaseStatisticManager.onFirebaseEvent("exit_by_can_not_check_face_three_time")
                    LogFormatter.postEvent(
                        133,
                        IMNetEaseManager.get().getChatRoomEventObservable()
                    )
                    manager = manager1
                }
                if (manager == null) {
                    LogFormatter.postEvent(
                        131,
                        IMNetEaseManager.get().getChatRoomEventObservable()
                    )
                }
            }
        } else {
            val manager1 = AvRoomDataManager.get()
            if (manager1.isRoomOwner() && manager1.getRoomInfo() != null) {
                val roomInfo: RoomInfo = manager1.getRoomInfo()
                LogUtil.d("handleNormalLiveFaceNotify", roomInfo.getCaptureCount().toString())
                val current = if (!z) manager1 else manager
                // An existing faceCheckPopup blocks a second one, so repeated notifications do not
                // stack popups.
                if (current != null && b.faceCheckPopup == null) {
                    var longExtra = l
                    // A zero value falls back to 60000. For example, l = 0 passes 60000 to
                    // RoomLevelPopup, while l = 30000 passes through unchanged.
                    if (l == 0L) {
                        longExtra = 60000L
                    }
                    val es = RoomFrameAction(b, 0)
                    val rpd = RoomLevelPopup(
                        b,
                        longExtra,
                        es
                    )
                    val cb = PopupInfo()
                    // Follow the activity's night mode.
                    cb.darkTheme = ((b.getResources().getConfiguration().uiMode) and 48) == 32
                    // Back presses and outside touches are both disabled for this popup. For the
                    // theme check, a uiMode of 33 gives 33 and 48 = 32, so darkTheme becomes true.
                    cb.dismissOnBack = false
                    cb.dismissOnTouchOutside = false
                    rpd.popupInfo = cb
                    rpd.show()
                    // Stored so that the check above sees the open popup on the next notification.
                    b.faceCheckPopup = rpd
                }
            }
        }
    }


    /**
     * Logs the call fields and, when current room info exists, cancels the presenter timer.
     * Further steps run only for rooms that are not audio live rooms: a viewer is sent to
     * evaluation or the room is finished, while the owner gets the finish screen and the call is
     * released. Any exception is printed and swallowed, which leaves the activity as it is.
     */
    fun onCallEnd(info: VideoCallInfo?) {
        val b = target as RoomFrameActivity
        try {
            val l = info?.callId
            val num1 = info?.callPosition
            val num2 = info?.closeType
            val bool = info?.isComment
            LogUtil.i("room_log-->IM", "onEnd --> callId = $l callType = $num1 closeType = $num2 isComment =$bool")
            val roomOwner = AvRoomDataManager.get().isRoomOwner()
            b.getMvpPresenter().roomModel()
            val info1: RoomInfo? = RoomApiClient.getCurrentRoomInfo()
            if (info1 != null) {
                val audioLiveRoom = info1.isAudioLiveRoom()

                val uidStr = info1.getUid().toString()
                val queueMemberByAccount = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uidStr)
                // Falls back to an empty avatar when the owner is not in the queue or has no chat
                // room member.
                val avatarUrl = queueMemberByAccount?.mChatRoomMember?.getAvatar() ?: ""

                b.getMvpPresenter().cancelTimer()

                if (!audioLiveRoom) {
                    if (!roomOwner) {
                        // A null info counts as asking for a comment, so a viewer without call
                        // details still sees the evaluation.
                        if (info == null || info.isComment) {
                            AvRoomDataManager.get().setShowEvaluateView(true)

                            // Duration stays 00:00 unless the detail fragment is the one-to-one
                            // slave call view, in which case its timer text is used.
                            var duration = "00:00"
                            val detail = b.detailFragment
                            if (detail is VideoCallOneSlaveRoomFragment) {
                                duration = detail.binding.callTimeView.getTime()
                            }

                            val uid = info1.getUid()
                            b.showEvaluate(uid, duration)
                        } else {
                            // A viewer whose call did not ask for a comment simply closes the
                            // room.
                            b.finish()
                        }
                    } else {
                        b.showOwnerFinish(
                            info1.getRoomId(),
                            info1.getUid(),
                            avatarUrl,
                            info1.getLiveRecordId()
                        )
                        // Released only on the owner path, after the finish screen is requested.
                        CallManager.getInstance().release(true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the rage info only while the host fragment is added and has a context. The popup is
     * created lazily once and reused until onDetach clears it.
     */
    override fun showRageInfo(info: GameRageInfo) {
        val b = target as GameRageController
        val a1 = b.host as VideoRoomDetailFragment

        if (a1.isAdded && a1.getContext() != null) {
            var f = b.ragePopup as GiftRagePopup?
            if (f == null) {
                f = GiftRagePopup(
                    Objects.requireNonNull(a1.requireContext()),
                    0
                )
                b.ragePopup = f
            }
            f.show(b.container as ViewGroup, info)
        }
    }

    /**
     * Builds the recent-contacts preview text. Custom attachments map their first code to a
     * bracketed label, audio gets the audio label, and anything else, including unknown custom
     * codes, returns null.
     */
    override fun getDigestOfAttachment(
        contact: RecentContact,
        attachment: MsgAttachment
    ): String? {
        val b = target as RecentContactsNewFragment
        if (attachment is CustomAttachment) {
            // Several codes share a label: 160, 161 and 162 all give the video call text, and 3
            // and 12 both give the gift text. Codes 6 and 10 return text without brackets, and 10
            // uses the notice title.
            return when (attachment.first) {
                3, 12 -> "[${b.getString(R.string.gift)}]"
                6 -> b.getString(R.string.ta_online_tip)
                10 -> (attachment as NoticeAttachment).getTitle()
                11 -> {
                    val redPacketInfo: RedPacketInfoV2? = (attachment as RedPacketAttachment).getRedPacketInfo()
                    // Without red packet info, the generic received text is used; otherwise the
                    // packet name sits between the two string parts.
                    if (redPacketInfo == null) {
                        "[${b.getString(R.string.msg_you_receive_red_package)}]"
                    } else {
                        "[${b.getString(R.string.msg_you_receive)}${redPacketInfo.getPacketName()}${b.getString(R.string.msg_red_package)}]"
                    }
                }
                13 -> "[${b.getString(R.string.msg_you_get_lucky)}]"
                157 -> "[${b.getString(R.string.room_invite)}]"
                158 -> "[${b.getString(R.string.invite_guild_msg)}]"
                159 -> "[${b.getString(R.string.free_card)}]"
                160, 161, 162 -> "[${b.getString(R.string.video_call)}]"
                168 -> "[${b.getString(R.string.share_text)}]"
                194 -> "[${b.getString(R.string.activity_profile)}]"
                201 -> "[${b.getString(R.string.msg_type_image)}]"
                else -> null
            }
        } else if (attachment is AudioAttachment) {
            return "[${b.getString(R.string.msg_type_audio)}]"
        } else {
            return null
        }
    }

    /**
     * Tip messages get no custom digest.
     */
    override fun getDigestOfTipMsg(contact: RecentContact): String? {
        return null
    }

    /**
     * When perms is true, target must be a no-argument function and is invoked. Otherwise the same
     * audio permission toast as onRecovery is shown.
     */
    override fun commitOperations(
        tag: ArrayList<*>,
        perms: Boolean
    ) {
        if (perms) {
            (target as () -> Unit).invoke()
        } else {
            ToastUtils.show(
                0,
                ViewUtils.getString(R.string.grand_audio_permission)
            )
        }
    }

    /**
     * Returns the record time of bill i formatted as yyyy-MM-dd, or an empty string when i is out
     * of range, the entry is null or formatting gives null. For example, with three bills, i = 3
     * or i = -1 gives an empty string.
     */
    override fun getDateHeader(i: Int): String {
        val b = target as IncomeBaseMvpFragment
        val all = (b.adapter as BillBaseAdapter).getData()
        // This range check guards the index reads below, which fetch the adapter data again.
        val data = if (i < 0 || i >= all.size) null else all

        if (data != null && data[i] as BaseBillInfo? != null) {
            val f7 = TimeUtils.formatDate(
                ((b.adapter as BillBaseAdapter).getData()[i] as BaseBillInfo).getRecordTime(),
                "yyyy-MM-dd"
            )
            if (f7 != null) return f7
        }
        return ""
    }

    /**
     * Applies the scale only when the current scale is under the minimum or the factor zooms out.
     * For example, with min 1 and scale 0.8, any factor is applied; with scale 2, f = 1.1 is
     * skipped but f = 0.9 is applied.
     */
    fun applyZoom(f: Float, f1: Float, f2: Float) {
        val b = target as ZoomMatrixHolder

        val e = b.getScale()

        val f3 = b.min

        if (e < f3 || f < 1.0f) {
            // Scale around the given pivot and apply the updated matrix.
            b.matrix.postScale(f, f, f1, f2)

            b.applyMatrix()
        }
    }

    companion object {
        /**
         * Non-object elements are skipped, so an item can sit at a lower index in the result than
         * in the array.
         */
        private fun buildProductList(array: JSONArray?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item: JSONObject? = array.optJSONObject(i)
                    if (item != null) {
                        list.add(JsonEntry(item))
                    }
                }
            }
            return list
        }

        /**
         * Resolves the class by name and calls its no-argument constructor. A missing class
         * becomes an IllegalArgumentException and any reflective failure a RuntimeException. An
         * instance of the wrong type is logged and returned as null.
         */
        @JvmStatic
        fun parseModule(className: String): OkHttpGlideModule? {
            var module: Any
            val clazz: Class<*>

            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            try {
                // Every catch below throws, so module is always assigned when control reaches the
                // type check.
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwModuleInstantiationFailure(clazz, e)
            } catch (e: IllegalAccessException) {
                throwModuleInstantiationFailure(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwModuleInstantiationFailure(clazz, e)
            } catch (e: InvocationTargetException) {
                throwModuleInstantiationFailure(clazz, e)
            }

            if (module is OkHttpGlideModule) {
                return module
            } else {
                IconCompatLogger.log(StringUtils.prefixed(module, "Expected instanceof GlideModule, but found: "))
                return null
            }
        }

        /**
         * Returns Nothing so the compiler treats each catch branch above as ending there.
         */
        @JvmStatic
        fun throwModuleInstantiationFailure(clazz: Class<*>, e: ReflectiveOperationException): Nothing =
            throw RuntimeException(LogFormatter.prefixed(clazz, "Unable to instantiate GlideModule implementation for "), e)
    }

    /**
     * Target must be a Context, and each matching meta-data key is turned into a module; a null
     * from parseModule is still added to the list. A missing package is logged and the empty list
     * is returned, while reflective errors from parseModule propagate.
     */
    fun loadGlideModules(): ArrayList<Any?> {
        // Each level passed to isLoggable pairs with the call it guards: 2 before Log.v, 3 before
        // Log.d and 6 before Log.e.
        val isVerbose = Log.isLoggable("ManifestParser", 3)
        if (isVerbose) {
            Log.d("ManifestParser", "Loading Glide modules")
        }
        val modules = ArrayList<Any?>()
        try {
            val metadata = (target as Context).getPackageManager().getApplicationInfo(
                (target as Context).getPackageName(),
                PackageManager.GET_META_DATA
            )
            // Null app info or null meta-data only logs, and the empty list is returned.
            if (metadata != null && metadata.metaData != null) {
                if (Log.isLoggable("ManifestParser", 2)) {
                    Log.v("ManifestParser", "Got app info metadata: " + metadata.metaData)
                }

                // Every manifest meta-data entry whose value is "GlideModule" names a module class.
                for (key in metadata.metaData.keySet()) {
                    if ("GlideModule" == metadata.metaData.get(key)) {
                        // parseModule can throw for a bad class, which ends the whole load, since
                        // only NameNotFoundException is caught.
                        modules.add(parseModule(key))
                        if (Log.isLoggable("ManifestParser", 3)) {
                            Log.d("ManifestParser", "Loaded Glide module: $key")
                        }
                    }
                }

                if (Log.isLoggable("ManifestParser", 3)) {
                    Log.d("ManifestParser", "Finished loading Glide modules")
                }
            } else if (Log.isLoggable("ManifestParser", 3)) {
                Log.d("ManifestParser", "Got null app info metadata")
            }

        } catch (e: PackageManager.NameNotFoundException) {
            if (Log.isLoggable("ManifestParser", 6)) {
                Log.e("ManifestParser", "Failed to parse glide modules", e)
            }
        }

        return modules
    }

    /**
     * Kind 1 fills the gift car view, kind 2 the threshold view and kind 27 the level dialog. Any
     * other kind forwards the parsed entity to target as an SvgaParseCallback.
     */
    override fun onComplete(svgaVideoEntity: com.opensource.svgaplayer.e) {
        when (kind) {
            1 -> {
                val giftEffectsView = target as GiftEffectsView
                val custom_car_view_svg = giftEffectsView.binding
                val image = custom_car_view_svg?.carSvga
                val lottieView = custom_car_view_svg?.carLayout
                // Nothing happens when the binding or either of its two views is missing.
                if (image != null && lottieView != null) {
                    // A custom car gets a dynamic entity built from the avatar and nickname, the
                    // same fields that onError clears.
                    if (giftEffectsView.customCar) {
                        val dynamicEntity =
                            SVGADynamicEntityManager.INSTANCE.createCustomerCarDynamic(
                                giftEffectsView.getResources(),
                                giftEffectsView.avatarUrl,
                                giftEffectsView.nickname
                            )
                        image.h(
                            svgaVideoEntity,
                            dynamicEntity
                        )
                    } else {
                        image.setVideoItem(svgaVideoEntity)
                    }
                    image.setVisibility(View.VISIBLE)
                    image.i()
                    lottieView.setVisibility(View.VISIBLE)
                    // Fades the car layout over 800 ms with an accelerate-decelerate curve.
                    val finalAnim =
                        ObjectAnimator.ofFloat(lottieView, "alpha", 0f, 2f)
                            .setDuration(800)
                    finalAnim.setInterpolator(AccelerateDecelerateInterpolator())
                    finalAnim.start()
                    GiftVoiceManager.playGiftEffect(giftEffectsView.giftEffect)
                }
            }
            2 -> {
                val svgaDrawable =
                    SVGADrawable(svgaVideoEntity)
                val giftThresholdView = target as GiftThresholdView
                giftThresholdView.setImageDrawable(svgaDrawable)
                giftThresholdView.setVisibility(View.VISIBLE)
                giftThresholdView.i()
                // loaded is set only after the drawable is shown; onError sets it back to false.
                giftThresholdView.loaded = true
            }
            27 -> {
                val roomLevelDialog = target as RoomLevelDialog
                // Returns early once the dialog is detached, being removed or not added, so a late
                // parse result does not touch its views.
                if (roomLevelDialog.isDetached() || roomLevelDialog.isRemoving() || !roomLevelDialog.isAdded()) return
                CollectionUtils.checkNotNull(roomLevelDialog.getBinding().svgaLevel)
                roomLevelDialog.getBinding().svgaLevel.setVideoItem(svgaVideoEntity)
                roomLevelDialog.getBinding().svgaLevel.i()
            }
            else -> {
                (target as SvgaParseCallback).onParsed(svgaVideoEntity)
            }
        }
    }

    /**
     * Kind 1 clears the custom car fields, so a later success uses the plain video item. Kind 2
     * marks the threshold view as not loaded, kind 27 ignores the error, and other kinds report
     * failure to the SvgaParseCallback.
     */
    override fun onError() {
        when (kind) {
            1 -> {
                val giftEffectsView = target as GiftEffectsView
                giftEffectsView.customCar = false
                giftEffectsView.nickname = null
                giftEffectsView.avatarUrl = null
            }
            2 -> {
                (target as GiftThresholdView).loaded = false
            }
            27 -> {
            }
            else -> (target as SvgaParseCallback).onFailed()
        }
    }

    /**
     * Kind 4 closes the pending message. Every other kind checks a state condition, logs the error
     * under the Recorder tag and then passes the error to target with code 8 or 6, chosen by a
     * null check.
     */
    override fun onFailure(error: Throwable?) {
        when (kind) {
            4 -> {
                (target as PendingMessage2).close()
            }
            else -> {
                val vVar = target as androidx.camera.video.g
                StateChecks.checkState(vVar.p != null, "In-progress recording shouldn't be null")

                AppLog.debug(
                    "Recorder",
                    "Encodings end with error: $error"
                )
                val errorCause = if (vVar.B == null) 8 else 6
                vVar.i(errorCause, error)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Returns at once if this instance was registered as failed. Any throwable below registers it,
     * so one failure turns later calls on the same object into no-ops.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = target as InstallReferrerClient

        if (FailedClassRegistry.failedObjects.contains(this)) {
            return
        }

        try {
            // is_referrer_updated is written only for OK and FEATURE_NOT_SUPPORTED; other codes
            // just end the connection.
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val referrerDetails: ReferrerDetails = try {
                    client.getInstallReferrer()
                } catch (e: RemoteException) {
                    // On a RemoteException, the connection is closed with any error ignored, and
                    // the return skips both preference writes and the later endConnection.
                    runCatching { client.endConnection() }
                    return
                }
                val referrerUrl: String? = referrerDetails.getInstallReferrer()

                // The referrer string is stored only when one of the two checks on it, against fb
                // or facebook, passes; the updated flag is written either way.
                if (referrerUrl != null &&
                    (StringsKt.w(referrerUrl, "fb", false) || StringsKt.w(
                        referrerUrl,
                        "facebook",
                        false
                    ))
                ) {
                    FacebookSdk.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerUrl).apply()
                }

                FacebookSdk.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                FacebookSdk.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }

            // Reached for every response code unless the RemoteException return or a thrown error
            // left early.
            try {
                client.endConnection()
            } catch (e: Exception) {
                // Closing the connection is best effort.
            }
        } catch (t: Throwable) {
            FailedClassRegistry.register(this, t)
        }
    }

    /**
     * Inside the personal chat dialog with an action set, the click goes through the blacklist
     * check with a callback carrying this and the contact, and no session is opened here.
     * Otherwise, team and P2P contacts open their session, and other session types are ignored.
     */
    override fun onItemClick(contact: RecentContact) {
        val fragment = target as RecentContactsNewFragment

        if (fragment.activity is RoomPersonalChatDialog) {
            val action = ActionWrapper.action

            if (action != null) {
                action.checkIsInOtherBlackList(contact.getContactId().toLong(), ThreeArgFunction(1, this, contact))
                return
            }
        }
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(fragment.activity, contact.getContactId())
        } else if (contact.getSessionType() == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(fragment.activity, contact.getContactId())
        }
    }

    override fun onRecentContactsLoaded() {
    }

    /**
     * Kind 4 ignores success. Other kinds log under the Recorder tag, then make a single call on
     * target with two of its own fields.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
            }
            else -> {
                AppLog.debug("Recorder", "Encodings end successfully.")
                val vVar = target as androidx.camera.video.g
                vVar.i(vVar.S, vVar.T)
            }
        }
    }

    override fun onUnreadCountChange(unreadCount: Int) {
    }

    /**
     * Builds the group header row for bill i, or returns null when the adapter is missing or
     * empty, or i is out of range.
     */
    override fun getDateHeaderView(i: Int): View? {
        val b = target as IncomeBaseMvpFragment

        val adapter: BaseQuickAdapter<*, *>? = b.adapter as BillBaseAdapter?

        if (adapter != null && CollectionUtils.isNotEmpty(adapter.getData()) && adapter.getData().size > i && i >= 0) {
            // Inflated with no parent, so the layout root's own params are not applied; only the
            // time view's params inside the layout are adjusted below.
            val inflate = b.getLayoutInflater()
                .inflate(R.layout.item_group, null as ViewGroup?, false)

            // Either the utility's check on the attached context or the inflated view's layout
            // direction can switch the date to right alignment.
            val isRtl = ScreenUtils.isRtl(b.attachedContext) ||
                inflate.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL

            val timeView = inflate.findViewById<TextView>(R.id.tv_group_time)
            timeView.setText(
                TimeUtils.formatDate(
                    ((b.adapter as BillBaseAdapter).getData()[i] as BaseBillInfo).getRecordTime(),
                    "yyyy-MM-dd"
                )
            )
            timeView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)

            // Align the date to the reading start side, centered vertically.
            val gravity = (if (isRtl) Gravity.RIGHT else Gravity.LEFT) or Gravity.CENTER_VERTICAL
            // For example, RTL gives RIGHT or CENTER_VERTICAL, which takes effect because the text
            // alignment was set to follow gravity just above.
            timeView.setGravity(gravity)

            val layoutParams: ViewGroup.LayoutParams = timeView.getLayoutParams()
            // The gravity is copied to the layout params only when the view sits in a FrameLayout;
            // otherwise only the text gravity changes.
            val params = if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
            if (params != null) {
                params.gravity = gravity
                timeView.setLayoutParams(params)
            }

            return inflate
        }
        return null
    }

    /**
     * Ends clear-screen mode: resets the clear layout, sets the flag back to false after
     * onRecovery set it to true, and makes the guide view visible.
     */
    override fun onClearScreenEnd() {
        val b = target as HotVideoRoomSlaveMultiShowFragment
        val binding = b.binding

        binding.clearLayout.resetClear()

        AvRoomDataManager.get().setNotClearScreen(false)

        LogUtil.d("RelativeRootView", "onClearEnd")

        val binding2 = b.binding

        binding2.guideSvga.setVisibility(View.VISIBLE)

        val binding3 = b.binding

        binding3.guideSvga.i()
    }

    /**
     * Shows the guide view once the scroll offset reaches the screen width minus the margin and
     * 50, and hides it below that. For example, a width of 1080 and a margin of 40 give 990, so i
     * = 990 shows it and i = 989 hides it.
     */
    override fun onScrollChanged(i: Int) {
        val b = target as HotVideoRoomSlaveMultiShowFragment
        val i1 = b.screenWidthPx - b.marginPx - 50

        if (i >= i1) {

            val binding = b.binding


            binding.guideSvga.setVisibility(View.VISIBLE)

            val binding2 = b.binding


            binding2.guideSvga.i()
        } else {
            val binding = b.binding


            binding.guideSvga.setVisibility(View.GONE)

            val binding2 = b.binding


            binding2.guideSvga.l()
        }
    }
}
