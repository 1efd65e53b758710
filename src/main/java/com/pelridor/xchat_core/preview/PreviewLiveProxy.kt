/*
 * Implements IPreviewLive by forwarding calls to one lazily created LightAgoraChannelEngine. The
 * join and leave callbacks are the exception, and they do nothing. Before each join, immediate
 * join or switch, handleChangeEngine runs. It leaves the current channel when the incoming
 * CanvasWrap's isAgoraChannel flag differs from the last one seen, records the new flag, and
 * re-applies the stored listener.
 */
package com.pelridor.xchat_core.preview

import android.view.SurfaceView
import android.view.ViewGroup
import com.pelridor.xchat_core.manager.rtc.IPreviewLive
import com.pelridor.xchat_core.manager.rtc.LightAgoraChannelEngine

open class PreviewLiveProxy : IPreviewLive {
    /**
     * Created on first use and shared by every call afterwards.
     */
    private val lightAgoraChannelEngine by lazy { LightAgoraChannelEngine() }


    /**
     * Starts as true, so the first CanvasWrap with isAgoraChannel = false triggers a leaveChannel
     * before that join.
     */
    private var isAgoraChannel: Boolean = true
    /**
     * Returns the same engine whichever value the flag has, so a flag change only causes a leave,
     * not a different engine.
     */
    private val lightEngine: IPreviewLive
        get() = lightAgoraChannelEngine

    /**
     * Kept so that handleChangeEngine can hand it to the engine again before each join or switch.
     */
    private var onVideoStateChange: OnVideoStateChange? = null

    private fun handleChangeEngine(canvasWrap: CanvasWrap) {
        // For example, a join with the flag true followed by a switch with the flag false leaves
        // the channel first and then stores false.
        if (isAgoraChannel != canvasWrap.isAgoraChannel) {
            lightEngine.leaveChannel()
            this.isAgoraChannel = canvasWrap.isAgoraChannel
        }
        // Does nothing until setOnVideoStateChange has been called at least once.
        onVideoStateChange?.let { lightEngine.setOnVideoStateChange(it) }
    }

    override fun clearCanvasWrapIfMatch(viewGroup: ViewGroup?, surfaceView: SurfaceView?) {
        lightEngine.clearCanvasWrapIfMatch(viewGroup, surfaceView)
    }

    override fun joinChannel(token: String, channel: String, canvasWrap: CanvasWrap): Boolean {
        handleChangeEngine(canvasWrap)
        return lightEngine.joinChannel(token, channel, canvasWrap)
    }

    override fun joinChannelImmediately(token: String, channel: String, canvasWrap: CanvasWrap) {
        handleChangeEngine(canvasWrap)
        lightEngine.joinChannelImmediately(token, channel, canvasWrap)
    }

    override fun lastCanvasWrap(): CanvasWrap? {
        return lightEngine.lastCanvasWrap()
    }

    override fun leaveChannel() {
        lightEngine.leaveChannel()
    }

    override fun onJoinChannelSuccess() {
    }

    override fun onLeaveChannel() {
    }

    override fun pause() {
        lightEngine.pause()
    }

    override fun release() {
        lightEngine.release()
    }

    override fun resume() {
        lightEngine.resume()
    }

    /**
     * Stored as well as forwarded, so the listener survives later engine changes.
     */
    override fun setOnVideoStateChange(onVideoStateChange: OnVideoStateChange) {
        this.onVideoStateChange = onVideoStateChange
        lightEngine.setOnVideoStateChange(onVideoStateChange)
    }

    override fun setupRemoteVideo(canvasWrap: CanvasWrap) {
        lightEngine.setupRemoteVideo(canvasWrap)
    }

    override fun stop() {
        lightEngine.stop()
    }

    override fun switch(token: String, channel: String, living: Boolean, canvasWrap: CanvasWrap) {
        handleChangeEngine(canvasWrap)
        lightEngine.switch(token, channel, living, canvasWrap)
    }

    override fun setupRemoteVideo() {
        lightEngine.setupRemoteVideo()
    }
}
