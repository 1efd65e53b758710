package com.qualerix.androidx.widget.minigift

import android.graphics.Bitmap
import com.qualerix.androidx.widget.minigift.rendernode.ReusableBitmapRenderNode

private fun MiniGiftRenderNodeDraw.obtainRenderNode(
    bitmap: Bitmap,
    width: Int,
    height: Int,
): ReusableBitmapRenderNode {
    val pendingReleases = pendingReleases
    // Prefer a pooled node that already holds this bitmap at this size.
    val iterator = pendingReleases.iterator()
    while (iterator.hasNext()) {
        val node = iterator.next()
        if (node.matches(bitmap, width, height)) {
            iterator.remove()
            return node
        }
    }
    // Falling back to the oldest pooled node, or a new one, overwrites its recording.
    val node = pendingReleases.pollFirst() ?: ReusableBitmapRenderNode()
    val bounds = node.bounds
    if (node.matches(bitmap, width, height)) {
        return node
    }
    // Recycled bitmaps or empty sizes cannot be recorded; the node is released and returned
    // unrecorded.
    if (bitmap.isRecycled || width <= 0 || height <= 0) {
        node.release()
        return node
    }
    node.renderNode.discardDisplayList()
    node.renderNode.setPosition(0, 0, width, height)
    // Pivot at the centre, e.g. 100x60 gives 50,30, so transforms act about the middle.
    node.renderNode.setPivotX(width.toFloat() / 2)
    node.renderNode.setPivotY(height.toFloat() / 2)
    bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    node.renderNode.beginRecording(width, height).apply {
        drawBitmap(bitmap, null, bounds, null)
    }
    node.renderNode.endRecording()
    node.bitmap = bitmap
    // Storing generationId lets matches detect a bitmap whose pixels changed since recording.
    node.generationId = bitmap.generationId
    node.width = width
    node.height = height
    return node
}
