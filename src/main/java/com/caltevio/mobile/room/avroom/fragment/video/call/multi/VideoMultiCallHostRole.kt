package com.caltevio.mobile.room.avroom.fragment.video.call.multi

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.dialog.CallDialog
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiHostModel
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.videocall.CallStateHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toJson
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.call.VideoCallMultiInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import kotlinx.coroutines.launch
import qi.ActivityStackHolder

class VideoMultiCallHostRole {
    private var dialog: CallDialog? = null
    private var waitingAnswer = false
    private var callUid = 0L // 呼叫主播的uid

    /** 是否在等待主播的HB  */
    var waitState: Boolean = false
        private set

    /** 开始等待主播的心跳时间  */
    var waitStartTime: Long = 0
        private set

    private val model: VideoMultiHostModel by lazy {
        createModel()
    }

    private fun hideCallUi() {
        CallStateHelper.hideCallUi()
    }

    /**
     * 主播接听(CALL_RING)
     */
    private fun onRingCall(info: VideoCallMultiInfo) {

        // A second CALL_RING is ignored while one is still awaiting an answer or a call is active,
        // so only one dialog and one heartbeat loop exist at a time.
        if (waitingAnswer || MultiVideoCallManager.instance.isInCall()) return
        val activity = MultiVideoCallManager.instance.getActivity() ?: return
        // A ring without a positive caller uid is dropped before any state is touched, which is
        // why the later callUser!! in the dialog blocks is expected to hold.
        val call = if ((info.callUser?.uid ?: 0L) > 0L) info else null
        if (call == null) return
        LogUtil.i("VideoMultiCallManager", "host  waitAnswer ---> call = ${call.toJson()}")
        waitingAnswer = true
        callUid = call.callUser?.uid ?: 0L
        MultiVideoCallManager.instance.setGoldPrice(call.goldPrice)
        MultiVideoCallManager.instance.setCallId(call.callId)
        MultiVideoCallManager.instance
            .setHostUid(ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L)
        model.heartBeat(call.callId)
        // Starts the 5 s heartbeat loop; it keeps rescheduling itself until reset() removes it or
        // an exit branch returns early.
        handler.postDelayed(checkRunnable, 5000)
        showCallUi()
        dialog = CallDialog.show(
            activity,
            call,
            agreeBlock = {
                LogUtil.i("VideoMultiCallManager", "host  waitAnswer ---> agreeBlock")
                hideCallUi()
                agreeCall(info.callId, call.callUser!!.uid)
            },
            rejectBlock = {
                LogUtil.i("VideoMultiCallManager", "host  waitAnswer ---> rejectBlock")
                rejectCall(info.callId, call.callUser!!.uid)
                hideCallUi()
                MultiVideoCallManager.instance.reset()
            },
            timeOutBlock = {
                LogUtil.i("VideoMultiCallManager", "host  waitAnswer ---> timeOutBlock")
                hideCallUi()
                MultiVideoCallManager.instance.reset()
            }
        )
    }

    private fun createModel(): VideoMultiHostModel = VideoMultiHostModel()

    /**
     * 添加观察者和flow监听
     */
    fun addHostCallListener(activity: MainActivity) {
        activity.observeForever<VideoCallMultiInfo>("KEY_VIDEO_MULTI_CALL_HOST") { info ->
            onCallMessage(info)
        }
        activity.lifecycleScope.launch {
            model.answerResult.collect { result ->
                LogUtil.i("VideoMultiCallManager", "host  ansawerFlow ---> result = $result")
                if (result.isSuccess) {
                    // Clearing waitingAnswer before opening the page lets a later ring be handled
                    // once this call ends; the in-call flag set next still blocks rings meanwhile.
                    waitingAnswer = false
                    MultiVideoCallManager.instance.setInCall(true)
                    dialog?.dismiss()
                    openCallPage()
                } else {
                    hideCallUi()
                    MultiVideoCallManager.instance.reset()
                    result.message.toast()
                }
            }
        }
        activity.lifecycleScope.launch {
            model.rejectResult.collect { result ->
                LogUtil.i("VideoMultiCallManager", "host  rejectFlow ---> result = $result")
                MultiVideoCallManager.instance.reset()
                getString(R.string.had_rejected).toast()
            }
        }
        activity.lifecycleScope.launch {
            model.heartBeatResult.collect { result ->
                if (!result.isSuccess) {
                    LogUtil.i(
                        "VideoMultiCallManager",
                        "host  hostHBFlow ---> code = CODE_CALL_END  msg = ${result.message}"
                    )
                }
                // 201021 from the heartbeat ends the call on the host side: the message is shown,
                // room event 146 is posted with it, and the holder is reset.
                if (result.code == 201021) {
                    SingleToastUtil.showToast(result.message)
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(
                        RoomEvent().setEvent(146)
                            .setReason_msg(result.message)
                    )
                    hideCallUi()
                    MultiVideoCallManager.instance.reset()
                }
            }
        }

    }

    /**
     * 处理主播收到的呼叫消息
     */
    private fun onCallMessage(info: VideoCallMultiInfo) {
        when (info.type) {
            "CALL_CANCEL" -> {
                LogUtil.i("VideoMultiCallManager", "host  observeForever ---> CALL_CANCEL")
                SingleToastUtil.showToast(R.string.other_had_cancel_call)
                hideCallUi()
                MultiVideoCallManager.instance.reset()
            }
            "CALL_EHLO" -> {
                LogUtil.i("VideoMultiCallManager", "host  observeForever ---> CALL_EHLO")
                // CALL_EHLO ends the wait, so checkRunnable no longer applies the 20 s busy limit.
                waitState = false
                waitStartTime = 0
            }
            "CALL_RING" -> {
                LogUtil.i("VideoMultiCallManager", "host  observeForever ---> CALL_RING")
                onRingCall(info)
            }
            else -> {}
        }
    }

