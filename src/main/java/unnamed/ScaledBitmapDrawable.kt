/*
 * Draws an image file fitted inside a fixed width by height box, centered, with its aspect ratio
 * kept. The constructor validates size and path, then runs setUpBitmaps once. setUpBitmaps calls
 * loadBitmap for a downsampled decode, scales the result to fit, and stores the bitmap with its
 * bounds, the centering offsets and a paint. If setup fails, these stay null and draw only logs,
 * while the intrinsic size still reports the requested box.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.qualerix.library_utils.log.LogUtil
import java.io.File

class ScaledBitmapDrawable(
    private val filePath: String,
    private val width: Int,
    private val height: Int
) : Drawable() {

    private var paint: Paint? = null
    private var bitmapPair: BitmapPair? = null
    private var offsetX = 0
    private var offsetY = 0

    init {
        require(width > 0 && height > 0) { "Width and height must be positive" }
        require(filePath.isNotEmpty()) { "Image path cannot be empty" }
        setUpBitmaps()
    }

    private fun setUpBitmaps() {
        // Bitmap still to be released if setup fails, and the bitmap that is shown
        var originalBitmap: Bitmap? = null
        var scaledBitmap: Bitmap? = null
        runCatching {
            val bitmap = loadBitmap()
            if (bitmap == null) {
                LogUtil.e("OneFaceNewDrawable", "Failed to load bitmap from: $filePath")
                // runCatching is inline, so this returns from setUpBitmaps itself, skipping
                // onFailure and leaving the drawable empty.
                return
            }
            originalBitmap = bitmap

            // Fit the bitmap into the target size, keeping its aspect ratio
            val shownBitmap = run {
                // Example: a 400x200 bitmap in a 100x100 box gives scale min(0.25, 0.5) = 0.25, so
                // a 100x50 target.
                val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)

                val targetWidth = (bitmap.width * scale).toInt()
                val targetHeight = (bitmap.height * scale).toInt()

                if (targetWidth != bitmap.width || targetHeight != bitmap.height) {
                    val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)

                    // createScaledBitmap may hand back the same object; the source is recycled
                    // only when a new bitmap was made, and originalBitmap is cleared so the
                    // failure path does not recycle it again.
                    if (scaled != bitmap) {
                        bitmap.recycle()
                        originalBitmap = null
                    }
                    scaled
                } else {
                    // Already the right size, so this bitmap is the one shown and must not count
                    // as a leftover original.
                    originalBitmap = null
                    bitmap
                }
            }
            scaledBitmap = shownBitmap

            bitmapPair = BitmapPair(
                shownBitmap,
                Rect(0, 0, shownBitmap.width, shownBitmap.height)
            )

            // For the 100x50 example, offsetX is 0 and offsetY is (100 - 50) / 2 = 25.
            offsetX = (width - shownBitmap.width) / 2
            offsetY = (height - shownBitmap.height) / 2

            paint = Paint(Paint.ANTI_ALIAS_FLAG)

        }.onFailure { throwable ->
            LogUtil.e("OneFaceNewDrawable", "init error: ${throwable.message}", throwable)

            val original = originalBitmap
            if (original != null && !original.isRecycled) {
                original.recycle()
            }
            val scaled = scaledBitmap
            // A shown bitmap that is the same object as the original was already handled above, so
            // it is skipped to avoid a second recycle.
            if (scaled != null && scaled != original && !scaled.isRecycled) {
                scaled.recycle()
            }
        }
    }

    /**
     * Optimized bitmap loading
     */
    fun loadBitmap(): Bitmap? {
        val file = File(filePath)
        if (!file.exists() || !file.canRead()) {
            LogUtil.w("OneFaceNewDrawable", "File not found or unreadable: $filePath")
            return null
        }

        return runCatching {
            val options = BitmapFactory.Options()
            // First pass reads only the image dimensions into options without decoding pixels;
            // calculateInSampleSize uses them.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            options.inSampleSize = calculateInSampleSize(options, width, height)
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // Second pass decodes at 1/inSampleSize of each dimension; decodeFile returns null if
            // the file cannot be decoded.
            BitmapFactory.decodeFile(filePath, options)
        }.onFailure { throwable ->
            LogUtil.e("OneFaceNewDrawable", "loadBitmapOptimized error: ${throwable.message}")
        }.getOrNull()
    }

    override fun draw(canvas: Canvas) {
        val pair = bitmapPair
        if (pair == null) {
            LogUtil.w("OneFaceNewDrawable", "Cannot draw: bitmapPair is null")
            return
        }
        val bitmap = pair.bitmap
        val srcRect = pair.rect
        if (bitmap.isRecycled) {
            LogUtil.w("OneFaceNewDrawable", "Cannot draw: bitmap is recycled")
            return
        }
        val local = paint
        if (local != null) {
            // srcRect's left and top are always 0 from setup, so the position is just the
            // centering offsets.
            canvas.drawBitmap(
                bitmap,
                (srcRect.left + offsetX).toFloat(),
                (srcRect.top + offsetY).toFloat(),
                local
            )
        } else {
            LogUtil.w("OneFaceNewDrawable", "Cannot draw: paint is null")
        }
    }

    override fun setAlpha(alpha: Int) {
        // Paint is null until setup succeeds, so alpha and color filter set before then, or after
        // a failed setup, are dropped.
        paint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint?.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    companion object {
        /**
         * Power-of-two sample size for decoding the image down to about the requested size
         */
        @JvmStatic
        fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int
        ): Int {
            // Example: a 4000x3000 image for 100x100 gives halves 2000x1500; 2000/16 = 125 is
            // still over 100, so the size doubles to 32, where 62 and 46 both fit, returning 32.
            val (height, width) = options.run { outHeight to outWidth }
            var inSampleSize = 1

            // Only downsample if the image is larger than requested
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                while (halfHeight / inSampleSize > reqHeight ||
                    halfWidth / inSampleSize > reqWidth
                ) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }
    }
}
