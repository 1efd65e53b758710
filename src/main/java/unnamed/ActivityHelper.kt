package unnamed

import android.app.Activity
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.qualerix.library_utils.log.LogUtil
import android.content.res.Configuration
import android.view.View
import com.caltevio.mobile.lucky.DaySignManager
import com.caltevio.mobile.lucky.LuckyTurnTableDialog
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.avroom.widget.room.StickerViewGroup
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.RxNet
import github.leavesczy.monitor.ui.MonitorResponseFragment
import java.io.File

/**
 * Dispatches on kind; target and both arguments have fixed types for each kind, and a mismatched
 * cast throws ClassCastException.
 */
class ActivityHelper(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val task = target as DownloadTask
                val success = first as Boolean
                val path = second as String?
                if (success && path != null && path.isNotEmpty()) {
                    task.progressListener?.invoke(
                        path
                    )
                } else {
                    task.errorListener?.invoke(
                        -2, "BaiShun unzip fail"
                    )
                }
            }
            1 -> {
                val manager = target as DaySignManager
                val activity = first as Activity
                val dialog = second as LuckyTurnTableDialog
                manager.turnTableDialog = dialog
                val config = PopupConfig()
                // Dark theme follows the activity's night-mode bits, e.g. UI_MODE_NIGHT_YES gives
                // true.
                config.darkTheme = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                dialog.popupInfo = config
                dialog.show()
            }
            2 -> {
                val controller = target as DiamondRainController
                // The retry counters are stored before the stage check, so they change even when
                // it isn't raining.
                controller.retryCount = first as Int
                controller.retryLimit = second as Int
                if (controller.stage == "raining") {
                    val roundId = controller.roundId
                    if (roundId != null) {
                        val lastRoundId = controller.lastRoundId
                        // Join each rain round only once and not while a request is running
                        if ((lastRoundId == null || lastRoundId != roundId) && !controller.active) {
                            val roomId = AvRoomDataManager.get().roomId
                            // No join request is sent without a positive room id.
                            if (roomId > 0L) {
                                CacheHolder.cache
                                val core = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore?
                                if (core != null) {
                                    // Set before the request so that a second call during the
                                    // request skips this round.
                                    controller.active = true
                                    val params = ParamsFactory.create()
                                    params["uid"] = core.currentUid.toString()
                                    params["ticket"] = core.ticket
                                    params["roomId"] = roomId.toString()
                                    params["roundId"] = roundId.toString()
                                    RxNet.get().getService(DiamondRainApi::class.java).joinDiamondRain(params)
                                        .subscribe(object : OnRetrofitCallback<Boolean>() {
                                            override fun onSuccess(response: Boolean?, message: String) {
                                                // Active is cleared on both success and failure, so another join can
                                                // start either way.
                                                controller.active = false
                                                if (response == true) {
                                                    controller.pendingRoundId = roundId
                                                    LogUtil.d("DiamondRainRoom", "join success roundId=$roundId")
                                                }
                                            }

                                            override fun onFail(code: Int, message: String) {
                                                controller.active = false
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as HotVideoRoomMasterMultiShowFragment
                val agree = first as Boolean
                val uid = second as Long
                if (agree) {
                    (fragment.mvpPresenter as VideoRoomPresenter).agreeVoiceMic(uid)
                } else {
                    (fragment.mvpPresenter as VideoRoomPresenter).rejectVoiceMic(uid)
                }
            }
            4 -> {
                val fragment = target as HotVideoRoomSlaveMultiShowFragment
                fragment.dismissDialog()
            }
            5 -> {
                val activity = target as IdentityActivity
                val file = first as File?
                val messageId = second as Int
                // Stays null when there is no file or no file core; only then does the toast with
                // messageId show.
                var uploaded: Unit? = null
                if (file != null) {
                    // The dialog is dismissed whenever a file exists, even if the upload then
                    // doesn't start.
                    activity.dialogManager?.dismiss()
                    CacheHolder.cache
                    val core = ServiceLocator.getCore(IFileCore::class.java) as IFileCore?
                    if (core != null) {
                        core.upload(file)
                        uploaded = Unit
                    }
                }
                if (uploaded == null) {
                    ToastUtils.showToast(
                        0, ViewUtils.getString(messageId)
                    )
                }
            }
            6 -> {
                val activity = target as MainActivity
                val roomUid = first as Long
                val roomType = second as Int
                MainActivity
                    .defaultTabIndex
                (activity.mvpPresenter as MainHomePresenter?)?.onEnterRoom()
                RoomNavigator.enterRoom(
                    activity,
                    roomUid,
                    roomType
                )
            }
            7 -> {
                val fragment = target as MonitorResponseFragment
                val state = first as ToggleState
                // The state is flipped even when fragment.d is null and the list is left
                // unchanged.
                state.expanded = !state.expanded
                val current = fragment.d
                if (current != null) {
                    val list = ArrayList<Any>()
                    MonitorResponseFragment.Z3(list, current)
                    fragment.adapter.submitList(list)
                }
            }
            8 -> {
                val dialog = target as RoomStickerDialog
                val closed = first as Boolean
                // hasEdited is stored whether or not the dialog was closed.
                dialog.hasEdited = second as Boolean
                if (closed) {
                    dialog.selectedSticker?.setUse(false)
                    dialog.listLayout?.visibility = View.VISIBLE
                }
            }

            else -> {
                // Any kind outside 0..8 lands here, so the target must be a StickerViewGroup.
                val group = target as StickerViewGroup
                val closed = first as Boolean
                val changed = second as Boolean
                if (closed) {
                    // Text is cleared before hiding, so a reopened editor starts empty.
                    group.editText?.setText("")
                    group.visibility = View.GONE
                }
                if (group.stickerEditListener != null) {
                    group.onStickerEditListener.invoke(
                        closed,
                        changed
                    )
                }
            }
        }
    }
}
