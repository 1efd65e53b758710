/*
 * Full-screen player for a chat message's video. start puts the message into the intent, and
 * onCreate reads it back and picks a URI. It hands that URI to a VideoView that starts playing
 * once prepared. Playback is paused in onPause and stopped in onDestroy.
 */
package com.netease.nim.uikit.session.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

/**
 * Plays the video of a chat message full screen: the local copy when it is on the device, else
 * the uploaded file. A message without a video closes the screen at once.
 */
class WatchVideoActivity : AppCompatActivity() {
    private var videoView: VideoView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getSerializableExtra(EXTRA_MESSAGE) as? IMMessage
        val attachment = message?.attachment as? VideoAttachment
        val path = attachment?.path
        val uri = when {
            // The path must name an existing regular file. A stale or deleted path falls through
            // to the URL.
            !path.isNullOrEmpty() && File(path).isFile -> Uri.fromFile(File(path))
            !attachment?.url.isNullOrEmpty() -> Uri.parse(attachment?.url)
            else -> null
        }
        if (uri == null) {
            finish()
            return
        }
        val view = VideoView(this)
        videoView = view
        setContentView(view)
        view.setVideoURI(uri)
        // Playback begins only when the VideoView reports the source prepared, for local files and
        // network URLs alike.
        view.setOnPreparedListener { view.start() }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroy() {
        videoView?.stopPlayback()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"

        @JvmStatic
        fun start(context: Context, message: IMMessage?) {
            val intent = Intent(context, WatchVideoActivity::class.java)
            // The message travels as a Serializable extra. A null message or one without a video
            // attachment makes onCreate finish at once.
            intent.putExtra(EXTRA_MESSAGE, message)
            context.startActivity(intent)
        }
    }
}
