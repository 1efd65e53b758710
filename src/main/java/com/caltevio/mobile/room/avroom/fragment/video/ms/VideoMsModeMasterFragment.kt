/*
 * Runs the host side of a video room's linked MS mode. When the views are found, it subscribes to
 * chat-room events, starts a media relay with the link room's forward token and arms a five-second
 * timeout that leaves the mode unless a relay success event arrives first. The first success sets
 * relayJoined, cancels that timeout and starts a heartbeat loop that polls the presenter at a
 * configured interval. Other events refresh mic selection, restart the relay or exit through the
 * parent room fragment. relayTimeoutJob, heartbeatJob and relayJoined are shared by the event
 * handler, the presenter callbacks and onDestroyView, which cancels both jobs and stops the relay
 * before the base class tears down.
 */
package com.caltevio.mobile.room.avroom.fragment.video.ms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.video.ms.base.VideoLinkMsModeBaseFragment
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.im.custom.bean.MicroPhoneStateAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.pelridor.xchat_core.manager.rtc.RtcEncoderConfigurationFactory
import unnamed.EncoderController
import unnamed.ImForwardState
import unnamed.MsMicBinding
import unnamed.ToastUtils

/**
 * 视频房间连麦MS模式 -- 主播
 */
@CreatePresenter(VideoRoomPresenter::class)
class VideoMsModeMasterFragment : VideoLinkMsModeBaseFragment() {
    /**
     * Relay handle for the forwarded stream; every view lifecycle that starts it is paired with
     * stopRelayStream() in onDestroyView.
     */
    val relayManager = ImForwardState(object : EncoderController {
        // The relay's video encoder configuration; nothing happens until the engine exists.
        override fun adjustEncoderForRelay() {
            val rtcEngine = RtcEngineManager.getAgoraRtcEngine().rtcEngine ?: return
            rtcEngine.setVideoEncoderConfiguration(RtcEncoderConfigurationFactory.createAgoraVideoMasterRelayMSConfig())
        }

        // Without a relay the host's own room encoder configuration comes back.
        override fun restoreEncoderConfig() {
            val rtcEngine = RtcEngineManager.getAgoraRtcEngine().rtcEngine ?: return
            // With no room info, the relay encoder configuration stays in place.
            val roomInfo = AvRoomDataManager.get().roomInfo ?: return
            rtcEngine.setVideoEncoderConfiguration(
                RtcEncoderConfigurationFactory.createAgoraConfig(true, roomInfo.roomType, roomInfo.seats)
            )
        }

        // The relay stays marked as started; the next stop tries again.
        override fun onStopRelayFailed() {
            LogUtil.i("room_log-->IM", "ms master relay stop failed")
        }
    })

    /**
     * Pending join check armed in onFindViews; it is null once cancelled on relay success,
     * re-armed or destroyed.
     */
    private var relayTimeoutJob: Job? = null
    /**
     * Reset to false each time onFindViews starts a relay and set true by the first relay state 1;
     * gates the timeout, the state-179 handling and whether onVideoResumed restarts the heartbeat.
     */
    var relayJoined: Boolean = false
    /**
     * Because startHeartbeatTimer cancels this before launching, at most one heartbeat loop runs
     * at a time.
     */
    private var heartbeatJob: Job? = null

    override fun onDestroyView() {
        // Both jobs run in the fragment's lifecycleScope rather than the view's, so they are
        // cancelled here explicitly; otherwise a pending timeout could still call exitMsMode, and
        // the heartbeat could keep polling after the view is gone.
        relayTimeoutJob?.cancel()
        relayTimeoutJob = null
        heartbeatJob?.cancel()
        heartbeatJob = null
        binding?.microView?.apply {
            // The listener is cleared before release so that a queue update during teardown cannot
            // start the relay again.
            setOnQueueInfoUpdatedListener(null)
            release()
            removeAllViews()
        }
        binding = null
        // If stopping fails, onStopRelayFailed only logs, and the relay remains marked as started.
        relayManager.stopRelayStream()
        super.onDestroyView()
    }

