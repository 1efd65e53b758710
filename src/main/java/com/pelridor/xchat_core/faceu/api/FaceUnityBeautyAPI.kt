package com.pelridor.xchat_core.faceu.api

import android.content.Context
import android.view.View
import io.agora.base.VideoFrame
import io.agora.rtc2.RtcEngine

/** What the beauty processing reports now and then: how long a frame took, in milliseconds. */
data class BeautyStats(val minCostMs: Long, val maxCostMs: Long, val averageCostMs: Long)

/** Receives the beauty processing's statistics. */
interface IEventCallback {
    fun onBeautyStats(stats: BeautyStats)
}

/** The beauty processing's setting: the RTC engine whose camera frames it processes and the FaceUnity render kit. */
data class Config(
    val context: Context,
    val rtcEngine: RtcEngine,
    val fuRenderKit: com.faceunity.core.faceunity.a,
    val eventCallback: IEventCallback? = null
)

/** Beauty processing of the local camera frames of the RTC engine through FaceUnity. Calls answer 0 or an Agora error code. */
interface FaceUnityBeautyAPI {
    fun initialize(config: Config): Int

    fun enable(enable: Boolean): Int

    /** Shows the local camera in the view (a SurfaceView or TextureView). */
    fun setupLocalVideo(view: View): Int

    /** Processes one camera frame. */
    fun onFrame(videoFrame: VideoFrame): Int

    /** Whether the frames are shown mirrored (the front camera's are). */
    fun getMirrorApplied(): Boolean

    fun release(): Int
}
