package unnamed

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.OnTrackCountChangeListener
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager

/**
 * Watches the count of video tracks that the RTC engine reports while the user sits on a video
 * mic: when no track has come for two minutes, the listener is called once and the watch starts
 * over.
 */
class RoomTrackCounter {

    /** When the track count dropped to zero, or 0 while tracks come. */
    @JvmField
    var silentSince = 0L

    /** A null listener stops the watch. */
    fun setListener(listener: (() -> Unit)?) {
        RtcEngineManager.get().setOnTrackCountChangeListener(
            if (listener == null) null else OnTrackCountChangeListener { count -> onTrackCount(count, listener) }
        )
    }

    private fun onTrackCount(count: Int, listener: () -> Unit) {
        // Does nothing unless the local user's queue entry has both a member and mic info.
        val myself = AvRoomDataManager.get().roomQueueMemberInfoMyself
        if (myself == null || myself.mChatRoomMember == null || myself.mRoomMicInfo == null) {
            return
        }
        if (!AvRoomDataManager.get().isOnMic(ServiceLocator.get(IAuthCore::class.java).currentUid) || !myself.mRoomMicInfo.isVideoMedia) {
            silentSince = 0L
            return
        }
        // The silence start is recorded only on the first zero count, so repeated zeros don't
        // restart the timer.
        if (count == 0 && silentSince == 0L) {
            silentSince = System.currentTimeMillis()
        } else if (count > 0) {
            silentSince = 0L
        }
        // no track for two minutes while on a video mic
        if (silentSince > 0 && System.currentTimeMillis() - silentSince > 120000L) {
            silentSince = 0L
            listener()
        }
    }
}