    override fun onFindViews() {
        super.onFindViews()
        RtcEngineManager.get().apply {
            setBeMutedByRemoter(1, true)
        }
        binding?.microView?.apply {
            refreshAllMics()
            setOnMicroItemClickListener(roomDelegate)
            setOnQueueInfoUpdatedListener {
                // The relay starts with the forward token; without one nothing is started.
                val forwardAgoraToken = AvRoomDataManager.get().linkMSRoomInfo.forwardAgoraToken
                if (forwardAgoraToken != null) {
                    this@VideoMsModeMasterFragment.relayManager.startRelay(forwardAgoraToken, false)
                }
            }
        }
        // Null events and code 0 are dropped; codes not listed fall through the when with no
        // effect.
        IMNetEaseManager.get().subscribeChatRoomEventObservable({ event ->
            if (event != null && event.event != 0) {
                when (event.event) {
                    4 -> {
                        ToastUtils.show(0, mActivity.resources.getString(R.string.kick_mic_multi_show))
                        getParentRoomFragment()?.exitMsMode()
                    }
                    18 -> onAudioMuteEvent(event.renderBundle)
                    41 -> {
                        // The link ends unless link mode is still on and the owner is still on a
                        // mic; the mic views and the relay are refreshed either way.
                        if (!AvRoomDataManager.get().isVideoRoomLinkMSMode
                            || !AvRoomDataManager.get().isOnMic(AvRoomDataManager.get().roomUid)
                        ) {
                            getParentRoomFragment()?.exitMsMode()
                        }
                        setMicroSelected(-2)
                        val forwardAgoraToken = AvRoomDataManager.get().linkMSRoomInfo.forwardAgoraToken
                        if (forwardAgoraToken != null) {
                            // This is the only restart in this class that passes true as the
                            // second startRelay argument.
                            relayManager.startRelay(forwardAgoraToken, true)
                        }
                    }
                    // The admin's mic permission changes: a local tip in the chat (as the hot-video guest gives).
                    116 -> sendMuteStateMessage(true)
                    // A missing KEY_UID yields 0L.
                    152 -> handleAdminOfferLine(event.renderBundle.getLong("KEY_UID", 0L))
                    155 -> sendMuteStateMessage(false)
                    162 -> sendMuteStateMessage(true)
                    172 -> ToastUtils.show(0, getString(R.string.host_permission_not_been_approved))
                    179 -> {
                        val state = event.renderBundle.getInt("KEY_STATE", 0)
                        LogUtil.i("room_log-->IM", "转发流" + (if (state == 1) "成功" else "失败"))
                        relayManager.handleMediaRelayStateChange(state)
                        // Relay results are acted on only until the first success; once joined,
                        // later state events reach the relay but change nothing here. State -1 is
                        // a failed relay and ends the link; other values are ignored.
                        if (!relayJoined) {
                            if (state == 1) {
                                relayJoined = true
                                // The timeout is cancelled on success so it cannot end the link
                                // after the relay has started.
                                relayTimeoutJob?.cancel()
                                relayTimeoutJob = null
                                startHeartbeatTimer()
                            } else if (state == -1) {
                                // A state of -1 before any success ends the link at once instead
                                // of waiting for the five-second timeout.
                                relayJoined = false
                                getParentRoomFragment()?.exitMsMode()
                            }
                        }
                    }
                    181 -> getParentRoomFragment()?.exitMsMode()
                    11, 12 -> setMicroSelected(-2)
                    174 -> {
                        // An event about the room owner ends the link instead of re-joining the
                        // relay.
                        if (AvRoomDataManager.get().roomUid.toString() == event.account) {
                            getParentRoomFragment()?.exitMsMode()
                        } else {
                            setMicroSelected(-2)
                            val forwardAgoraToken = AvRoomDataManager.get().linkMSRoomInfo.forwardAgoraToken
                            if (forwardAgoraToken != null) {
                                relayManager.startRelay(forwardAgoraToken, false)
                            }
                        }
                    }
                    175 -> {
                        setMicroSelected(-2)
                        val forwardAgoraToken = AvRoomDataManager.get().linkMSRoomInfo.forwardAgoraToken
                        if (forwardAgoraToken != null) {
                            relayManager.startRelay(forwardAgoraToken, false)
                        }
                    }
                    176 -> setMicroSelected(event.micPosition)
                }
            }
        }, this)
        LogUtil.i("room_log-->IM", "开始转发流任务")
        // An empty token counts as missing here, while the event handlers and onMicQueueUpdated
        // check only for null.
        val zeroToken = AvRoomDataManager.get().linkMSRoomInfo.forwardAgoraToken
        if (zeroToken != null && zeroToken.isNotEmpty()) {
            // Resetting and cancelling first means a repeated onFindViews starts a fresh
            // five-second window, not a second overlapping timer.
            relayJoined = false
            relayTimeoutJob?.cancel()
            relayTimeoutJob = null
            // 5 秒内未加入转发则提示并退出连麦
            relayTimeoutJob = lifecycleScope.launch {
                // Example: if state 1 arrives after 3 s, this job is cancelled and never reaches
                // the check; if no success arrives by 5 s, the toast shows and the mode is exited.
                kotlinx.coroutines.delay(5000L)
                if (!relayJoined) {
                    ToastUtils.showToastRes(R.string.fail_join_ms_room_please_check, 1)
                    getParentRoomFragment()?.exitMsMode()
                }
            }
            relayManager.startRelay(zeroToken, false)
        } else {
            LogUtil.i("room_log-->IM", "zeroToken is null or empty")
            getParentRoomFragment()?.exitMsMode()
        }
        // The room state sync is requested only after the relay start has been attempted or the
        // mode has been left.
        mvpPresenter.syncRoomState()
    }

