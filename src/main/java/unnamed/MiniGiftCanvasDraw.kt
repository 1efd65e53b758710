/*
 * Each drawable created here keeps its bitmap, size and spec, and paints one layer per spec layer
 * onto the shared view's canvas on every frame.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

/** The mini gifts drawn straight on the canvas (before API 29, where RenderNode is not public). */
class MiniGiftCanvasDraw(context: Context) : MiniGiftDraw(context) {

    override fun createDrawable(bitmap: Bitmap, width: Int, height: Int, spec: GiftDrawSpec): GiftDrawable =
        CanvasGiftDrawable(bitmap, width, height, spec)

    override fun release() {
        drawables.clear()
    }
}

private class CanvasGiftDrawable(bitmap: Bitmap, width: Int, height: Int, spec: GiftDrawSpec) : GiftDrawable() {
    init {
        this.bitmap = bitmap
        this.width = width
        this.height = height
        this.spec = spec
    }

    override fun draw(canvas: Canvas) {
        // A released drawable has a null spec, so a later draw returns without painting.
        val layers = spec ?: return
        for (i in 0 until layers.layerCount) drawLayerBitmap(canvas, i)
    }

    override fun release() {
        bitmap = null
        spec = null
    }
}
