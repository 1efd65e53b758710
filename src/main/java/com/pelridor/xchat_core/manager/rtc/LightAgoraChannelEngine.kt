/*
 * Subscribes to one Agora channel as an audience member and draws one remote user's video into the
 * SurfaceView held by a CanvasWrap, with remote audio muted. A join call stores the wrap and joins
 * through a lazily fetched shared engine, registering this object as its event handler.
 * onUserJoined then posts setupRemoteVideo to bind the view, and frame callbacks are passed to the
 * OnVideoStateChange listener. Binding and listener calls are skipped while a video live room is
 * open, and binding also stays off after stop() until joinChannel or resume() clears the flag.
 */
package com.pelridor.xchat_core.manager.rtc

import android.view.SurfaceView
import android.view.ViewGroup
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.preview.CanvasWrap
import com.pelridor.xchat_core.preview.OnVideoStateChange
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import unnamed.ServiceLocator

/**
 * 频道声网引擎，只负责订阅拉流重绘SurfaceView
 */
class LightAgoraChannelEngine : IRtcEngineEventHandler(), IPreviewLive {

    companion object {
        const val TAG = "LightAgoraChannelEngine"
    }

    /**
     * Cached engine; it is reset to null after a -7 join result so that the next access fetches it
     * again from AgoraRtcEngine.
     */
    private var engine: RtcEngineEx? = null
    /**
     * Set by both join methods and cleared by leaveChannel, which checks it so that a second leave
     * does nothing.
     */
    private var isJoinChannel = false
    private var canvasWrap: CanvasWrap? = null
    private var rtcConnection2: RtcConnection? = RtcConnection()
    private var mOnVideoStateChange: OnVideoStateChange? = null
    /**
     * While true, setupRemoteVideo and onUserJoined bind no video; stop sets it, and joinChannel
     * and resume clear it.
     */
    private var isStop = false

    /**
     * Returns the cached engine, or has AgoraRtcEngine create one when it holds none and caches
     * that; the result may still be null, and then every ?. call below is skipped.
     */
    private val rtcEngine2: RtcEngineEx?
        get() {
            var rtcEngine: RtcEngineEx? = engine
            if (rtcEngine == null) {
                if (AgoraRtcEngine.get().rtcEngine == null) {
                    AgoraRtcEngine.get().initRtcEngine()
                }
                LogUtil.i(TAG, "->init instance")
                engine = AgoraRtcEngine.get().rtcEngine as RtcEngineEx?
                rtcEngine = engine
            }
            return rtcEngine
        }

    override fun setupRemoteVideo() {
        val cw = canvasWrap ?: return
        setupRemoteVideo(cw)
    }

