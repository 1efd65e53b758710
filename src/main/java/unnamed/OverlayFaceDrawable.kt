/*
 * Draws several image files side by side in one row, each overlapping the one before. The
 * constructor validates the size and the path count. buildBitmaps then loads the first file only
 * to choose a common width and height and a horizontal step (scale), and decodes every path
 * through loadBitmapOptimized. It scales each bitmap to that size and records its Rect. draw
 * paints the bitmaps in list order at offsetX/offsetY plus each Rect's left and top, so later
 * images cover earlier ones. Files that fail to load are skipped, and if none loads, bitmaps and
 * paint stay null and draw paints nothing.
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
import java.io.File

/**
 * 多张图片依次重叠绘制的 Drawable
 *
 * - 文件不存在或无法读取时跳过该图片
 * - 使用 BitmapFactory.Options 进行采样
 *
 * @param imagePaths 图片路径列表
 * @param width 控件宽度
 * @param height 控件高度
 */
class OverlayFaceDrawable(imagePaths: java.util.ArrayList<String>, @JvmField val width: Int, @JvmField val height: Int) : Drawable() {

    companion object {
        /**
         * Doubles the sample size from 1 while either halved dimension divided by it still exceeds
         * the request. Example: 4000x3000 against 400x300 gives halves 2000 and 1500; 1, 2 and 4
         * still leave 1500, 750 and 375 above 300, and 8 gives 250 and 187, so the result is 8.
         */
        @JvmStatic
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val (height: Int, width: Int) = Pair(options.outHeight, options.outWidth)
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

    init {
        // Initializers run in declaration order, so these checks throw before any file is read.
        if (width <= 0 || height <= 0) {
            throw IllegalArgumentException("Width and height must be positive")
        }
        // At least two paths are required; imageSize - 1 is a divisor in buildBitmaps.
        if (imagePaths.size <= 1) {
            throw IllegalArgumentException("Images list must contain at least 2 items")
        }
    }

    /**
     * Null until buildBitmaps loads at least one image; draw does nothing while it is null.
     */
    @JvmField
    var bitmaps: java.util.ArrayList<BitmapPair>? = null
    /**
     * Created only when loading succeeds, so setAlpha and setColorFilter change nothing before
     * that or after a failed load.
     */
    @JvmField
    var paint: Paint? = null
    /**
     * Offsets that centre the row within width and height; draw adds them to each Rect's left and
     * top.
     */
    @JvmField
    var offsetX = 0
    @JvmField
    var offsetY = 0
    /**
     * Horizontal step between images, as a fraction of one bitmap's width.
     */
    @JvmField
    var scale = 0f

    /**
     * The fields above are initialised before this block runs, so values set by buildBitmaps are
     * not reset afterwards.
     */
    init {
        val bitmapList = java.util.ArrayList<BitmapPair>()
        val recycleList = java.util.ArrayList<Bitmap>()
        runCatching {
            buildBitmaps(
                imagePaths,
                bitmapList = bitmapList,
                recycleList = recycleList
            )
        }.onFailure {
            // bitmaps may already refer to bitmapList, so clearing it also leaves draw with
            // nothing to paint.
            com.qualerix.library_utils.log.LogUtil.e("OverlayFaceNewDrawable", "init error: ${it.message}", it)
            // 清理已加载的bitmap
            recycleList.forEach { bitmap ->
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            bitmapList.clear()
        }
    }

    /**
     * 加载所有图片并计算绘制位置；抛出异常时由调用方回收 recycleList 中的图片。
     */
    private fun buildBitmaps(imagePaths: java.util.ArrayList<String>, bitmapList: java.util.ArrayList<BitmapPair>, recycleList: java.util.ArrayList<Bitmap>) {
        // 预加载第一张来计算缩放
        var firstBitmap: Bitmap? = null

        try {
            val imageSize = imagePaths.size
            // The first path is decoded here only to measure it, and it is decoded again in the
            // loop below.
            firstBitmap = loadBitmapOptimized(imagePaths[0])

            if (firstBitmap == null) {
                com.qualerix.library_utils.log.LogUtil.e("OverlayFaceNewDrawable", "Failed to load first bitmap")
                // Early returns leave bitmaps and paint null.
                return
            }

            // 换算失败时使用 105 像素
            val targetHeight = runCatching { DensityUtils.dpToPx(35F) }.getOrDefault(105).coerceAtMost(firstBitmap.height)
            // Keeps the first image's aspect ratio: a 300x200 image at height 105 gives width 157.
            val firstWidth = (targetHeight.toFloat() / firstBitmap.height * firstBitmap.width).toInt()

            // Half the count, rounded up, times one width: five images of width 157 give 3 x 157 =
            // 471.
            val desiredLength = ((imageSize / 2f + 0.5f).toInt()) * firstWidth

            // If that exceeds width, the free space width - firstWidth is split by integer
            // division over imageSize - 1 steps. For example, width 300 gives 143 / 4 = 35 and
            // scale 35 / 157 ≈ 0.22. Otherwise each image overlaps half of the one before it.
            val scale = if (desiredLength > width) {
                val totalOffset = ((width - firstWidth) / (imageSize - 1)).toFloat()
                totalOffset / firstWidth.toFloat()
            } else {
                0.5f
            }

            this.scale = scale

            var idx = 0
            imagePaths.forEach { path ->
                // 加载并缩放 bitmap
                val bitmap = loadBitmapOptimized(path)?.let { src ->
                    // 检查是否需要缩放
                    if (src.width != firstWidth || src.height != targetHeight) {
                        val scaled = Bitmap.createScaledBitmap(src, firstWidth, targetHeight, true)
                        // 如果创建了新的bitmap，回收原始的
                        if (scaled !== src) {
                            src.recycle()
                        }
                        scaled
                    } else {
                        src
                    }
                }

                // A failed load is skipped but idx still advances, which leaves an empty slot in
                // the row.
                if (bitmap != null) {
                    // 保存到回收列表
                    recycleList.add(bitmap)

                    // Example: scale 0.5, width 157 and idx 2 give left 157 and right 314.
                    val left = (idx * scale * bitmap.width).toInt()
                    val right = ((idx * scale * bitmap.width).toInt() + bitmap.width)

                    bitmapList.add(
                        BitmapPair(
                            bitmap = bitmap,
                            rect = Rect(left, 0, right, bitmap.height)
                        )
                    )
                } else {
                    com.qualerix.library_utils.log.LogUtil.e("OverlayFaceNewDrawable", "Failed to load bitmap at index: $idx")
                }

                idx++
            }

            // If nothing loaded, bitmaps stays null.
            if (bitmapList.isEmpty()) {
                com.qualerix.library_utils.log.LogUtil.e("OverlayFaceNewDrawable", "No bitmaps loaded successfully")
                return
            }

            this.bitmaps = bitmapList

            // Row width: 157 x (1 + 4 x 0.5) = 471 for five images; in a drawable 600 wide,
            // offsetX is (600 - 471) / 2 = 64.
            val contentWidth = (firstWidth * (1f + (imageSize - 1) * scale))
            offsetX = ((width - contentWidth) / 2).toInt()
            offsetY = (height - targetHeight) / 2

            // Set last, so draw proceeds only once the offsets and bitmaps are ready.
            paint = Paint(Paint.ANTI_ALIAS_FLAG)

        } finally {
            // 回收仅用于计算尺寸的第一张 bitmap
            firstBitmap?.let {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        }
    }

    /**
     * 优化的图片加载方法
     * - 先检查文件是否存在
     * - 使用 BitmapFactory.Options 进行采样
     * - 避免整个文件加载到内存
     */
    fun loadBitmapOptimized(path: String): Bitmap? {
        // Returns null for a missing or unreadable file, when decoding yields nothing, or on any
        // exception.
        val file = File(path)

        // 检查文件是否存在
        if (!file.exists() || !file.canRead()) {
            com.qualerix.library_utils.log.LogUtil.w("OverlayFaceNewDrawable", "File not found or unreadable: $path")
            return null
        }

        return runCatching {
            // 第一次解码：只获取图片尺寸
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, this call returns no bitmap but fills outWidth and
            // outHeight.
            BitmapFactory.decodeFile(path, options)

            // 计算采样率
            options.inSampleSize = calculateInSampleSize(options, width, height)
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            // 第二次解码：实际加载图片
            BitmapFactory.decodeFile(path, options)
        }.onFailure {
            com.qualerix.library_utils.log.LogUtil.e("OverlayFaceNewDrawable", "loadBitmapOptimized error: ${it.message}")
        }.getOrNull()
    }

    /**
     * Paints in list order, so each later image covers the overlapping part of the one before.
     * Only the Rect's left and top are used, and recycled bitmaps are skipped.
     */
    override fun draw(canvas: Canvas) {
        val currentData = bitmaps
        if (currentData == null) {
            com.qualerix.library_utils.log.LogUtil.w("OverlayFaceNewDrawable", "Cannot draw: data is null")
            return
        }
        val currentPaint = paint ?: run {
            com.qualerix.library_utils.log.LogUtil.w("OverlayFaceNewDrawable", "Cannot draw: paint is null")
            return
        }
        for ((bitmap, rect) in currentData) {
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, (offsetX + rect.left).toFloat(), (offsetY + rect.top).toFloat(), currentPaint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint?.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, whatever the loaded images contain.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The intrinsic size is the constructor's width and height, not the width of the drawn row.
     */
    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height
}
