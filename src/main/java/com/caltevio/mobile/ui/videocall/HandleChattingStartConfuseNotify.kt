/*
 * Forwards a chatting-start notice. The price notice is always sent, while the start-confuse uid
 * is sent only for a first call-start notice or a COUPON_END source; the receiver scope is then
 * cancelled.
 */
package com.caltevio.mobile.ui.videocall

import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.handleChattingStartConfuseNotify(
    videoCallInfo: VideoCallInfo,
    uid: Long,
    handler: VideoCallHandler
) {
    FlowBus.with<VideoCallInfo>("KEY_VIDEO_CALL_PRICE_NOTIFY").send(videoCallInfo)
    if (videoCallInfo.isCallStartFirstNotice || "COUPON_END" == videoCallInfo.source) {
        FlowBus.with<Long>("KEY_VIDEO_CALL_START_CONFUSE").send(uid)
    }
    cancel()
}
