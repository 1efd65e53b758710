/*
 * Turns a dp radius into pixels using the system display density, then rounds the bitmap's corners
 * through TransformationUtils. The disk cache key, equals and hashCode depend only on the radius,
 * so Glide treats instances with the same radius as one transformation.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the picture's corners by [radiusDp] dp; a radius of 0 leaves the corners square. */
class CornerTransform(private val radiusDp: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val radius = (radiusDp * Resources.getSystem().displayMetrics.density).toInt()
        // The pixel radius is truncated, so 0 dp, or 1 dp at density 0.75, gives 0 and the bitmap
        // comes back unchanged.
        if (radius <= 0) return toTransform
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CornerTransform($radiusDp)".toByteArray())
    }

    override fun equals(other: Any?) = other is CornerTransform && other.radiusDp == radiusDp

    override fun hashCode() = 31 * "CornerTransform".hashCode() + radiusDp
}
