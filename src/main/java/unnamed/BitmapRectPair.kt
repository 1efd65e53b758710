/*
 * Pairs a bitmap with a rectangle, and toString labels the pair BitmapPair.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

internal data class BitmapRectPair(val bitmap: Bitmap, val rect: Rect) {
    override fun toString(): String = "BitmapPair(bitmap=$bitmap, rect=$rect)"
}
