package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Holds a Bitmap together with a Rect.
 */
internal data class BitmapPair(val bitmap: Bitmap, val rect: Rect)
