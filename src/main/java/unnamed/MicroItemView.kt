package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.room.view.RtcDisplayView
import com.pelridor.xchat_core.room.view.SafeTextureView

/**
 * The video surface of one seat of the multi-person video room: VideoMultiMicroView keeps one a
 * seat, MultiVideoMicroAdapter moves it into the cell that shows the seat and sets it up, the
 * owner's camera preview or a surface for the seated member's remote video.
 */
class MicroItemView {
    var context: Context? = null
    var micPosition = 0
    var account: String? = null
    /** 0 shows the video, 1 only the avatar (audio). */
    var renderMode = 0
    /** The remote video canvas is set up on this surface. */
    var rendering = false
    /** The seat's video showed its first frame. */
    var renderSuccess = false
    var renderView: RtcDisplayView? = null
        private set
    private var container: FrameLayout? = null

    /** Moves the surface into [frame], the cell that shows this seat now. */
    fun setContainer(frame: FrameLayout?) {
        if (container === frame) return
        container = frame
        val view = renderView?.renderTextureView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        frame?.addView(view)
    }

    /** The owner's camera preview, or an empty surface that the remote canvas is set up on. */
    fun setupRender(isOwner: Boolean) {
        val frame = container ?: return
        renderView = if (isOwner) {
            RtcEngineClient.startPreview(frame)
        } else {
            RtcDisplayView().also {
                val textureView = SafeTextureView(context ?: frame.context)
                it.setRenderTextureView(textureView)
                it.uid = account
                frame.addView(textureView)
            }
        }
    }

    /** Takes the surface out of its cell; the seat gets a new one when it is shown again. */
    fun releaseOwnerView() {
        renderView?.release()
        renderView = null
        container = null
    }
}
