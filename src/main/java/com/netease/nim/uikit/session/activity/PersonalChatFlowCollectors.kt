package com.netease.nim.uikit.session.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the chat screen's flows.
 */
internal object PersonalChatFlowCollectors {

    /**
     * The live preview's video events: on the first frame (1) the avatar placeholder and the
     * spinner give way to the video, and the 10 s no-video deadline is dropped.
     */
    fun previewVideoPrepareCollector(activity: PersonalChatActivity) = FlowCollector<Int> { state ->
        if (state == 1) {
            activity._binding.flPreview.removeCallbacks(activity.runnable)
            activity._binding.surfaceViewContainerHolder.visibility = View.GONE
            activity._binding.spinKit.visibility = View.GONE
        }
    }
}
