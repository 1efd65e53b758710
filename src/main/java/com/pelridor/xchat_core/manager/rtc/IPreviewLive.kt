/*
 * Defines a remote-video preview over an RTC channel: joining or switching channels with a
 * CanvasWrap to draw into, leaving or stopping them, pausing and resuming video, and reporting
 * frame events to an OnVideoStateChange listener.
 */
package com.pelridor.xchat_core.manager.rtc

import android.view.SurfaceView
import android.view.ViewGroup
import com.pelridor.xchat_core.preview.CanvasWrap
import com.pelridor.xchat_core.preview.OnVideoStateChange

interface IPreviewLive {
    // 初始化SurfaceView
    fun setupRemoteVideo(canvasWrap: CanvasWrap)

    /**
     * The default does nothing; LightAgoraChannelEngine redraws into its stored wrap.
     */
    fun setupRemoteVideo() {}

    fun setOnVideoStateChange(onVideoStateChange: OnVideoStateChange)

    fun onJoinChannelSuccess()

    // 进入room频道
    fun joinChannel(token: String, channel: String, canvasWrap: CanvasWrap): Boolean
    fun joinChannelImmediately(token: String, channel: String, canvasWrap: CanvasWrap)

    // 进入频道时的SurfaceView
    fun lastCanvasWrap(): CanvasWrap?

    // 退出频道
    fun leaveChannel()

    fun onLeaveChannel()

    fun clearCanvasWrapIfMatch(viewGroup: ViewGroup? = null, surfaceView: SurfaceView? = null)

    fun release()
    // 切换频道
    fun switch(token: String, channel: String, living: Boolean, canvasWrap: CanvasWrap)

    fun stop()

    fun resume()

    fun pause()
}
