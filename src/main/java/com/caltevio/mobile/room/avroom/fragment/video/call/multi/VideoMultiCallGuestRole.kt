/*
 * Runs the guest (calling) side of a multi-person video call. startCall sets the diamond multiple
 * and, after a blacklist check, asks the model to start a call. The model's results come back on
 * guestCallFlow and heartBeatFlow, and only the collectors that addGuestCallListener starts act on
 * them. On success the call id and target uid are stored in MultiVideoCallManager, a first
 * heartbeat is sent and timeoutRunnable begins; then the room is entered at once or a waiting
 * dialog is shown. Signalling events from observeForever track the accept state or enter the room
 * on hello, and heartbeat codes can end the call.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.multi

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.dialog.GuestCallDialog
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiGuestModel
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.utils.DialogHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import com.pelridor.xchat_core.room.bean.call.VideoCallMultiInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import kotlinx.coroutines.launch

class VideoMultiCallGuestRole {

    /**
     * Built by showDialog and set back to null by dismissDialog, so a non-null value means a
     * waiting dialog exists; the resume callback relies on this to move it to the front activity.
     */
    private var guestDialog: GuestCallDialog? = null

    private val model by lazy { VideoMultiGuestModel() }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, and
     * timeoutRunnable runs on that thread.
     */
    private val handler = Handler()

    /**
     * Set by startCall and read for the uid and avatar in the dialog, heartbeats, hello and room
     * entry; while it is null those uses fall back to uid 0.
     */
    var targetUser: UserInfo? = null
        private set
    /**
     * True from CALL_ACCEPT until CALL_HELO; together with acceptTime it lets timeoutRunnable give
     * up when no hello follows an accept.
     */
    var callAccepted: Boolean = false
        private set

    var acceptTime = 0L
        private set

    /**
     * Reuses an existing dialog, so the cancel listener is wired only when the dialog is created.
     * Cancelling stops the heartbeat loop before asking the server to cancel with the stored call
     * id.
     */
    private fun showDialog(activity: FragmentActivity) {
        if (guestDialog == null) {
            guestDialog = GuestCallDialog()
            guestDialog?.setOnCancel {
                handler.removeCallbacks(timeoutRunnable)
                cancelCall(targetUser?.uid ?: 0L, MultiVideoCallManager.instance.getCallId())
            }
        }
        guestDialog?.show(activity, targetUser?.avatar)
    }

    /**
     * Detaches the cancel listener before dismissing, so the discarded dialog keeps no route to
     * cancelCall; clearing the field makes the next showDialog build a fresh one.
     */
    private fun dismissDialog() {
        guestDialog?.setOnCancel(null)
        guestDialog?.dismiss()
        guestDialog = null
    }

    private fun fetchPriceInfo(uid: Long, onResult: (VideoCallPriceInfo?) -> Unit) {
        model.getCallPrice(uid, onResult)
    }

    /**
     * On each resumed FragmentActivity, a dialog that is currently added is dismissed and rebuilt
     * on that activity. A dialog whose isAdded is false is left alone.
     */
    private fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                guestDialog?.let {
                    if (it.isAdded && activity is FragmentActivity) {
                        dismissDialog()
                        showDialog(activity)
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

        })
    }

    /**
     * Clears only this object's state: the heartbeat loop, the dialog, the target and the accept
     * window. MultiVideoCallManager is not touched here.
     */
    fun reset() {
        handler.removeCallbacks(timeoutRunnable)
        dismissDialog()
        targetUser = null
        callAccepted = false
        acceptTime = 0L
    }

    /**
     * A positive multipleDiamond is stored as given. Null, zero or a negative value triggers a
     * price lookup instead, and a missing price result is stored as 0. Nothing here orders the
     * lookup's callback against the blacklist check below.
     */
    fun startCall(targetUser: UserInfo, multipleDiamond: Long?) {
        this.targetUser = targetUser

        if (multipleDiamond != null && multipleDiamond > 0L) {
            MultiVideoCallManager.instance.setMultipleDiamond(multipleDiamond)
        } else {
            fetchPriceInfo(targetUser.uid) { priceInfo ->
                MultiVideoCallManager.instance.setMultipleDiamond(priceInfo?.multipleDiamond ?: 0L)
            }
        }

        // model.startCall runs only from the blacklist check's callback; its result arrives on
        // guestCallFlow, not here.
        model.checkBlacklist(targetUser.uid.toString()) {
            LogUtil.i("VideoMultiCallManager", "guest startCall ---> targetUid = ${targetUser.uid}")
            model.startCall(targetUser.uid)
        }
    }

    /**
     * Requests a new RTC token for the current call id, room uid and room id, and passes the
     * response straight to RtcEngineManager.
     */
    fun renewToken2() {
        model.updateToken(
            MultiVideoCallManager.instance.getCallId(),
            AvRoomDataManager.get().getRoomUid(),
            AvRoomDataManager.get().getRoomId(),
        ) { response ->
            RtcEngineManager.get().renewToken(response)
        }
    }

    /**
     * Runs every 5 seconds once a call id arrives, and reposts itself while the call id and the
     * target uid are both positive. It also stops when removeCallbacks runs, from reset() or from
     * cancelling the dialog.
     */
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            // An accept without a hello for more than 15000 ms ends the call. For example, an
            // accept at t=100000 checked at t=115001 gives 15001 > 15000, so the call hangs up and
            // resets. The return skips the repost, which stops the loop.
            if (callAccepted && System.currentTimeMillis() - acceptTime > 15000L) {
                LogUtil.d(
                    "VideoMultiCallManager",
                    "guest  handler ---> waitState = $callAccepted  waitStartTime = $acceptTime  currentTime = ${System.currentTimeMillis()}"
                )
                SingleToastUtil.showToast(R.string.people_is_busy)
                hangUp()
                MultiVideoCallManager.instance.reset()
                return
            }
            MultiVideoCallManager.instance.takeIf { it.getCallId() > 0 && it.getTargetUid() > 0 }
                ?.let {
                    // A room id is sent only when the current room type is 11; any other type
                    // sends 0.
                    val roomId =
                        if (AvRoomDataManager.get()
                                .getCurrentRoomType() == 11
                        ) {
                            AvRoomDataManager.get().getRoomId()
                        } else {
                            0L
                        }
                    model.heartBeat(it.getCallId(), it.getTargetUid(), roomId)
                }.isNull {
                    LogUtil.d("VideoMultiCallManager", "guest  handler ---> callId or roomUid is 0")
                    MultiVideoCallManager.instance.reset()
                }
            // Checked again after the heartbeat or reset, so the loop reposts only while both ids
            // are still positive at this point.
            if (MultiVideoCallManager.instance.getCallId() > 0 && MultiVideoCallManager.instance.getTargetUid() > 0) {
                handler.postDelayed(this, 5000L)
            }
        }
    }

    /**
     * Ties the signalling and flow listeners to this activity and registers the app-wide resume
     * callback. Event types other than the four handled below are ignored.
     */
    fun addGuestCallListener(activity: MainActivity) {
        // 被嘉宾方监听
        activity.observeForever("KEY_VIDEO_MULTI_CALL_GUEST") { callInfo: VideoCallMultiInfo ->
            when (callInfo.type) {
                "CALL_RING_TIME_OUT" -> {
                    LogUtil.i(
                        "VideoMultiCallManager",
                        "guest observeForever ---> CALL_RING_TIME_OUT"
                    )
                    MultiVideoCallManager.instance.reset()
                }
                "CALL_ACCEPT" -> {
                    LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_ACCEPT")
                    // Opens the accept window that timeoutRunnable measures.
                    callAccepted = true
                    acceptTime = System.currentTimeMillis()
                }
                "CALL_REJECT" -> {
                    LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_REJECT")
                    SingleToastUtil.showToast(R.string.had_rejected)
                    MultiVideoCallManager.instance.reset()
                }
                "CALL_HELO" -> {
                    LogUtil.i("VideoMultiCallManager", "guest observeForever ---> CALL_HELO")
                    // Hello closes the accept window so the timeout cannot fire. The call then
                    // enters the target's room with type 11 through the manager's activity; if
                    // there is no activity, the call is hung up and reset.
                    callAccepted = false
                    acceptTime = 0
                    dismissDialog()

                    MultiVideoCallManager.instance.getActivity()?.apply {
                        RtcEngineManager.get().initRtcEngine()
                        PreviewManage.instance.stop()
                        AvRoomEnterHelper.enterRoom(
                            this,
                            targetUser?.uid ?: 0,
                            11,
                            targetUser?.avatar,
                        )
                    }.isNull {
                        hangUp()
                        MultiVideoCallManager.instance.reset()
                    }
                }
            }
        }

        activity.lifecycleScope.launch {
            model.guestCallFlow.collect { result ->
                LogUtil.i("VideoMultiCallManager", "guest startCallFlow ---> result = $result")
                // Only a success carrying data goes on; any other result falls to the isNull
                // branch below.
                result.takeIf { it.isSuccess() && it.getData().isNotNull() }?.run {
                    MultiVideoCallManager.instance.apply {
                        setCallId(data?.callId ?: 0L)
                        setTargetUid(targetUser?.uid ?: 0L)
                    }

                    // Sends the first heartbeat right away with room id 0; timeoutRunnable sends
                    // the later ones every 5000 ms.
                    model.heartBeat(result.data!!.callId, targetUser?.uid ?: 0L, 0)

                    handler.postDelayed(timeoutRunnable, 5000L)

                    // With join set to true, the room is entered straight away with no dialog;
                    // otherwise the waiting dialog is shown on the manager's activity.
                    if (result.data?.join == true) {
                        MultiVideoCallManager.instance.getActivity()?.apply {
                            RtcEngineManager.get().initRtcEngine()
                            PreviewManage.instance.stop()
                            AvRoomEnterHelper.enterRoom(
                                this,
                                targetUser?.uid ?: 0L,
                                11,
                                targetUser?.avatar,
                            )
                        }.isNull {
                            hangUp()
                            MultiVideoCallManager.instance.reset()
                        }
                    } else {
                        MultiVideoCallManager.instance.getActivity()?.apply {
                            showDialog(this)
                        }.isNull {
                            hangUp()
                            MultiVideoCallManager.instance.reset()
                        }
                    }
                }.isNull {
                    // Code 2103 opens the recharge dialog with the server message when an activity
                    // exists, and any other failure shows that message as a toast. Both paths
                    // reset the diamond multiple to 0.
                    if (result.getCode() == 2103) {
                        MultiVideoCallManager.instance.getActivity()?.let {
                            DialogHelper.showRechargeDialog(
                                it,
                                0,
                                result.getMessage(),
                                source = 2,
                            )
                        }
                    } else {
                        SingleToastUtil.showToast(result.getMessage())
                    }
                    MultiVideoCallManager.instance.setMultipleDiamond(0L)
                }
            }
        }

        activity.lifecycleScope.launch {
            model.heartBeatFlow.collect { result ->
                when (result.code) {
                    // Codes 2103 and 201021 both post room event 146 and reset the manager. Only
                    // 2103 hangs up and shows a fixed string; 201021 shows the server message. All
                    // other codes are ignored.
                    2103 -> {
                        LogUtil.i(
                            "VideoMultiCallManager",
                            "guest guestHBFlow ---> code = NOT_ENOUGH_MONEY msg = ${result.getMessage()}"
                        )
                        hangUp()
                        SingleToastUtil.showToast(R.string.your_money_is_run_out_to_recharge)
                        IMNetEaseManager.get().chatRoomEventObservable.onNext(
                            RoomEvent().setEvent(
                                146
                            )
                        )
                        MultiVideoCallManager.instance.reset()
                    }
                    201021 -> {
                        LogUtil.i(
                            "VideoMultiCallManager",
                            "guest guestHBFlow ---> code = CODE_CALL_END msg = ${result.getMessage()}"
                        )
                        SingleToastUtil.showToast(result.getMessage())
                        IMNetEaseManager.get().chatRoomEventObservable.onNext(
                            RoomEvent().setEvent(
                                146
                            )
                        )
                        MultiVideoCallManager.instance.reset()
                    }
                }
            }
        }

        // Each call of addGuestCallListener registers one more lifecycle callback on the
        // application.
        registerActivityCallbacks(activity.application)
    }

    private fun cancelCall(uid: Long, callId: Long) {
        LogUtil.i(
            "VideoMultiCallManager",
            "guest ---> cancelCall   callId = $callId"
        )
        // The dialog is dismissed only from model.cancelCall's callback, not straight away.
        model.cancelCall(uid, callId) {
            dismissDialog()
        }
    }

    /**
     * Uses the manager's current call id, which may be 0, and the current uid from the auth core,
     * or 0 when that core is absent.
     */
    fun hangUp() {
        val callId = MultiVideoCallManager.instance.getCallId()
        LogUtil.i("VideoMultiCallManager", "guest ---> hang  callId = $callId")
        model.guestHang(
            callId,
            ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: 0L,
        )
    }

    /**
     * Sends hello with the target uid, or 0 when there is no target, and the current call id.
     */
    fun sendHello() {
        LogUtil.i("VideoMultiCallManager", "guest ---> hello")
        model.guestHello(
            targetUser?.uid ?: 0L, MultiVideoCallManager.instance.getCallId()
        )
    }

}