    /**
     * Drops the stored wrap only when the caller's ViewGroup or SurfaceView is the same instance,
     * so a closing page cannot unbind a view another page has taken since; with both arguments
     * null nothing matches.
     */
    override fun clearCanvasWrapIfMatch(viewGroup: ViewGroup?, surfaceView: SurfaceView?) {
        val cw = canvasWrap ?: return
        val matched = (viewGroup != null && cw.viewGroup === viewGroup)
                || (surfaceView != null && cw.surfaceView === surfaceView)
        if (matched) {
            // 解除当前 canvasWrap 占用的 SurfaceView
            cw.surfaceView?.let { sv ->
                rtcEngine2?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, cw.targetUid))
                LogUtil.i(TAG, "clearCanvasWrapIfMatch unbound surface=$sv")
            }
            canvasWrap = null
        } else {
            LogUtil.i(TAG, "clearCanvasWrapIfMatch skip, canvas already owned by another page")
        }
    }

    /**
     * Returns true only when the engine accepts the join with code 0; a refused call or a null
     * engine returns false.
     */
    override fun joinChannel(token: String, channel: String, canvasWrap: CanvasWrap): Boolean {
        // 如果视频正在最小化，先不动
        if (AvRoomDataManager.get().isMinimize && canvasWrap.isAgoraChannel) {
            return false
        }
        // 在直播间里面，先不进行切换
        if (isInTheVideoRoom) {
            return false
        }
        // Leaves any earlier channel first so the handler is not registered twice, and clears
        // isStop so binding works for the new channel.
        leaveChannel()
        isStop = false
        this.canvasWrap = canvasWrap

        val channelMediaOptions = ChannelMediaOptions()
        // Video is subscribed automatically and audio is not; remote audio is also muted after the
        // join.
        channelMediaOptions.autoSubscribeVideo = true
        channelMediaOptions.autoSubscribeAudio = false
        if (rtcConnection2 == null) {
            rtcConnection2 = RtcConnection()
        }
        rtcConnection2!!.channelId = channel
        rtcConnection2!!.localUid = ServiceLocator.instanceCache.run {
            ServiceLocator.locate(IAuthCore::class.java).currentUid.toInt()
        }
        rtcEngine2?.enableVideo()
        rtcEngine2?.addHandler(this)
        // With the audience role this engine only pulls streams and publishes nothing.
        rtcEngine2?.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE)
        val resultCode = rtcEngine2?.joinChannel(
            token, channel, ServiceLocator.locate(IAuthCore::class.java).currentUid.toInt(), channelMediaOptions
        )
        isJoinChannel = true

        // 静音所有远端音频流
        rtcEngine2?.muteAllRemoteAudioStreams(true)
        // A -7 result drops the cached engine, so the next access takes whatever AgoraRtcEngine
        // holds after checkNeedReinitialize.
        if (resultCode != null && resultCode == -7) {
            engine = null
            AgoraRtcEngine.get().checkNeedReinitialize(resultCode)
        }
        LogUtil.i(TAG, "joinChannel --> channel = $channel")
        return resultCode != null && resultCode == 0
    }

    /**
     * Unlike joinChannel, this skips the minimize and video-room checks, leaves no earlier
     * channel, does not clear isStop and returns no result.
     */
    override fun joinChannelImmediately(token: String, channel: String, canvasWrap: CanvasWrap) {
        this.canvasWrap = canvasWrap
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.autoSubscribeVideo = true
        rtcEngine2?.addHandler(this)

        // Set the client role as AUDIENCE or BROADCASTER
        rtcEngine2?.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE)

        rtcEngine2?.joinChannel(
            token, channel, ServiceLocator.instanceCache.run {
                ServiceLocator.locate(IAuthCore::class.java).currentUid.toInt()
            }, channelMediaOptions
        )
        isJoinChannel = true
        if (rtcConnection2 == null) {
            rtcConnection2 = RtcConnection()
        }
        rtcConnection2!!.channelId = channel
        rtcConnection2!!.localUid = ServiceLocator.instanceCache.run {
            ServiceLocator.locate(IAuthCore::class.java).currentUid.toInt()
        }
        rtcEngine2?.muteAllRemoteAudioStreams(true)
        LogUtil.i(TAG, "joinChannelImmediately --> channel=$channel")
    }

    override fun lastCanvasWrap(): CanvasWrap? {
        return canvasWrap
    }

    /**
     * Removing the handler before leaving stops callbacks from the old channel reaching this
     * object.
     */
    override fun leaveChannel() {
        if (isJoinChannel) {
            isJoinChannel = false
            rtcEngine2?.removeHandler(this)
            rtcEngine2?.leaveChannel()
        }
    }

    override fun onLeaveChannel() {
        LogUtil.i(TAG, "onLeaveChannel")
    }

    override fun onJoinChannelSuccess() {
        LogUtil.i(TAG, "onJoinChannelSuccess")
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        LogUtil.i(TAG, "join channel success --> channel = " + channel + "   uid = " + uid + "  elapsed = " + elapsed)
    }

    override fun onError(err: Int) {
        LogUtil.i(TAG, "onError --> $err ")
    }

    /**
     * Binding is posted to the surface's thread, and the wrap is read again inside the post
     * because it may have been cleared or replaced in the meantime; with no surface nothing is
     * posted.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        if (!isInTheVideoRoom && !isStop) {
            canvasWrap?.surfaceView?.post {
                canvasWrap?.let {
                    setupRemoteVideo(it)
                }
            }
        }
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        if (!isInTheVideoRoom) {
            mOnVideoStateChange?.onFirstRemoteVideoFrame()
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Only reason 7 reports the end of frames to the listener; other state changes are
        // ignored.
        if (reason == 7 && !isInTheVideoRoom) {
            mOnVideoStateChange?.onRemoteVideoFinishFrame()
        }
    }

    /**
     * True while a room is open and it is a video live room; this check gates joining, binding and
     * listener calls.
     */
    private val isInTheVideoRoom: Boolean
        get() = (AvRoomDataManager.get().roomInfo != null
                && AvRoomDataManager.get().isVideoLiveRoom())

    override fun setupRemoteVideo(canvasWrap: CanvasWrap) {
        if (isInTheVideoRoom || isStop) return
        // The view is taken off the media-overlay layer before it is bound as the remote canvas.
        canvasWrap.surfaceView?.setZOrderMediaOverlay(false)
        val result = rtcEngine2?.setupRemoteVideo(
            VideoCanvas(
                canvasWrap.surfaceView, VideoCanvas.RENDER_MODE_HIDDEN,
                canvasWrap.targetUid
            )
        )
        LogUtil.i(TAG, "setupRemoteVideo --> targetUid = " + canvasWrap.targetUid + " result=" + result)
    }

    override fun setOnVideoStateChange(onVideoStateChange: OnVideoStateChange) {
        mOnVideoStateChange = onVideoStateChange
    }

    /**
     * Drops the wrap and the listener but stays in the channel; leaveChannel or stop is needed to
     * exit.
     */
    override fun release() {
        canvasWrap = null
        mOnVideoStateChange = null
    }

    /**
     * When living, the wrap is stored even if joinChannel then refuses; otherwise the channel is
     * left and the wrap kept.
     */
    override fun switch(token: String, channel: String, living: Boolean, canvasWrap: CanvasWrap) {
        if (living) {
            this.canvasWrap = canvasWrap
            joinChannel(token, channel, canvasWrap)
        } else {
            leaveChannel()
            LogUtil.i(TAG, "--不在直播中，离开频道")
        }
    }

    /**
     * stop leaves the channel and blocks binding; pause only mutes remote video and stays joined,
     * and resume unmutes and clears isStop without rejoining.
     */
    override fun stop() {
        LogUtil.i(TAG, "--stop")
        isStop = true
        leaveChannel()
    }

    override fun resume() {
        isStop = false
        rtcEngine2?.muteAllRemoteVideoStreams(false)
        LogUtil.i(TAG, "--resume")
    }

    override fun pause() {
        rtcEngine2?.muteAllRemoteVideoStreams(true)
        LogUtil.i(TAG, "--pause")
    }
}
