package com.caltevio.mobile.ui.videocall

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import unnamed.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.handleAgreeCall(
    videoCallInfo: VideoCallInfo,
    handler: VideoCallHandler,
    block: (() -> Unit)?
) {
    // Three steps of this body name what the tree lacks and are left out: closing the top page
    // first (BlockHelper.shouldCloseTopPage), the chat-start report (reportChatStart) and the
    // chat-start callback (onChatStart).
    // Accept listeners are notified first; the 300 ms pause lets them react before call state
    // changes.
    FlowBus.with<String>("KEY_VIDEO_CALL_ACCEPT").send("")
    delay(300)
    // The auto-accepted call's answer timeout stops: the call goes on.
    handler.autoAcceptJob?.cancel()
    handler.callState = VideoCallState.Chatting
    AppSessionManager.instance.setMatchCall(false)
    AppSessionManager.instance.setVideoRoomOwner(AvRoomDataManager.get().isRoomOwner && AvRoomDataManager.get().isVideoLiveRoom)
    LogUtil.i("openStartVideoCallChat", "  isVideoRoom=" + AvRoomDataManager.get().isVideoLiveRoom)

    // The callee's chat starts in her own call room (the one the caller's side enters), and the
    // optional block runs last.
    handler.startChat(ServiceLocator.getCore(IAuthCore::class.java).currentUid, videoCallInfo.avatar)
    block?.invoke()
}
