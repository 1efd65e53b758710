package com.caltevio.mobile.ui.videocall

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.ActivityStack

internal suspend fun CoroutineScope.handleAgreeCall(
    videoCallInfo: VideoCallInfo,
    handler: VideoCallBusinessHandler,
    block: (() -> Unit)?
) {
    // When the top page must close, the one-second delay gives the finish time to complete before
    // the call screen is signalled.
    if (BlockHelper.shouldCloseTopPage()) {
        ActivityStack.getInstance().currentActivity()?.finish()
        delay(1000)
    }
    // Accept listeners are notified first; the 300 ms pause lets them react before call state
    // changes.
    FlowBus.with<String>("KEY_VIDEO_CALL_ACCEPT").send("")
    delay(300)
    // A non-zero multi-scheme id or a showing multi-scheme skips the chat-start report.
    val isMultiScheme = AppSessionManager.instance.getMultiSchemeId() != 0L ||
        AppSessionManager.instance.isMultiSchemeShowing()

    if (!isMultiScheme) {
        val chatUser = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.uid ?: 0L
        // The report tag is 4 for package-time multi-show calls and 1 otherwise; the user falls
        // back to 0 when no login info is cached.
        val multiTag = if (videoCallInfo.callStartType == CallStartType.MULTI_SHOW_PACKAGE_TIME.code) {
            4
        } else {
            1
        }
        handler.reportChatStart(multiTag, chatUser)
    }
    handler.getGrandDialogClient2().setPending(false)
    handler.getBackgroundTime()?.cancel()
    handler.setCallState(VideoCallState.Chatting)
    AppSessionManager.instance.setMatchCall(false)
    AppSessionManager.instance.setVideoRoomOwner(AvRoomDataManager.get().isRoomOwner && AvRoomDataManager.get().isVideoLiveRoom)
    LogUtil.i("openStartVideoCallChat", "  isVideoRoom=" + AvRoomDataManager.get().isVideoLiveRoom)

    // The chat-start callback runs before the chat itself starts, and the optional block runs
    // last.
    handler.TAG().getCallback()?.onChatStart()
    handler.TAG().startChat(videoCallInfo)
    block?.invoke()
}
