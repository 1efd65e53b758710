package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** One mini gift in flight: its picture at [width] x [height], drawn once per layer of its [spec]. */
abstract class GiftDrawable {
    @JvmField var bitmap: Bitmap? = null
    @JvmField var spec: GiftDrawSpec? = null
    @JvmField var width = 0
    @JvmField var height = 0

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val bounds = RectF()

    abstract fun draw(canvas: Canvas)

    /** Gives the drawable back once its animation is over: picture and spec are dropped. */
    abstract fun release()

    /** Draws layer [i] from the picture itself: centred on its point, scaled and faded as the spec says. */
    protected fun drawLayerBitmap(canvas: Canvas, i: Int) {
        val picture = bitmap ?: return
        val layers = spec ?: return
        if (picture.isRecycled) return
        val halfWidth = width * layers.scale[i] / 2
        val halfHeight = height * layers.scale[i] / 2
        bounds.set(layers.x[i] - halfWidth, layers.y[i] - halfHeight, layers.x[i] + halfWidth, layers.y[i] + halfHeight)
        paint.alpha = (layers.alpha[i] * 255).toInt().coerceIn(0, 255)
        canvas.drawBitmap(picture, null, bounds, paint)
    }
}
