/*
 * Draws a set of resource images as a small grid inside a fixed-size box, with three images placed
 * as one centered on top and two below. The constructor decodes and scales each image, places it
 * with computeFrameRect, and computes the offset that centers the grid. draw paints each frame at
 * its rectangle plus that offset with one shared Paint, which setAlpha and setColorFilter adjust.
 * If no bitmap loads, frames and paint stay null and draw only logs a warning.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.qualerix.library_utils.log.LogUtil
import kotlin.math.min

class TriangleFaceDrawable(
    context: Context,
    imageResIds: IntArray,
    width: Int,
    height: Int,
) : Drawable() {

    private val context: Context
    private var frames: ArrayList<FrameData>? = null
    private val height: Int
    private var offsetX = 0
    private var offsetY = 0
    private var paint: Paint? = null
    private val width: Int

    init {
        this.context = context
        this.width = width
        this.height = height

        if (width <= 0 || height <= 0) {
            throwIllegalArgumentMessage("Width and height must be positive")
        }
        if (imageResIds.isEmpty()) {
            throwIllegalArgumentMessage("Images array cannot be empty")
        }

        val loadedFrames = ArrayList<FrameData>()
        val validBitmaps = ArrayList<Bitmap>()
        try {
            val imageCount = imageResIds.size
            // Grid by count: 1 image gives 1x1, 2 give 2 columns by 1 row, 3 give 2 by 2, 4 or 5
            // give 3 by 2, and 6 or more give 3 by 3.
            val columns = if (imageCount > 3) 3 else if (imageCount > 1) 2 else 1
            val rows = if (imageCount >= 6) 3 else if (imageCount >= 3) 2 else 1
            val maxGridSize = maxOf(rows, columns)

            for ((index, imageResId) in imageResIds.withIndex()) {
                // A resource that fails to decode is skipped, but index and imageCount still count
                // it when the rectangle is computed.
                val originalBitmap = loadBitmapFromResource(imageResId)
                if (originalBitmap == null) {
                    LogUtil.e("TriangleFaceNewDrawable", "Failed to load bitmap at index: $index")
                    continue
                }
                val scaledBitmap = scaleBitmap(originalBitmap, maxGridSize, rows)
                // scaleBitmap returns its input when no resize is needed or scaling fails, so the
                // original is recycled only when a distinct copy replaced it.
                if (scaledBitmap != originalBitmap) {
                    originalBitmap.recycle()
                }
                validBitmaps.add(scaledBitmap)
                loadedFrames.add(FrameData(scaledBitmap, computeFrameRect(scaledBitmap, index, imageCount)))
            }

            if (loadedFrames.isEmpty()) {
                LogUtil.e("TriangleFaceNewDrawable", "No bitmaps loaded successfully")
            } else {
                frames = loadedFrames
                val firstBitmap = loadedFrames[0].bitmap
                // Centers the grid from the first frame's size. For example, width 100 with 2
                // columns of 40px bitmaps gives offsetX (100 - 80) / 2 = 10.
                offsetX = (width - columns * firstBitmap.width) / 2
                offsetY = (height - rows * firstBitmap.height) / 2
                paint = Paint(Paint.ANTI_ALIAS_FLAG)
            }
        } catch (e: Throwable) {
            // Since frames may already share loadedFrames, clearing it also empties frames in that
            // case.
            LogUtil.e("TriangleFaceNewDrawable", "init error: ${e.message}", e)
            for (bitmap in validBitmaps) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            loadedFrames.clear()
        }
    }

    private fun loadBitmapFromResource(resourceId: Int): Bitmap? {
        return runCatching {
            BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }.let { options ->
                BitmapFactory.decodeResource(context.resources, resourceId, options)
            }
        }.onFailure { throwable ->
            logError("loadBitmapFromResource error: ", throwable.message, "TriangleFaceNewDrawable")
        }.getOrNull()
    }

    /**
     * Sizes one cell. When rows equal the larger grid side, the scale comes from bitmap width
     * against drawable width, otherwise from height against height. For example, width 100 with 3
     * images and a 200x200 bitmap gives scale 200 / 100 * 2 = 4, so the result is 50x50. If
     * maxWidth were 40, scale grows by 50 / 40 to 5 and the result is 40x40.
     */
    private fun scaleBitmap(bitmap: Bitmap, maxGridSize: Int, rows: Int): Bitmap {
        val sourceSize = if (maxGridSize == rows) bitmap.width.toFloat() else bitmap.height.toFloat()
        val targetSize = if (maxGridSize == rows) width else height
        var scale = sourceSize / targetSize * maxGridSize
        val scaledWidth = (bitmap.width / scale).toInt()
        // Width is capped at 28dp, or 84px if the conversion fails.
        val maxWidth = runCatching { DensityUtils.dpToPx(28.0f) }.getOrNull() ?: 84
        if (scaledWidth > maxWidth) {
            scale *= scaledWidth.toFloat() / maxWidth.toFloat()
        }
        val newWidth = min(scaledWidth, maxWidth)
        val newHeight = (bitmap.height / scale).toInt()
        if (newWidth == bitmap.width && newHeight == bitmap.height) {
            return bitmap
        }
        return runCatching {
            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }.getOrDefault(bitmap)
    }

    override fun draw(canvas: Canvas) {
        val frameList = frames ?: run {
            LogUtil.w("TriangleFaceNewDrawable", "Cannot draw: data is null")
            return
        }
        val currentPaint = paint ?: run {
            LogUtil.w("TriangleFaceNewDrawable", "Cannot draw: paint is null")
            return
        }
        for (frame in frameList) {
            val bitmapData = frame.bitmap
            val sourceRect = frame.rect
            // Canvas.drawBitmap throws on a recycled bitmap, so such frames are skipped.
            if (bitmapData.isRecycled) continue
            val drawX = offsetX + sourceRect.left.toFloat()
            val drawY = offsetY + sourceRect.top.toFloat()
            canvas.drawBitmap(bitmapData, drawX, drawY, currentPaint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getOpacity(): Int {
        return -3
    }

    override fun setAlpha(alpha: Int) {
        // With no frames loaded, paint is null and this call has no effect.
        paint?.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint?.colorFilter = colorFilter
    }

    companion object {
        /**
         * Only counts 1 to 3 get distinct positions, and any other count puts every frame at the
         * origin. For 3 frames of 40x40, index 0 sits at (20,0) and indices 1 and 2 at (0,40) and
         * (40,40).
         */
        private fun computeFrameRect(bitmap: Bitmap, index: Int, imageCount: Int): Rect {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            return when (imageCount) {
                1 -> Rect(0, 0, bitmapWidth, bitmapHeight)
                2 -> Rect(bitmapWidth * index, 0, bitmapWidth * (index + 1), bitmapHeight)
                3 -> if (index == 0) {
                    val halfWidth = bitmapWidth / 2
                    Rect(halfWidth, 0, bitmapWidth + halfWidth, bitmapHeight)
                } else {
                    Rect(bitmapWidth * (index - 1), bitmapHeight, bitmapWidth * index, bitmapHeight * 2)
                }
                else -> Rect(0, 0, bitmapWidth, bitmapHeight)
            }
        }
    }
}
