package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * Puts a decoded SVGA animation into its view, if the view is still there and still tagged with
 * [tag] (it was not given another URL meanwhile), and plays it; custom headwear ([isCustom]) shows
 * [nick] in its "nick" slot.
 */
class SvgaDecodeCallback(
    private val viewRef: WeakReference<SVGAImageView>,
    private val tag: Any?,
    private val isCustom: Boolean,
    private val nick: String?,
) : SvgaAnimationCallback {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val view = viewRef.get() ?: return
        if (view.tag !== tag) return
        if (isCustom && !nick.isNullOrEmpty()) {
            val paint = TextPaint().apply {
                color = Color.WHITE
                isAntiAlias = true
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
            }
            view.setVideoItem(videoItem, SVGADynamicEntity().apply { setDynamicText(nick, paint, "nick") })
        } else {
            view.setVideoItem(videoItem)
        }
        view.visibility = View.VISIBLE
        view.startAnimation()
    }

    override fun onError() {
        val view = viewRef.get() ?: return
        if (view.tag === tag) view.visibility = View.GONE
    }
}
