/*
 * Plays a URL through the RTC engine's media player and renders its frames into a SurfaceView as
 * local video. createPlayer must run first, because it stores the engine and creates the player
 * once. Until then, play and bindVideoView do nothing.
 */
package com.pelridor.xchat_core.manager.rtc.player

import android.view.SurfaceView

import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

object AgoraPlayer : BaseRtcPlayer() {

    var engine: RtcEngine? = null
    private var mediaPlayer: IMediaPlayer? = null

    /**
     * Each call replaces engine, but the media player is kept from the first call, so it stays
     * tied to whichever engine created it.
     */
    fun createPlayer(mRtcEngine: RtcEngine) {
        engine = mRtcEngine
        mediaPlayer ?: run {
            mediaPlayer = mRtcEngine.createMediaPlayer()
        }
    }

    override fun bindVideoView(surfaceView: SurfaceView) {
        if (mediaPlayer != null) {
            val id = mediaPlayer?.mediaPlayerId
            engine?.setupLocalVideo(
                VideoCanvas(
                    surfaceView,
                    1,
                    0
                ).apply {
                    sourceType = Constants.VIDEO_SOURCE_MEDIA_PLAYER
                    mediaPlayerId = id ?: 0
                }
            )
        }
    }

    override fun play(url: String) {
        val source = MediaPlayerSource()
        source.setUrl(url)
        source.setStartPos(0)
        source.setAutoPlay(true)
        mediaPlayer?.openWithMediaSource(source)
    }
}
