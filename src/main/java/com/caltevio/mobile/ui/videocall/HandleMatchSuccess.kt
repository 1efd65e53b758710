/*
 * Handles a guided match success. It records the match user, waits a fixed 2500 ms, resets call
 * and match state, and marks the call as a match call. It then passes the call to the handler's
 * agree-call path, tracks event 10002, and cancels the receiver scope. Unlike the auto-enter path,
 * there is no auto-link check.
 */
package com.caltevio.mobile.ui.videocall

import androidx.lifecycle.LifecycleCoroutineScope
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.handleMatchSuccess(
    videoCallInfo: VideoCallInfo,
    handler: VideoCallHandler,
    lifecycleScope: LifecycleCoroutineScope
) {
    AppSessionManager.instance.saveMatchUser(2, videoCallInfo.matchUid)
    delay(2500)
    CallStateHelper.reset()
    GuildMatchHelper.getInstance().resetMatchState()
    AppSessionManager.instance.setMatchCall(true)
    AvRoomDataManager.get().setShowMatchNext(true)
    handler.handleOtherAgreeCallNotify(lifecycleScope, videoCallInfo)
    GuildMatchHelper.getInstance().trackEvent(
        10002,
        "引导匹配匹配成功"
    )
    cancel()
}
