package com.qualerix.androidx.widget.minigift

private const val MAX_POOLED_DRAWABLES = 32

/**
 * Drawables beyond 32 pooled are dropped, not kept.
 */
private fun MiniGiftRenderNodeDraw.recycleDrawable(drawable: MiniGiftRenderNodeDraw.RenderNodeDrawable) {
    val freeDrawables = freeDrawables
    if (freeDrawables.size < MAX_POOLED_DRAWABLES) {
        freeDrawables.addFirst(drawable)
    }
}
