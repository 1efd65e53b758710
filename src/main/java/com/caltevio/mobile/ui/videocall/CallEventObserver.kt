/*
 * Connects a VideoCallBusinessHandler's view-model flows and one FlowBus event to dialog and call
 * reactions. Four coroutines, launched in the receiver scope, each collect one flow. Each reaction
 * first calls isForeignOwnerFor and stops when it returns true. Loading emissions show the
 * non-cancelable dialog. matchInfoFlow results either go through handleAgreeCall or dismiss the
 * dialog. callResultFlow emissions fire the end-call listener. "KEY_VIDEO_CALL_CLICK_START" events
 * carrying a UserInfo reach handleUserInfo.
 */
package com.caltevio.mobile.ui.videocall

import androidx.lifecycle.LifecycleOwner
import com.caltevio.mobile.ui.match.info.MatchInfo
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeCallEvents(handler: VideoCallBusinessHandler, lifecycleOwner: LifecycleOwner) {
    launch {
        // The owner check runs once, before collection starts, so a foreign owner never collects
        // any results; later owner changes are not re-checked.
        if (handler.isForeignOwnerFor(lifecycleOwner)) {
            return@launch
        }
        handler.viewModel.resultFlow().collect(ObserveResultCollector(handler))
    }
    launch {
        handler.viewModel.matchInfoFlow().collect {
            onCallResult(handler, lifecycleOwner, it)
        }
    }
    launch {
        handler.viewModel.loadingStateFlow().collect {
            onLoadingResult(handler, lifecycleOwner, it)
        }
    }
    launch {
        handler.viewModel.callResultFlow().collect {
            onMatchInfo(handler, lifecycleOwner, it)
        }
    }
    FlowBus.with("KEY_VIDEO_CALL_CLICK_START")
        .observeForever(lifecycleOwner) { eventMessage ->
            if (handler.isForeignOwnerFor(lifecycleOwner)) {
                return@observeForever
            }
            if (eventMessage == null) return@observeForever
            // Payloads that are not a UserInfo are dropped silently by the safe cast.
            val userInfo = eventMessage.message as? UserInfo
            if (userInfo != null) {
                handler.handleUserInfo(userInfo)
            }
        }
}

internal suspend fun onLoadingResult(
    handler: VideoCallBusinessHandler,
    lifecycleOwner: LifecycleOwner,
    result: ServiceResult<MatchInfo>
) {
    if (handler.isForeignOwnerFor(lifecycleOwner)) {
        return
    }
    handler.grandDialogClient2.setCancelable(false)
    handler.grandDialogClient2.show()
}

internal suspend fun onCallResult(
    handler: VideoCallBusinessHandler,
    lifecycleOwner: LifecycleOwner,
    result: ServiceResult<MatchInfo>
) {
    if (handler.isForeignOwnerFor(lifecycleOwner)) {
        handler.grandDialogClient2.dismiss()
        return
    }
    if (result.isSuccess) {
        // handled is null when videoCallInfo is null or handleAgreeCall returns null, and only
        // then is the dialog dismissed here; otherwise the passed endCall lambda dismisses it when
        // invoked.
        val handled = handler.videoCallInfo?.let { handler.handleAgreeCall(it) { endCall(handler) } }
        if (handled.isNull()) {
            handler.grandDialogClient2.dismiss()
        }
    } else {
        handler.grandDialogClient2.setCancelable(false)
        // backgroundTime is cancelled only when set.
        handler.backgroundTime?.cancel()
        handler.grandDialogClient2.dismiss()
    }
}

internal suspend fun onMatchInfo(
    handler: VideoCallBusinessHandler,
    lifecycleOwner: LifecycleOwner,
    matchInfo: MatchInfo?
) {
    if (handler.isForeignOwnerFor(lifecycleOwner)) {
        return
    }
    // matchInfo is never read; any emission, null included, triggers onEndCall.
    handler.endCallListener?.onEndCall()
}

internal fun endCall(handler: VideoCallBusinessHandler) {
    handler.grandDialogClient2.dismiss()
}