    /**
     * 接听
     * @param callId callId
     * @param uid 需要接听的用户 id
     */
    private fun agreeCall(callId: Long, uid: Long) {
        model.answerCall(callId, uid)
    }

    /**
     * 拒绝
     * @param callId callId
     * @param uid 需要拒绝的用户 id
     */
    private fun rejectCall(callId: Long, uid: Long) {
        model.rejectCall(callId, uid)
    }

    /**
     * 接听电话，打开聊天页等待对麦
     */
    private fun openCallPage() {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        // Entering the room needs both an activity and a cached login user; if either is missing
        // the block is skipped, result is null and the call is hung up and reset below.
        val result = MultiVideoCallManager.instance.getActivity()?.takeIf { userInfo != null }?.let { activity ->
            MultiVideoCallManager.instance
                .setVideoRoom(AvRoomDataManager.get().isRoomOwner && AvRoomDataManager.get().isVideoLiveRoom)
            // When already in a room, local room data is released and the server room is left
            // before entering the call room, so the host is not in two rooms at once.
            if (MultiVideoCallManager.instance.isInRoom()) {
                AvRoomDataManager.get().release()
                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                if (currentRoomInfo != null) {
                    ReUsedSocketFactory.exitRoom(
                        currentRoomInfo.roomId,
                        CallEndCallback()
                    )
                }
            }
            // Beauty renders are released only while a RoomFrameActivity is on the stack, before
            // the RTC engine is re-initialised for the new room.
            if (isNotNull(ActivityStackHolder.instance.find(RoomFrameActivity::class.java))) {
                RtcEngineClient.releaseAllFURender()
            }
            PreviewManage.instance.stop()
            RtcEngineManager.get().initRtcEngine()
            AvRoomEnterHelper.enterRoom(activity, userInfo!!.uid, 11, userInfo.avatar, "", true, 4, 0)
            // From here checkRunnable waits for CALL_EHLO; waitStartTime is the base of its 20 s
            // limit.
            waitState = true
            waitStartTime = System.currentTimeMillis()
            Unit
        }
        if (isNull(result)) {
            hangUp(null)
            MultiVideoCallManager.instance.reset()
        }
    }

    /**
     * 等待对麦，检测房间是否还在线
     */
    private var checkRunnable = object : Runnable {
        override fun run() {
            // After an answer, waitState stays true until CALL_EHLO clears it; if that takes over
            // 20 s (20000 ms) from openCallPage, the call is treated as busy, hung up, and the
            // loop stops without rescheduling.
            if (waitState && System.currentTimeMillis() - waitStartTime > 20000L) {
                LogUtil.i(
                    "VideoMultiCallManager",
                    "host  handler ---> waitState = $waitState  waitStartTime = $waitStartTime"
                )
                SingleToastUtil.showToast(R.string.people_is_busy)
                hideCallUi()
                hangUp(null)
                MultiVideoCallManager.instance.reset()
                return
            }
            // A call id of 0 or less means the holder was already reset, so the loop clears the
            // call UI and holder instead of sending a heartbeat for no call; it still reschedules
            // below.
            val result = MultiVideoCallManager.instance.getCallId().takeIf { it > 0 }?.let { callId ->
                model.heartBeat(callId)
                Unit
            }
            if (isNull(result)) {
                LogUtil.i("VideoMultiCallManager", "host  handler ---> callId or roomUid is 0")
                hideCallUi()
                MultiVideoCallManager.instance.reset()
            }
            handler.postDelayed(this, 5000)
        }
    }
    private var handler = Handler()

    private class CallEndCallback : IMProCallBack() {
        override fun onError(code: Int, errorMsg: String) {}

        override fun onSuccessPro(imReportBean: IMReportBean) {
            // Room event 32 is posted only when the exit report has errno 0; errors are ignored.
            if (imReportBean.reportData.errno == 0) {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(
                    RoomEvent().setEvent(
                        32
                    )
                )
            }
        }
    }

    private fun showCallUi() {
        CallStateHelper.showCallUi()
    }

    /**
     * 发hang
     */
    fun hangUp(hangUid: Long?) {
        LogUtil.i("VideoMultiCallManager", "host  ---> hang  callId = ${MultiVideoCallManager.instance.getCallId()}")
        // A null hangUid is sent as 0.
        model.hostHang(MultiVideoCallManager.instance.getCallId(), hangUid ?: 0L) { }
    }

    /**
     * 发hello
     */
    fun sayHello() {
        LogUtil.i("VideoMultiCallManager", "host  ---> hello")
        model.hostHello(MultiVideoCallManager.instance.getCallId(), callUid)
    }

    /**
     * 重置一切
     */
    fun reset() {
        // Removing checkRunnable stops the heartbeat loop; without it the loop would keep running
        // after the call state is cleared.
        handler.removeCallbacks(checkRunnable)
        dialog?.dismiss()
        waitingAnswer = false
        callUid = 0
        waitState = false
        waitStartTime = 0L
    }
}
