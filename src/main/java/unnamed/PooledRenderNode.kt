package unnamed

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.RenderNode
import androidx.annotation.RequiresApi

/** A RenderNode holding one recorded picture at one size, pooled by MiniGiftRenderNodeDraw for reuse. */
@RequiresApi(29)
class PooledRenderNode {
    @JvmField val renderNode = RenderNode("MiniGift")
    @JvmField var bitmap: Bitmap? = null
    @JvmField var generationId = 0
    @JvmField var width = 0
    @JvmField var height = 0
    private val bounds = RectF()

    /** Whether it already holds this picture, unchanged since it was recorded (generationId), at this size. */
    fun matches(bitmap: Bitmap, width: Int, height: Int): Boolean =
        this.bitmap === bitmap && generationId == bitmap.generationId && this.width == width &&
            this.height == height && renderNode.hasDisplayList()

    /** Records the picture at the size, pivoting about its centre; a recycled picture or an empty size leaves it empty. */
    fun record(bitmap: Bitmap, width: Int, height: Int) {
        if (matches(bitmap, width, height)) return
        if (bitmap.isRecycled || width <= 0 || height <= 0) {
            release()
            return
        }
        renderNode.discardDisplayList()
        renderNode.setPosition(0, 0, width, height)
        renderNode.pivotX = width / 2f
        renderNode.pivotY = height / 2f
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        renderNode.beginRecording(width, height).drawBitmap(bitmap, null, bounds, null)
        renderNode.endRecording()
        this.bitmap = bitmap
        generationId = bitmap.generationId
        this.width = width
        this.height = height
    }

    /** Drops the recording; the node stays usable. */
    fun discard() {
        renderNode.discardDisplayList()
    }

    /** Drops the recording and the picture it was made from. */
    fun release() {
        renderNode.discardDisplayList()
        bitmap = null
        width = 0
        height = 0
    }
}
