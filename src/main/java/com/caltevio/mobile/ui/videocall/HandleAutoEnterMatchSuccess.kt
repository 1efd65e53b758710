/*
 * Handles an automatically entered match success inside the caller's coroutine scope. It records
 * the match user, resets call state, and, unless the room auto-links, marks the call as a matched,
 * non-active one before handing it to the handler's agree-call path. The scope is cancelled at the
 * end.
 */
package com.caltevio.mobile.ui.videocall

import androidx.lifecycle.LifecycleCoroutineScope
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.handleAutoEnterMatchSuccess(
    videoCallInfo: VideoCallInfo,
    userInfo: UserInfo,
    handler: VideoCallHandler,
    lifecycleScope: LifecycleCoroutineScope
) {
    AppSessionManager.instance.saveMatchUser(2, videoCallInfo.matchUid)
    // Only users whose isGril flag is false wait 4000 ms before the reset.
    if (!userInfo.isGril) {
        delay(4000)
    }
    CallStateHelper.reset()
    if (!AvRoomDataManager.get().isAutoLink) {
        AppSessionManager.instance.setMatchCall(true)
        AppSessionManager.instance.setActiveCall(false)
        AvRoomDataManager.get().setShowMatchNext(true)
        if (userInfo.isGril) {
            // For isGril users, the call's matchUid is replaced with their own uid before it is
            // handed on.
            videoCallInfo.matchUid = userInfo.uid
        }
        handler.handleOtherAgreeCallNotify(lifecycleScope, videoCallInfo)
        GuildMatchHelper.getInstance().resetMatchState()
    }
    // This cancels the receiver scope, which ends the coroutine that called this function.
    cancel()
}
