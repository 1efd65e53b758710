package com.qualerix.androidx.widget.minigift

import com.qualerix.androidx.widget.minigift.rendernode.ReusableBitmapRenderNode

private const val MAX_PENDING_RENDER_NODES = 96

/**
 * Returns a render node to the pool, releasing it when the pool is full.
 */
private fun MiniGiftRenderNodeDraw.recycleRenderNode(node: ReusableBitmapRenderNode) {
    val pendingReleases = pendingReleases
    // A node holding a recycled bitmap is released but still pooled below.
    if (node.bitmap?.isRecycled == true) {
        node.release()
    }
    // Caps the pool at 96 nodes; extra nodes are released instead.
    if (pendingReleases.size < MAX_PENDING_RENDER_NODES) {
        pendingReleases.addFirst(node)
    } else {
        node.release()
    }
}
