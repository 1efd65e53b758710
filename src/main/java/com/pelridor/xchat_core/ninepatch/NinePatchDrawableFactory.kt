package com.pelridor.xchat_core.ninepatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 九妹图 Bitmap 转 Drawable: a bitmap decoded with its nine-patch chunk stretches as a NinePatchDrawable
 * (with the chunk's padding); any other bitmap is drawn as it is.
 */
object NinePatchDrawableFactory {

    @JvmStatic
    fun convertBitmap(res: Resources?, bitmap: Bitmap, srcName: String?): Drawable {
        val chunk = bitmap.ninePatchChunk
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) return BitmapDrawable(res, bitmap)
        // Res_png_9patch: 4 bytes of counts, 2 offsets, then padding left, right, top, bottom (native order).
        val buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
        val padding = Rect(buffer.getInt(12), buffer.getInt(20), buffer.getInt(16), buffer.getInt(24))
        return NinePatchDrawable(res, bitmap, chunk, padding, srcName)
    }
}