    /**
     * Presenter result of the MS mode request. On failure, only the message is shown, and the
     * relay and timeout are left as they are.
     */
    override fun onMsModeResult(
        errMsg: String?,
        success: Boolean
    ) {
        if (success) {
            val roomInfo = AvRoomDataManager.get().roomInfo
            if (roomInfo != null) {
                // The first argument is 1 for a video room and 0 otherwise.
                RtcEngineManager.get().setMute(if (roomInfo.isVideoRoom) 1 else 0, true)
            }
            binding?.microView?.refreshMyMicro()
        } else {
            ToastUtils.showToast(0, errMsg)
        }
    }

    /**
     * The heartbeat resumes only once the relay has joined; before that, the onFindViews timeout
     * still decides the outcome.
     */
    override fun onVideoResumed() {
        binding?.microView?.updatePriceText()
        if (relayJoined) {
            startHeartbeatTimer()
        }
    }

    override fun onLinkError(errorMsg: String?) {
        ToastUtils.showToast(0, errorMsg)
        getParentRoomFragment()?.exitMsMode()
    }

    /**
     * The link state is reset before the queue map is updated. The relay is started again if a
     * token is present, and the heartbeat starts regardless of relayJoined; restarting it replaces
     * the loop rather than adding one.
     */
    override fun onMicQueueUpdated(queueMemberList: List<RoomQueueInfo>?) {
        getParentRoomFragment()?.resetLinkState()
        AvRoomDataManager.get().updateLinkMSMicQueueMap(queueMemberList)
        val token = AvRoomDataManager.get().linkMSRoomInfo.forwardAgoraToken
        if (token != null) {
            relayManager.startRelay(token, false)
        }
        startHeartbeatTimer()
        binding?.microView?.startQueuePolling()
    }

    /**
     * Builds a chat-room message with a MicroPhoneStateAttachment and passes it to
     * addMessagesImmediately; isMute picks both the attachment flag and the disabled or enabled
     * string.
     */
    fun sendMuteStateMessage(isMute: Boolean) {
        val content = if (isMute) getString(R.string.mic_permission_disabled_by_admin) else getString(R.string.mic_permission_enabled_by_admin)
        val roomMessage = ChatRoomMessage()
        roomMessage.route = "localCustomMicroPhoneState"
        val attachment = MicroPhoneStateAttachment()
        attachment.isMute = isMute
        attachment.content = content
        roomMessage.attachment = attachment
        IMNetEaseManager.get().addMessagesImmediately(roomMessage)
    }

    // 按配置的间隔循环发送连麦心跳
    fun startHeartbeatTimer() {
        heartbeatJob?.cancel()
        heartbeatJob = null
        // A missing config, a missing field or a non-positive value gives no loop. Example: a
        // value of 10000 calls updateMicroRoomInfo at once and then every 10 s.
        val interval = AvRoomDataManager.get().getMultiShowConfigInfo()?.connectMicHeartbeatIntervalMillis?.toLong() ?: 0L
        if (interval <= 0L) {
            LogUtil.i("room_log-->IM", "startVideoLinkMSHeartbeatTimer ignored, invalid interval=$interval")
            return
        }
        heartbeatJob = lifecycleScope.launch {
            // The first update runs before the first delay; cancellation takes effect at the delay
            // or at the isActive check.
            while (isActive) {
                mvpPresenter?.updateMicroRoomInfo()
                delay(interval)
            }
        }
    }
}
