package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * What draws the mini gifts of a MiniGiftView: a full-size view that draws every gift in
 * [drawables] each frame; the drawables come from [createDrawable].
 */
abstract class MiniGiftDraw(context: Context) {
    @JvmField val drawables = ArrayList<GiftDrawable>()

    private val view = object : View(context) {
        override fun onDraw(canvas: Canvas) {
            for (drawable in drawables) drawable.draw(canvas)
        }
    }

    fun getRenderView(): View = view

    fun invalidate() = view.invalidate()

    abstract fun release()

    /** A drawable for [bitmap] shown at [width] x [height], one copy per layer of [spec]; null when none can be had. */
    abstract fun createDrawable(bitmap: Bitmap, width: Int, height: Int, spec: GiftDrawSpec): GiftDrawable?
}
