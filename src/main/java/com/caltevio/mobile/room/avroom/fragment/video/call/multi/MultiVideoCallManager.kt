package com.caltevio.mobile.room.avroom.fragment.video.call.multi

import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.ui.videocall.VideoCallHandler
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * The multi-person video call in progress, one for the app: its id, the user on the other side,
 * its prices, and the host and guest roles that run it. The roles and the call screens read it;
 * [reset] ends it on both sides.
 */
class MultiVideoCallManager private constructor() {

    val hostRole: VideoMultiCallHostRole by lazy { VideoMultiCallHostRole() }

    val guestRole: VideoMultiCallGuestRole by lazy { VideoMultiCallGuestRole() }

    private var callId = 0L
    private var targetUid = 0L
    private var hostUid = 0L
    private var goldPrice = 0L
    private var multipleDiamond = 0L
    private var inCall = false
    private var videoRoom = false

    /** The guest's price of the call, as the room last announced it. */
    var callPrice = 0L

    fun getCallId(): Long = callId

    fun setCallId(callId: Long) {
        this.callId = callId
    }

    fun getTargetUid(): Long = targetUid

    fun setTargetUid(targetUid: Long) {
        this.targetUid = targetUid
    }

    fun setHostUid(hostUid: Long) {
        this.hostUid = hostUid
    }

    fun setGoldPrice(goldPrice: Long) {
        this.goldPrice = goldPrice
    }

    fun setMultipleDiamond(multipleDiamond: Long) {
        this.multipleDiamond = multipleDiamond
    }

    fun isInCall(): Boolean = inCall

    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
    }

    /** Whether the host answered from his own video live room. */
    fun setVideoRoom(videoRoom: Boolean) {
        this.videoRoom = videoRoom
    }

    /** Whether the user is in a room now (he must leave it before entering the call room). */
    fun isInRoom(): Boolean = AvRoomDataManager.get().currentRoomInfo != null

    /** The activity on top, to show the call's dialogs and enter its room from; null when none is alive. */
    fun getActivity(): FragmentActivity? = VideoCallHandler.getTopActivity()

    /** Ends the call: both roles stop their heartbeat and dialogs, and the call's state is cleared. */
    fun reset() {
        hostRole.reset()
        guestRole.reset()
        callId = 0L
        targetUid = 0L
        hostUid = 0L
        goldPrice = 0L
        multipleDiamond = 0L
        callPrice = 0L
        inCall = false
        videoRoom = false
    }

    companion object {
        @JvmStatic
        val instance: MultiVideoCallManager by lazy { MultiVideoCallManager() }
    }
}
