package com.netease.nim.uikit.session.actions

import com.netease.nim.uikit.R
import com.pelridor.xchat_core.flow.FlowContext

/**
 * The video call entry of the chat's action bar: the chat screen that hosts it starts the call
 * (it observes KEY_VIDEO_CALL_CLICK).
 */
class VideoCallAction : BaseAction(R.drawable.icon_video_call_action, R.string.input_panel_video_call) {

    override fun onClick() {
        FlowContext.send("KEY_VIDEO_CALL_CLICK", 0)
    }
}
