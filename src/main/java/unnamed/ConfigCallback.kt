/*
 * Adapts one object to many UI, camera, messaging and task callback interfaces by casting the
 * stored `target` to whatever type the invoked override needs, then acting on it or forwarding to
 * it. onAction, onItemChildClick and onItemClick pick their behaviour by `kind`; the other
 * overrides act the same for any kind. The target must match the type that each reached override
 * casts to, or the cast throws ClassCastException. The object keeps no state beyond its two
 * constructor values, so its callbacks may arrive in any order.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.camera.core.ImageCaptureException
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.qualerix.library_utils.log.LogUtil
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.netease.nim.uikit.session.dialog.ChatQuickReplyDialog
import com.netease.nim.uikit.team.activity.AdvancedTeamMemberInfoActivity
import com.netease.nimlib.sdk.team.model.TeamMember
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpTakePhotoActivity
import com.caltevio.mobile.room.avroom.widget.bottom.AudioBottomView
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog
import com.caltevio.mobile.room.dialog.hour.dialog.AudioMasterRankSupporterDialog
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.home.fragment.AudioListFragment
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment
import com.caltevio.mobile.ui.login.BirthdaySelectDialog
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity
import com.caltevio.mobile.ui.me.user.dialog.AchievementMedalDetailDialog
import com.caltevio.mobile.ui.me.user.dialog.CouplePrivilegeInfoDialog
import com.caltevio.mobile.ui.review.AnchorReviewCameraFragment
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.faceunity.utils.nama.FURenderer
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.im.message.IIMMessageUnreadCallback
import com.pelridor.xchat_core.manager.rtc.AgoraRtcEngine
import com.pelridor.xchat_core.manager.rtc.OnTrackCountChangeListener
import com.pelridor.xchat_core.manager.rtc.RtcEncoderConfigurationFactory
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.nim.cache.SimpleCallback
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo
import com.pelridor.xchat_core.statistic.GameTrackUtil
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean
import com.pelridor.xchat_core.user.bean.Medal

import io.agora.rtc2.RtcEngine

// One callback object shared by many call sites; `kind` selects which behaviour runs.
@Suppress("UNCHECKED_CAST")
class ConfigCallback(val target: Any?, val kind: Int) : BaseQuickAdapter.OnItemChildClickListener, ValueConsumer,
    SimpleCallback<TeamMember>, FURenderer.onFaceDetection, BaseQuickAdapter.OnItemClickListener, ActionCallback,
    IIMMessageUnreadCallback, OnSelectLimitTipsListener, FutureFunction<Any?, Any?>, IndexSelectedListener,
    ImageAvailableListener, CompleterAttacher<Any?>, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?> {

    /**
     * Reads the adapter item at the picked position as a number and stores it as the day. A null
     * day adapter throws at the !!, and an item that is not a number fails the cast.
     */
    override fun onItemSelected(position: Int) {
        (target as BirthdaySelectDialog).selectedDay = (target.dayAdapter!!.getItem(position) as Number).toInt()
    }

    /**
     * Every kind, listed or not, invokes the target as a one-argument function with the value and
     * discards what it returns.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> (target as Function1<Any?, Any?>).invoke(value)
            6 -> (target as Function1<Any?, Any?>).invoke(value)
            11 -> (target as Function1<Any?, Any?>).invoke(value)
            12 -> (target as Function1<Any?, Any?>).invoke(value)
            13 -> (target as Function1<Any?, Any?>).invoke(value)
            14 -> (target as Function1<Any?, Any?>).invoke(value)
            18 -> (target as Function1<Any?, Any?>).invoke(value)
            else -> (target as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * When the input is true, returns a future for the next matching capture result, bounded by
     * the task's timeout. Otherwise it yields the ready null future without touching the camera.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val task = target as CaptureWaitTask
        val enabled = input as Boolean?
        if (true == enabled) {
            val timeoutNanos = task.timeoutNanos
            val scheduler = task.scheduler
            val control = task.cameraControl
            val checker = CaptureResultChecker(5)
            // Integer division turns nanoseconds into milliseconds, so 2_500_000_000 ns becomes
            // 2500 ms and anything under 1_000_000 ns becomes 0.
            val timeoutMillis = timeoutNanos / 1000000L
            val listener = CaptureResultListener(checker)
            control.addCaptureResultListener(listener)
            val removeListener = CallbackRunnable(22, control, listener)
            val executor = control.executor
            val future = listener.future
            // The runnable built from the control and the listener is queued on the control's own
            // executor. It runs once the listener's future finishes, whether by result, failure or
            // cancellation.
            future.addListener(removeListener, executor)
            // The listener's future is wrapped together with the scheduler and the millisecond
            // timeout before it is handed back.
            return FutureAdapters.getFuture(TimeoutResolver(future, scheduler, timeoutMillis, 1)) as ListenableFuture<Any?>
        }
        return ImmediateFutures.NULL as ListenableFuture<Any?>
    }

    /**
     * Kind 5 brings up the camera preview for the review fragment; any other kind only refreshes
     * the audio tab fragment.
     */
    override fun onAction() {
        when (kind) {
            5 -> {
                val fragment = target as AnchorReviewCameraFragment
                // The engine is initialised before it is fetched. If it is still null, the 1080p
                // encoder setting is skipped, but preview binding and capture still go ahead.
                RtcEngineManager.get().initRtcEngine()
                val engine: RtcEngine? = AgoraRtcEngine.get().rtcEngine
                engine?.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgora1080PreviewConfig())
                // Binds the local preview to the fragment's preview container before capture
                // starts.
                RtcEngineClient.setPrepareLocalPreview(6, fragment.getBinding().previewContainer)
                // The flag is set before startCapture and before the fragment's onCaptureStarted
                // hook, so it is already true when both run.
                fragment.captureStarted = true
                RtcEngineClient.startCapture()
                fragment.onCaptureStarted()
            }

            else -> (target as AudioTabFragment).refreshTabs()
        }
    }

    /**
     * Hands the newest image to the node. When no image is available, or acquiring one throws
     * IllegalStateException, it fails the node's pending request with a code-2
     * ImageCaptureException and retries if the request still has retries left.
     */
    override fun onImageAvailable(reader: ImageReaderSource) {
        val node = target as ImageCaptureNode
        var retry = false
        try {
            val image = reader.acquireLatestImage()
            if (image != null) {
                node.onImageReady(image)
                // An image was delivered, so the failure handling below is skipped.
                return
            }
            // With no pending request, the missing image is dropped silently.
            val request = node.pendingRequest as PendingCapture?
            if (request != null) {
                val requestId = request.requestId
                val error = ImageCaptureException(2, "Failed to acquire latest image", null)
                ThreadChecks.checkMainThread()
                // The pending request is read again and must carry the same id, so a failure is
                // only charged to the request that was current when the image was missing.
                val current = node.pendingRequest as PendingCapture?
                if (current != null && current.requestId == requestId) {
                    val tracker = current.tracker
                    val pictureRequest = tracker.request
                    ThreadChecks.checkMainThread()
                    // An aborted tracker gets no error, no completion and no retry.
                    if (!tracker.aborted) {
                        ThreadChecks.checkMainThread()
                        val remaining = pictureRequest.remainingRetries
                        val canRetry: Boolean
                        // Each failure spends one retry. With 2 left, the count becomes 1 and a
                        // retry is issued; with 0 left, the error is posted to the request's
                        // executor instead.
                        if (remaining > 0) {
                            pictureRequest.remainingRetries = remaining - 1
                            canRetry = true
                        } else {
                            canRetry = false
                        }
                        if (!canRetry) {
                            ThreadChecks.checkMainThread()
                            pictureRequest.executor.execute(ErrorRunnable(26, pictureRequest, error))
                        }
                        // Completion and the failure callback happen in both cases, and before any
                        // retry starts, so the tracker is closed out before the request is
                        // reissued.
                        tracker.markComplete()
                        tracker.captureCallback.onFailure(error)
                        if (canRetry) {
                            tracker.retryControl.retry(pictureRequest)
                            return
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            val request = node.pendingRequest as PendingCapture?
            if (request != null) {
                val requestId = request.requestId
                val error = ImageCaptureException(2, "Failed to acquire latest image", e)
                ThreadChecks.checkMainThread()
                val current = node.pendingRequest as PendingCapture?
                if (current != null && current.requestId == requestId) {
                    val tracker = current.tracker
                    val pictureRequest = tracker.request
                    ThreadChecks.checkMainThread()
                    if (!tracker.aborted) {
                        ThreadChecks.checkMainThread()
                        val remaining = pictureRequest.remainingRetries
                        if (remaining > 0) {
                            pictureRequest.remainingRetries = remaining - 1
                            retry = true
                        }
                        if (!retry) {
                            ThreadChecks.checkMainThread()
                            pictureRequest.executor.execute(ErrorRunnable(26, pictureRequest, error))
                        }
                        tracker.markComplete()
                        tracker.captureCallback.onFailure(error)
                        if (retry) {
                            tracker.retryControl.retry(pictureRequest)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 0 moves the medal selection, kind 10 opens the supporter list for a rank row, and all
     * other kinds go to the quick-reply dialog's handler.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (kind) {
            0 -> {
                val dialog = target as AchievementMedalDetailDialog
                // Only taps on the iv_1 child at a position inside the adapter's data do anything.
                if (view.id == R.id.iv_1 && dialog.getMedalAdapter().data.size > position) {
                    val medal = dialog.getMedalAdapter().data[position]
                    dialog.showMedalDetail(medal as Medal)
                    val previous = dialog.getMedalAdapter().selectedPosition
                    dialog.getMedalAdapter().selectedPosition = position
                    // Both the old and the new row are redrawn, so the previous highlight clears
                    // and the new one shows. Tapping the selected row again just notifies it
                    // twice.
                    dialog.getMedalAdapter().notifyItemChanged(previous)
                    dialog.getMedalAdapter().notifyItemChanged(position)
                    dialog.getBinding().medalList.smoothScrollToPosition(position)
                }
            }

            10 -> {
                val dialog = target as AudioMasterRankDialog
                val rankAdapter = dialog.rankAdapter
                if (rankAdapter != null) {
                    var data: List<*>? = rankAdapter.data
                    if (data != null) {
                        // An out-of-range position clears the list so that nothing is read. With 3
                        // items, position 3 is ignored while position 2 is used.
                        if (data.size <= position) {
                            data = null
                        }
                        if (data != null) {
                            val info = data[position] as AudioMasterRankListInfo?
                            if (info != null) {
                                val uid = info.uid
                                val roomType = dialog.roomType
                                val supporterCount = info.supporterCount
                                val activity: FragmentActivity? = dialog.activity
                                // A dialog no longer attached to an activity has no fragment
                                // manager to show on, so the tap is dropped.
                                if (activity != null) {
                                    val supporterDialog = AudioMasterRankSupporterDialog()
                                    // The supporter dialog receives the row's uid, the rank
                                    // dialog's room type and the row's supporter count as
                                    // arguments.
                                    val bundle = Bundle()
                                    bundle.putLong("roomUid", uid)
                                    bundle.putInt("roomType", roomType)
                                    bundle.putInt("userNum", supporterCount)
                                    supporterDialog.arguments = bundle
                                    supporterDialog.show(activity.supportFragmentManager, "AudioMasterRankSupporterDialog")
                                }
                            }
                        }
                    }
                }
            }

            else -> ChatQuickReplyDialog.onItemChildClick(target as ChatQuickReplyDialog, adapter, view, position)
        }
    }

    /**
     * Kind 4 toggles a selection, kinds 7 and 17 switch games, and kind 9 opens a home room or the
     * family rank page. Every other kind shows a couple-privilege detail dialog.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val emptyText = ""
        var room: HomeRoom? = null
        var list: List<*>? = null
        when (kind) {
            4 -> {
                val selectableAdapter = target as SelectableAdapter
                val data = selectableAdapter.data
                // getOrNull makes an out-of-range position a no-op instead of throwing.
                val item = data.getOrNull(position) as SelectableItem?
                if (item != null) {
                    item.selected = !item.selected
                    selectableAdapter.notifyItemChanged(position)
                }
            }

            7 -> {
                val fragment = target as AppGameWebFragment
                val gameAdapter = fragment.gameAdapter
                if (gameAdapter != null) {
                    val data = gameAdapter.data
                    if (data != null) {
                        if (data.size > position) {
                            list = data
                        }
                        if (list != null) {
                            val info = list[position] as RoomGameInfo
                            val jumpUrl = info.jumpUrl
                            // Tapping the game already loaded does nothing. For a jumpUrl of
                            // "a?url=b", the text after the first "url=" is "b", and if that
                            // equals currentUrl the method returns early.
                            if (jumpUrl != null && jumpUrl.contains("url=", false)) {
                                val jumpUrl1 = info.jumpUrl!!
                                val jumpUrl2 = info.jumpUrl!!
                                if (jumpUrl1.substring(jumpUrl2.indexOf("url=") + "url=".length) == fragment.currentUrl) {
                                    return
                                }
                            }
                            // For BAISHUN games, download state 0 starts a download of the item
                            // and stops, and state 2 stops without any action. Any other state
                            // falls through to launch the game.
                            if (info.gameSource == "BAISHUN") {
                                val downloadState = info.downloadState
                                if (downloadState == 0) {
                                    fragment.downloadGame(info, position)
                                    return
                                }
                                if (downloadState == 2) {
                                    return
                                }
                            }
                            // The click is reported first. The game is then published on the
                            // main-screen key when the host activity is MainActivity, and on the
                            // room key otherwise.
                            GameTrackUtil.reportGameClick(info,
                                GameTrackUtil.firebaseEventIdForContext(fragment.activity is MainActivity))
                            if (fragment.activity is MainActivity) {
                                FlowContext.send("KEY_MAIN_GAME_CHANGE", info)
                            } else {
                                FlowContext.send("KEY_ROOM_GAME_CHANGE", info)
                            }
                        }
                    }
                }
            }

            9 -> {
                val fragment = target as AudioListFragment
                // Only HomeRoom items are handled; any other item in the data leaves room null,
                // and the tap does nothing.
                val item = adapter.data[position]
                if (item is HomeRoom) {
                    room = item
                }
                // Item type 10 enters the room and item type 8 opens the family rank web page;
                // other item types are ignored.
                if (room != null && room.itemType == 10) {
                    // The enter time is recorded and the room's preview is stopped before
                    // navigating. mContext must be non-null, or the !! throws.
                    fragment.lastEnterTime = System.currentTimeMillis()
                    PreviewManage.instance.stop(room)
                    val context = fragment.mContext!!
                    RoomNavigator.enterRoom(context, room.uid, room.roomType, room.avatar, 0, 0, null, 496)
                } else if (room != null && room.itemType == 8) {
                    CommonWebViewActivity.start(fragment.mContext, UriProvider.familyRank())
                }
            }

            17 -> {
                val dialog = target as BSGameWebDialog
                val gameAdapter = dialog.gameAdapter
                if (gameAdapter != null) {
                    val data = gameAdapter.data
                    if (data != null) {
                        if (data.size > position) {
                            list = data
                        }
                        if (list != null) {
                            val info = list[position] as RoomGameInfo
                            LogUtil.d("BSGameWebDialog",
                                "click game item jumpUrl = " + info.jumpUrl + "  current jumpUrl = "
                                    + dialog.currentJumpUrl)
                            // Unlike kind 7, the whole jumpUrl is compared with the dialog's
                            // current one, and only a different URL proceeds. Two null URLs count
                            // as equal here.
                            if (info.jumpUrl != dialog.currentJumpUrl) {
                                if (info.gameSource == "BAISHUN") {
                                    val downloadState = info.downloadState
                                    if (downloadState == 0) {
                                        dialog.downloadGame(info, position)
                                        return
                                    }
                                    if (downloadState == 2) {
                                        return
                                    }
                                }
                                GameTrackUtil.reportGameClick(info,
                                    GameTrackUtil.firebaseEventIdForContext(dialog.activity is MainActivity))
                                if (dialog.activity is MainActivity) {
                                    FlowContext.send("KEY_MAIN_GAME_CHANGE", info)
                                } else {
                                    FlowContext.send("KEY_ROOM_GAME_CHANGE", info)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // The privilege item at the tapped position supplies the image URL and the text
                // for the detail dialog. Null values are passed as empty strings.
                val activity: FragmentActivity = target as CpSpaceActivity
                val imgShowUrl = (adapter.data[position] as CpPrivilegeItemBean).imgShowUrl
                val text = (adapter.data[position] as CpPrivilegeItemBean).text
                val dialog = CouplePrivilegeInfoDialog()
                val bundle = Bundle()
                bundle.putString("imageUrl", imgShowUrl ?: "")
                bundle.putString("text", text ?: emptyText)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "CouplePrivilegeInfoDialog")
            }
        }
    }

    /**
     * Forwards the success flag and the possibly null member to the target activity's static
     * handler.
     */
    override fun onResult(success: Boolean, result: TeamMember?) {
        AdvancedTeamMemberInfoActivity.onMemberResult(target as AdvancedTeamMemberInfoActivity, success, result)
    }

    /**
     * Only limit type 4 is handled here: it shows a toast with the maximum selection count and
     * returns true. Every other type returns false without a toast.
     */
    override fun onSelectLimitTips(context: Context?, media: LocalMedia?, config: SelectorConfig?, limitType: Int): Boolean {
        val activity = target as BaseMvpTakePhotoActivity
        if (limitType == 4) {
            ToastUtils.show(1, activity.getString(R.string.picture_message_max_num, activity.maxSelectNum.toString() + ""))
            return true
        }
        return false
    }

    /**
     * Forwards the status, together with the target listener, to AgoraRtcEngine's dispatcher.
     */
    override fun onStatus(status: Int) {
        AgoraRtcEngine.dispatchTrackCount(target as OnTrackCountChangeListener, status)
    }

    /**
     * Shows the unread marker for any positive count. For zero or negative counts it hides the
     * marker with GONE, so the marker takes no space. A missing binding or view makes this a
     * no-op.
     */
    override fun onUnreadNum(count: Int) {
        val binding = (target as AudioBottomView).binding
        if (binding != null) {
            val unreadView = binding.unreadView
            if (unreadView != null) {
                unreadView.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Success continuation: passes the target fetch response and the fetched container to
     * ConfigFetchHandler's helper and returns its task.
     */
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer?) as Task<Any?>
    }

    /**
     * Stores the completer on the session while holding the lock on the session's `a` field. The
     * state check requires the session's `k` field to be null first, so a second attach does not
     * pass silently. The returned string only labels the session.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.b<Any?>): Any {
        val session = target as androidx.camera.camera2.internal.m
        synchronized(session.a) {
            StateChecks.checkState(session.k == null, "Release completer expected to be null")
            session.k = completer
            return "Release[session=" + session + "]"
        }
    }

    /**
     * Plain continuation: passes the target and the finished task to CrashlyticsWorker's helper
     * and returns its result.
     */
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
    }
}
