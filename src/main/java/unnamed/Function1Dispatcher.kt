/*
 * Dispatches one-argument callbacks for a one-to-one video call fragment: kind chooses the branch,
 * and each branch casts the value to the type it expects. Kind 0 handles a render bundle and kind
 * 1 reacts to a single status code. Any other kind handles call info, acting only while the
 * fragment is added. Every branch works on the same fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.VideoCallInfo

class Function1Dispatcher(
    val fragment: VideoCallOneSlaveRoomFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The bundle goes to the micro view first. Then the connected state and the first
                // frame are handled, in that order.
                val bundle = value as Bundle
                fragment.getVideoCallMicroView()
                (fragment.getVideoCallMicroView() as VideoCallMicroView).handleRenderResourceEvent(
                    bundle
                )
                fragment.handleVideoCallConnected()
                val event = RoomEvent().setRenderBundle(bundle)
                fragment.handleFirstFrame(
                    event,
                    false
                )
            }

            1 -> {
                // Only 10001 reloads the room state. Any other integer is ignored.
                if (value as Int == 10001) fragment.reloadRoomState()
            }
            else -> {
                val info = value as VideoCallInfo
                // The whole branch is skipped while the fragment isn't added.
                if (fragment.isAdded) {
                    VideoCallBusinessHandler.Companion
                    val callStartMillis = DensityUtils
                        .getInstance()
                        .callStartMillis
                    // The start time is cached only when it is positive and the call is active.
                    // For example, 0 leaves cachedCallSecond as it was.
                    if (callStartMillis > 0L && DensityUtils.getInstance().isCallActive) {
                        fragment.cachedCallSecond = callStartMillis
                    }
                    // The next-match controls are hidden when either condition holds. Nothing here
                    // makes them visible again.
                    if (info.isGoddessFirstEnd() || !AvRoomDataManager.get().isShowMatchNext) {
                        fragment.binding.nextMatchButton.visibility = View.GONE
                        fragment.binding.nextMatchLabel.visibility = View.GONE
                    }
                }
            }
        }
    }
}
