package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.RequiresApi

/**
 * A mini gift drawn through RenderNodes (API 29+): a recorded node per layer, from [nodeFactory];
 * on release the nodes and the drawable go back to their pools. A canvas without hardware
 * acceleration, or a node that lost its recording, draws the picture itself.
 */
@RequiresApi(29)
class RenderNodeDrawable(
    @JvmField val nodeFactory: (Bitmap, Int, Int) -> PooledRenderNode,
    private val recycleNode: (PooledRenderNode) -> Unit,
    private val recycleDrawable: (RenderNodeDrawable) -> Unit,
) : GiftDrawable() {
    @JvmField val renderNodes = ArrayList<PooledRenderNode>()

    /** Builds this gift's drawable again (same picture, size and spec). */
    @JvmField var recreate: (() -> GiftDrawable?)? = null

    override fun draw(canvas: Canvas) {
        val layers = spec ?: return
        for (i in 0 until layers.layerCount) {
            val node = renderNodes.getOrNull(i)?.renderNode
            if (node == null || !canvas.isHardwareAccelerated || !node.hasDisplayList()) {
                drawLayerBitmap(canvas, i)
                continue
            }
            node.translationX = layers.x[i] - node.width / 2f
            node.translationY = layers.y[i] - node.height / 2f
            node.scaleX = layers.scale[i]
            node.scaleY = layers.scale[i]
            node.alpha = layers.alpha[i]
            canvas.drawRenderNode(node)
        }
    }

    override fun release() {
        renderNodes.forEach(recycleNode)
        renderNodes.clear()
        bitmap = null
        spec = null
        recreate = null
        recycleDrawable(this)
    }
}
