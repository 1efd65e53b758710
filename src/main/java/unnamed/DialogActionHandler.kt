/*
 * Tears down a video-call client's call state when a call ends; only when the dialog was already
 * dismissed does it submit a success detail, reject the caller's call and forward the result.
 */
package unnamed

import com.caltevio.mobile.ui.videocall.VideoCallDialogClient
import com.caltevio.mobile.ui.videocall.VideoCallState
import com.pelridor.xchat_core.user.bean.UserInfo

class CallEndHandler(cb: VideoCallDialogClient, caller: UserInfo, onResult: Function1<Boolean, Unit>) : Function1<Boolean, Unit> {
    private val cb = cb
    private val caller = caller
    private val onResult = onResult

    override fun invoke(value: Boolean) {
        val success = value
        cb.isCalling = false
        cb.onResult = null
        cb.handler.callState = VideoCallState.None
        cb.callJob?.cancel(null)
        cb.floatWindow = null
        cb.onResult = null
        cb.targetUser = null
        if (cb.isDismissed) {
            if (success) {
                cb.viewModel.callDetailSubmit(2001)
            }
            cb.viewModel.rejectCall(caller.uid, -1, 0L, 0)
            onResult.invoke(success)
        }
        // Reset last, so the dismissed check above sees the flag as it was when this handler ran.
        cb.isDismissed = false
    }
}
