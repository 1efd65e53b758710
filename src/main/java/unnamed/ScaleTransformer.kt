package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Shows the pages beside the current one, smaller the farther they are (down to 60%), pulled in
 * so that they stand next to it; the current page is drawn above them. [isRtl]: the pager lays its
 * pages out right to left, so the next pages stand at the left.
 */
class ScaleTransformer : ViewPager2.PageTransformer {
    var isRtl: Boolean = false

    override fun transformPage(page: View, position: Float) {
        val distance = abs(position)
        val scale = maxOf(0.6f, 1f - 0.2f * distance)
        page.scaleX = scale
        page.scaleY = scale
        val pull = -position * page.width * 0.6f
        page.translationX = if (isRtl) -pull else pull
        page.translationZ = -distance
        page.alpha = if (distance > 2.5f) 0f else 1f
    }
}
