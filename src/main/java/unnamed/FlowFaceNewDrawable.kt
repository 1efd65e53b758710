/*
 * Draws several image files as a centered grid of equal-sized thumbnails inside a fixed width and
 * height. The constructor does all the work: it decodes each readable file downsampled, rescales
 * it to tile size, places it with computeTileRect and computes offsets that center the grid. draw
 * only blits the prepared tiles with the shared paint. tiles and paint stay null when nothing
 * loaded or setup failed, and drawing then does nothing.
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
import kotlin.math.min

class FlowFaceNewDrawable(
    images: ArrayList<String>,
    val width: Int,
    val height: Int
) : Drawable() {

    /**
     * Set only when at least one bitmap loaded; each tile pairs a scaled bitmap with its position
     * relative to the grid origin.
     */
    var tiles: ArrayList<BitmapTile>? = null
    var paint: Paint? = null
    var offsetX = 0
    var offsetY = 0

    init {
        if (width <= 0 || height <= 0) {
            throwIllegalArgumentMessage("Width and height must be positive")
        }
        if (images.isEmpty()) {
            throwIllegalArgumentMessage("Images list cannot be empty")
        }
        
        val tempTiles = ArrayList<BitmapTile>()
        val tempBitmaps = ArrayList<Bitmap?>()
        
        try {
            val imageCount = images.size
            
            // Grid shape by count: 1 gives 1x1, 2 gives 1 row by 2 columns, 3 or 4 give 2x2, 5
            // gives 2 rows by 3 columns, and 6 or more give 3x3.
            val rows = when {
                imageCount < 3 -> 1
                imageCount < 6 -> 2
                else -> 3
            }

            val cols = when {
                imageCount <= 4 -> if (imageCount == 1) 1 else 2
                else -> 3
            }
            
            // The larger grid dimension decides how many tiles must fit across, so each tile is
            // sized as that fraction of the drawable.
            val maxW = maxOf(rows, cols)
            
            images.forEachIndexed { index, imagePath ->
                val originalBitmap = loadBitmap(imagePath)
                // A failed load leaves an empty slot, because index and imageCount still refer to
                // the original list when later tiles are placed.
                if (originalBitmap == null) {
                    LogUtil.e(TAG, "Failed to load bitmap at index: $index")
                    return@forEachIndexed
                }
                
                val scaledBitmap = scaleBitmap(originalBitmap, maxW, rows)
                // The unscaled bitmap is recycled only when scaling produced a new one, since
                // scaleBitmap may return the same instance.
                if (scaledBitmap != originalBitmap) {
                    originalBitmap.recycle()
                }
                tempBitmaps.add(scaledBitmap)
                
                val rect = computeTileRect(scaledBitmap, index, imageCount)
                tempTiles.add(BitmapTile(scaledBitmap, rect))
            }
            
            if (tempTiles.isEmpty()) {
                LogUtil.e(TAG, "No bitmaps loaded successfully")
            } else {
                tiles = tempTiles
                
                val firstBmWidth = tempTiles[0].bitmap.width
                val firstBmHeight = tempTiles[0].bitmap.height
                
                // Centers a cols-by-rows block of first-tile-sized cells; e.g. width 200 with 2
                // columns of 60 gives offsetX 40. The offset is negative when the block is larger
                // than the drawable.
                offsetX = (width - (cols * firstBmWidth)) / 2
                offsetY = (height - (rows * firstBmHeight)) / 2

                paint = Paint(Paint.ANTI_ALIAS_FLAG)
            }
        } catch (e: Throwable) {
            LogUtil.e(TAG, "init error: ${e.message}", e)
            tempBitmaps.forEach { 
                if (it != null && !it.isRecycled) {
                    it.recycle()
                }
            }
            tempTiles.clear()
        }
    }

    fun loadBitmap(path: String): Bitmap? {
        val file = File(path)
        if (!file.exists() || !file.canRead()) {
            LogUtil.w(TAG, "File not found or unreadable: $path")
            return null
        }
        return loadBitmapOptimized(path, width, height)
    }

    /**
     * Keeps the aspect ratio while fitting maxW tiles across: when maxW equals rows it scales by
     * width, otherwise by height. E.g. drawable width 120, bitmap width 240, 4 images: commonScale
     * 2, scale 4, newW 60. Widths above dp(28), or 84 if that call fails, are clamped to it, and
     * the scale grows by the same ratio so the height shrinks in step.
     */
    fun scaleBitmap(originalBitmap: Bitmap, maxW: Int, rows: Int): Bitmap {
        val commonScale = if (maxW == rows) {
            originalBitmap.width / width.toFloat()
        } else {
            originalBitmap.height / height.toFloat()
        }
        val scale = commonScale * maxW
        val newW = (originalBitmap.width / scale).toInt()

        val defaultW = runCatching { dp(28f) }.getOrDefault(84)

        val scaledScale = if (newW > defaultW) {
            scale * (newW.toFloat() / defaultW)
        } else {
            scale
        }

        val finalW = min(newW, defaultW)
        val finalH = (originalBitmap.height / scaledScale).toInt()
        // Returns the input untouched when no resize is needed, and also when createScaledBitmap
        // fails.
        return if (finalW == originalBitmap.width && finalH == originalBitmap.height) {
            originalBitmap
        } else {
            runCatching { Bitmap.createScaledBitmap(originalBitmap, finalW, finalH, true) }
                .getOrDefault(originalBitmap)
        }
    }

    override fun draw(canvas: Canvas) {
        val currentTiles = tiles
        if (currentTiles == null) {
            LogUtil.w(TAG, "Cannot draw: data is null")
            return
        }
        val currentPaint = paint
        if (currentPaint == null) {
            LogUtil.w(TAG, "Cannot draw: paint is null")
            return
        }

        currentTiles.forEach { tile ->
            val bitmap = tile.bitmap
            val rect = tile.rect

            if (!bitmap.isRecycled) {
                canvas.drawBitmap(
                    bitmap,
                    (offsetX + rect.left).toFloat(),
                    (offsetY + rect.top).toFloat(),
                    currentPaint
                )
            }
        }
    }

    /**
     * The first decode with inJustDecodeBounds only fills outWidth and outHeight; the second
     * decodes pixels subsampled toward the full drawable size. Any exception is logged and yields
     * null.
     */
    private fun loadBitmapOptimized(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        return runCatching {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            
            BitmapFactory.decodeFile(path, options)
        }.onFailure { 
            LogHelpers.logConcat("loadBitmapOptimized error: ", it.message, TAG)
        }.getOrNull()
    }

    override fun setAlpha(alpha: Int) {
        // Has no effect while paint is null, that is, when no bitmap loaded.
        paint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint?.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    companion object {
        private const val TAG = "FlowFaceNewDrawable"

        @JvmStatic
        fun computeTileRect(bitmap: Bitmap, index: Int, count: Int): Rect {
            val tileWidth = bitmap.width
            val tileHeight = bitmap.height
            return when (count) {
                1 -> Rect(0, 0, tileWidth, tileHeight)
                2 -> Rect(tileWidth * index, 0, tileWidth * (index + 1), tileHeight)
                3 -> if (index == 0) {
                    Rect(tileWidth / 2, 0, tileWidth + tileWidth / 2, tileHeight)
                } else {
                    Rect(tileWidth * (index - 1), tileHeight, tileWidth * index, tileHeight * 2)
                }
                4 -> if (index < 2) {
                    Rect(tileWidth * index, 0, tileWidth * (index + 1), tileHeight)
                } else {
                    Rect(tileWidth * (index - 2), tileHeight, tileWidth * (index - 1), tileHeight * 2)
                }
                5 -> if (index < 2) {
                    Rect(tileWidth * index + tileWidth / 2, 0, tileWidth * (index + 1) + tileWidth / 2, tileHeight)
                } else {
                    Rect(tileWidth * (index - 2), tileHeight, tileWidth * (index - 1), tileHeight * 2)
                }
                else -> Rect(0, 0, tileWidth, tileHeight)
            }
        }

        @JvmStatic
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val (height, width) = options.run { outHeight to outWidth }
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}
