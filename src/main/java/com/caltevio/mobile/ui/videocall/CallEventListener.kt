package com.caltevio.mobile.ui.videocall

import com.pelridor.xchat_core.room.bean.VideoCallInfo

/**
 * A page's listener of video call signals, registered through VideoCallBusinessHandler.register.
 */
interface CallEventListener {
    fun onVideoCallInfo(callInfo: VideoCallInfo)
}
