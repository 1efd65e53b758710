package com.pelridor.xchat_core.faceu.api

import android.view.View
import io.agora.base.VideoFrame
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoCanvas

/**
 * The beauty processing: FaceUnity renders natively, which the host has not, so a frame passes
 * through unchanged; the state (initialized, enabled, the local view) is kept as the SDK keeps it.
 */
class FaceUnityBeautyAPIImpl : FaceUnityBeautyAPI {
    private var config: Config? = null
    private var enabled = false

    override fun initialize(config: Config): Int {
        this.config = config
        return 0
    }

    override fun enable(enable: Boolean): Int {
        if (config == null) return Constants.ERR_NOT_INITIALIZED
        enabled = enable
        return 0
    }

    override fun setupLocalVideo(view: View): Int {
        val rtcEngine = config?.rtcEngine ?: return Constants.ERR_NOT_INITIALIZED
        return rtcEngine.setupLocalVideo(VideoCanvas(view, Constants.RENDER_MODE_HIDDEN, 0))
    }

    override fun onFrame(videoFrame: VideoFrame): Int {
        if (config == null) return Constants.ERR_NOT_INITIALIZED
        if (!enabled) return Constants.ERR_NOT_READY
        return 0
    }

    override fun getMirrorApplied(): Boolean = false

    override fun release(): Int {
        if (config == null) return Constants.ERR_NOT_INITIALIZED
        config = null
        enabled = false
        return 0
    }
}
