package com.qualerix.androidx.widget.minigift

import android.graphics.Bitmap
import android.graphics.Paint
import unnamed.BitmapGiftDrawable
import unnamed.GiftAnimationState
import unnamed.MiniGiftDrawable

/**
 * Returns a factory, so the drawable is built only when invoked, sharing the holder's paint.
 */
private fun MiniGiftRenderNodeDraw.createDrawable(
    bitmap: Bitmap,
    displayWidth: Int,
    displayHeight: Int,
    animationState: GiftAnimationState,
): () -> MiniGiftDrawable = {
    BitmapGiftDrawable(
        bitmap,
        displayWidth,
        displayHeight,
        animationState,
        paintHolder.paint as Paint,
    )
}
