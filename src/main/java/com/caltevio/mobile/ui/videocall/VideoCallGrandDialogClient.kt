/*
 * Shows the incoming-call popup or the match popup on the handler's current activity and passes
 * the user's choice to the business handler. Each show method marks the call as entered, sets
 * isShowing, builds its dialog and keeps the instance handed back by the second callback. The
 * first callback clears isShowing, sets isAccepted, branches on its int result, then dismiss()
 * drops both dialogs. isBusy combines both flags, and isAccepted is cleared only by the timeout
 * job that the match path and startCall start.
 */
package com.caltevio.mobile.ui.videocall

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.caltevio.mobile.ui.match.dialog.VideoCallMatchDialog
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCallGrandDialogClient(
    private val videoCallBusinessHandler: VideoCallBusinessHandler
) {
    /**
     * Assigned from the dialog's second callback rather than from the return value, and cleared in
     * dismiss().
     */
    private var grandDialog: VideoCallGrandDialog? = null
    private var matchDialog: VideoCallMatchDialog? = null

    var isShowing = false
        private set
    /**
     * showCallDialog never starts the timeout, so after that path this stays true until a later
     * timeout fires or an outside caller resets it.
     */
    var isAccepted = false
    private var timeoutJob: Job? = null

    /**
     * 开始超时计时，到时重置接听状态（秒数不大于 0 时按 30 秒）
     */
    private fun startTimeout(second:Int) {
        // Cancels any earlier job first, so an older timer cannot clear isAccepted early and at
        // most one timer is pending.
        cancelTimeout()

        // MainScope is not bound to the activity, so the job keeps running after the dialog closes
        // until cancelTimeout or the delay ends.
        timeoutJob = MainScope().launch {
            // A popupTime of 0 or less gives 30 * 1000 = 30000 ms, and 15 gives 15000 ms.
            delay((if(second<=0) 30 else second) * 1000L)
            isAccepted = false
        }
    }

    /**
     * 停止超时计时
     */
    fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    // -------------------- Dialog --------------------
    fun showCallDialog(videoCallInfo: VideoCallInfo) {
        // Returns without side effects when no live activity exists, so isShowing stays false and
        // enterCall is not called.
        val fragmentActivity = videoCallBusinessHandler.currentActivity ?: return
        if (fragmentActivity.isDestroyed) return
        if (fragmentActivity.isFinishing) return

        CallStateHelper.enterCall()



        isShowing = true
        // The three tracking events fire only for isNewMasterCheck calls, both on show and on
        // accept.
        if (videoCallInfo.isNewMasterCheck) {
            FirebaseStatisticManager.onFirebaseEvent("show_robotcall")
            AdjustTrackManager.trackEvent("uq1o1c")
            AppsFlyerUtil.trackEvent("af_show_robotcall")
        }

        grandDialog = VideoCallGrandDialog.Companion.newInstance(fragmentActivity, videoCallInfo, { timeout1 ->
            isShowing = false
            isAccepted = true
            if(videoCallInfo.isNewMasterCheck){
                FirebaseStatisticManager.onFirebaseEvent("click_robotcall_accept")
                AdjustTrackManager.trackEvent("a8mvhp")
                AppsFlyerUtil.trackEvent("af_click_robotcall_accept")
            }
            // 0 saves the call info and connects; 2 requests with 0 and reports 2003; any other
            // value requests with 1 and reports 2002.
            when (timeout1) {
                0 -> {
                    // Uses the activity's lifecycleScope, so the save and connect are cancelled if
                    // that activity is destroyed first.
                    fragmentActivity.lifecycleScope.launch {
                        videoCallBusinessHandler.saveCallInfo(videoCallInfo)
                        videoCallBusinessHandler.connectCall(
                            videoCallInfo.matchUid,
                            false,
                            videoCallInfo.callTime,
                            videoCallInfo.callPosition
                        )
                    }
                }

                2 -> {
                    videoCallBusinessHandler.isInCall = true
                    videoCallBusinessHandler.requestCall(
                        videoCallInfo.matchUid, 0, videoCallInfo.callTime, videoCallInfo.callPosition
                    )
                    videoCallBusinessHandler.reportError(2003)
                }

                else -> {
                    videoCallBusinessHandler.isInCall = true
                    videoCallBusinessHandler.requestCall(
                        videoCallInfo.matchUid, 1, videoCallInfo.callTime, videoCallInfo.callPosition
                    )
                    videoCallBusinessHandler.reportError(2002)
                }
            }

            dismiss()
        }, {
            grandDialog = it
        })
    }

    /**
     * 显示匹配弹窗
     */
    fun showMatchDialog(videoCallInfo: VideoCallInfo) {
        val fragmentActivity = videoCallBusinessHandler.currentActivity ?: return
        if (fragmentActivity.isDestroyed) return
        if (fragmentActivity.isFinishing) return

        CallStateHelper.enterCall()

        isShowing = true
        matchDialog = VideoCallMatchDialog.newInstance(fragmentActivity, videoCallInfo, { timeout1 ->
            isShowing = false
            isAccepted = true

            // Starts the timer before branching; for result 0, startCall cancels it and starts it
            // again.
            startTimeout(videoCallInfo.popupTime)
            when (timeout1) {
                0 -> {
                    fragmentActivity.lifecycleScope.launch {
                        startCall(videoCallInfo)
                    }
                }

                2 -> {
                    videoCallBusinessHandler.isInCall = true
                    videoCallBusinessHandler.startMatch(videoCallInfo.matchUid, 0)
                }

                else -> {
                    videoCallBusinessHandler.isInCall = true
                    videoCallBusinessHandler.startMatch(videoCallInfo.matchUid, 2)
                }
            }

            dismiss()
        }, {
            matchDialog = it
        })
    }

    /**
     * Sets the flags and the timer itself, so it works when called directly as well as from the
     * match dialog.
     */
    fun startCall(videoCallInfo:VideoCallInfo){
        isShowing = false
        isAccepted = true

        startTimeout(videoCallInfo.popupTime)

        AppSessionManager.instance.setPrice(videoCallInfo.price)
        AppSessionManager.instance.isMatching = false
        AppSessionManager.instance.isAvailable = true
        videoCallBusinessHandler.saveCallInfo(videoCallInfo)

        // Marks the session as priced, not matching and available before connecting, then clears
        // the guild match state.
        videoCallBusinessHandler.connectMatchedCall(videoCallInfo.matchUid, true, callPosition = videoCallInfo.callPosition)
        GuildMatchHelper.getInstance().resetMatchState()
    }

    fun cancelCountdown(){
        grandDialog?.cancelCountdown()
    }

    /**
     * Clears isShowing but leaves isAccepted and the timeout job alone, so isBusy can stay true
     * after the popups close.
     */
    fun dismiss() {
        LogUtil.i(VideoCallBusinessHandler.TAG, "VideoCallGrandDialogClient --> dismiss")
        isShowing = false
        // The match dialog is dismissed along with its countdown. The grand dialog has its
        // countdown cancelled and is then dismissed.
        matchDialog?.cancelCountdownAndDismiss()
        grandDialog?.cancelCountdown()
        grandDialog?.dismiss()
        grandDialog = null
        matchDialog = null
    }

    /**
     * True while a popup is open or an accept is still inside its timeout window.
     */
    val isBusy: Boolean
        get() {
            return isShowing || isAccepted
        }

    /**
     * Checks only the grand dialog, so an open match dialog still counts as missing.
     */
    fun isGrandDialogMissing(): Boolean {
        return grandDialog.isNull()
    }
}
