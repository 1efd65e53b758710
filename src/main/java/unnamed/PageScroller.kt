package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.R

/** Smooth page turns of a ViewPager2 whose paging is driven from code (the CP space's pagers). */
object PageScroller {
    /**
     * Turns [pager] to [item] by a fake drag over 300 ms, one page width a page; in RTL the drag
     * runs the other way. The running animator is kept in the pager's viewpager2_anim tag, so a
     * new turn (or the screen) can cancel it; an item already shown turns nothing.
     */
    @JvmStatic
    fun smoothScroll(pager: ViewPager2, item: Int, isRtl: Boolean) {
        (pager.getTag(R.id.viewpager2_anim) as? ValueAnimator)?.cancel()
        val pages = item - pager.currentItem
        if (pages == 0) return
        if (!pager.beginFakeDrag()) {
            pager.setCurrentItem(item, false)
            return
        }
        var dragged = 0
        val animator = ValueAnimator.ofInt(0, pages * pager.width)
        animator.duration = 300L
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            val step = (value - dragged).toFloat()
            dragged = value
            pager.fakeDragBy(if (isRtl) step else -step)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (pager.isFakeDragging) pager.endFakeDrag()
            }
        })
        pager.setTag(R.id.viewpager2_anim, animator)
        animator.start()
    }
}
