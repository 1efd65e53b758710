/*
 * Applies a loaded AnimationDrawable to an image view only if the view's tag still equals the tag
 * expected when loading began, so a reused view does not show another item's animation. On a
 * match, the animation is shown with CENTER_INSIDE, set to one-shot and started. On a mismatch, a
 * warning is logged and the unused drawable is released. The modes differ only in null handling:
 * on a match, mode 0 skips a null drawable, while other modes throw on null.
 */
package unnamed

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.library_utils.log.LogUtil

class FaceImageSetter(val imageView: AppCompatImageView, val expectedTag: String, val drawable: AnimationDrawable?, val mode: Int):
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Tags are compared with equals, so a different String object with the same text
                // still counts as a match.
                if (imageView.tag == expectedTag) {
                    imageView.setImageDrawable(drawable)
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    drawable?.isOneShot = true
                    drawable?.start()
                } else {
                    LogUtil.w("FaceLoadUtil", "Tag mismatch, view reused. Expected=" + expectedTag + ", Actual=" + imageView.tag)
                    drawable.releaseAnimation()
                }
            }
            else -> {
                if (imageView.tag == expectedTag) {
                    imageView.setImageDrawable(drawable)
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    drawable!!.isOneShot = true
                    drawable.start()
                } else {
                    LogUtil.w("FaceLoadUtil", "Tag mismatch, view reused. Expected=" + expectedTag + ", Actual=" + imageView.tag)
                    drawable.releaseAnimation()
                }
            }
        }
    }
}

/** Stops an animation that will not be shown and lets go of its frames (no view holds it). */
private fun AnimationDrawable?.releaseAnimation() {
    this ?: return
    stop()
    callback = null
}
