package com.pelridor.xchat_core.preview

import android.view.SurfaceView
import android.view.ViewGroup

/**
 * Describes where a remote user's video preview should render and on which channel.
 * PreviewLiveProxy compares isAgoraChannel across calls to decide whether to leave the current
 * channel first.
 */
class CanvasWrap(
    val targetUid: Int,
    val channel: String,
    val surfaceView: SurfaceView?,
    val viewGroup: ViewGroup? = null,
    // 是否是声网渠道
    val isAgoraChannel: Boolean = true
)
