/*
 * Wraps an Agora media player created from the shared RTC engine and relays its state changes to a
 * single OnVideoStateListener. createPlayer must run first, because it initializes the engine and
 * creates mediaPlayer. Until then, every other call goes through a safe call and does nothing. A
 * caller opens a URL, registers an observer and calls startPlay; releasePlay then clears the
 * listener, stops, unregisters and destroys the player.
 */
package com.pelridor.xchat_core.manager.play

import android.content.Context
import android.view.SurfaceView
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import io.agora.mediaplayer.Constants.MediaPlayerEvent
import io.agora.mediaplayer.Constants.MediaPlayerMetadataType
import io.agora.mediaplayer.Constants.MediaPlayerPreloadEvent
import io.agora.mediaplayer.Constants.MediaPlayerReason
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

object VideoPlayerManager {
    const val TAG = "VirtualCallVideoManager"
    private var mediaPlayer: IMediaPlayer? = null
    /**
     * Set by createPlayer from RtcEngineManager; bindLocalVideo does nothing while it is null.
     */
    var engine: RtcEngine? = null

    /**
     * Built once by registerPlayerObserver and reused until releasePlay sets it to null.
     */
    private var playerObserver: IMediaPlayerObserver? = null
    /**
     * The observer reads this on every state change, so replacing the listener redirects events
     * without registering again.
     */
    var onVideoStateListener: OnVideoStateListener? = null

    fun createPlayer(context: Context) {
        RtcEngineManager.getAgoraRtcEngine().initRtcEngine()
        engine = RtcEngineManager.getAgoraRtcEngine().rtcEngine
        mediaPlayer = engine?.createMediaPlayer()
    }

    /**
     * 绑定本地视频窗口
     */
    fun bindLocalVideo(localVideoView: SurfaceView) {
        // The arguments are the view, the render mode and the user id.
        val mVideoCanvas =
                VideoCanvas(localVideoView, 1, 0)
        engine?.setupLocalVideo(mVideoCanvas)
    }

    fun openVideo(url: String) {
        // The second argument is the start position, so the media opens at its beginning.
        mediaPlayer?.open(url, 0)
    }

    /**
     * 注册一个播放器观察者
     */
    fun registerPlayerObserver(onVideoStateListener: OnVideoStateListener) {
        this.onVideoStateListener = onVideoStateListener
        // An existing observer is reused, so a repeated call passes the same object to the player
        // again.
        if (playerObserver == null) {
            playerObserver = object : IMediaPlayerObserver {
                override fun onPlayerStateChanged(mediaPlayerState: MediaPlayerState, mediaPlayerError: MediaPlayerReason) {
                    LogUtil.i(TAG, "onPlayerStateChanged mediaPlayerState $mediaPlayerState")
                    LogUtil.i(TAG, "onPlayerStateChanged mediaPlayerError $mediaPlayerError")

                    // Only three states reach the listener: OPEN_COMPLETED calls onComplete,
                    // FAILED calls onError and PLAYING calls start; any other state is only
                    // logged.
                    if (mediaPlayerState == MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                        VideoPlayerManager.onVideoStateListener?.onComplete()
                    } else if (mediaPlayerState == MediaPlayerState.PLAYER_STATE_FAILED) {
                        VideoPlayerManager.onVideoStateListener?.onError()
                    } else if (mediaPlayerState == MediaPlayerState.PLAYER_STATE_PLAYING) {
                        VideoPlayerManager.onVideoStateListener?.start()
                    }
                }

                // The remaining callbacks are required by IMediaPlayerObserver and do nothing.
                override fun onPositionChanged(position: Long, timestamp: Long) {}
                override fun onPlayerEvent(
                        playerEvent: MediaPlayerEvent,
                        elapsedTime: Long,
                        message: String
                ) {
                }

                override fun onMetaData(
                        metaDataType: MediaPlayerMetadataType,
                        bufferData: ByteArray
                ) {
                }

                override fun onPlayBufferUpdated(playCachedBuffer: Long) {}
                override fun onPreloadEvent(
                        src: String,
                        event: MediaPlayerPreloadEvent
                ) {
                }

                override fun onAgoraCDNTokenWillExpire() {}
                override fun onPlayerSrcInfoChanged(
                        from: SrcInfo,
                        to: SrcInfo
                ) {
                }

                override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo) {}
                override fun onAudioVolumeIndication(volume: Int) {}
                override fun onPlayerCacheStats(stats: CacheStatistics) {}
                override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats) {}
            }
        }
        mediaPlayer?.registerPlayerObserver(playerObserver)
    }

    fun startPlay() {
        mediaPlayer?.play()
    }

    fun stopPlay() {
        //停止播放视频
        mediaPlayer?.pause()
    }

    fun releasePlay() {
        // Cleared before stop, so state changes raised from here on find no listener.
        onVideoStateListener = null
        //停止播放视频
        mediaPlayer?.stop()
        mediaPlayer?.unRegisterPlayerObserver(playerObserver)
        // The next registerPlayerObserver builds a new observer.
        playerObserver = null
        mediaPlayer?.destroy()
    }
}
