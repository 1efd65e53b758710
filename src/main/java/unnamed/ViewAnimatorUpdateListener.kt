/*
 * Applies each animation frame to a view in one of two ways. With kind 0 the value becomes the
 * view's height, and any other kind turns it into a fake drag on a ViewPager2.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * @param kind 0高度 其他 viewpager拖动
 */
class ViewAnimatorUpdateListener constructor(val target: View,val kind:Int,val extra:Any?) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator:ValueAnimator) {
        when (kind) {
            0 -> {
                val newHeight =
                    animator.animatedValue as Int
                // The layout params are assigned back so that the view lays out again at the new
                // height.
                val lp = extra as ViewGroup.LayoutParams
                lp.height = newHeight
                target.layoutParams = lp
            }

            else -> {
                // The IntRef holds the previous value and should start at the animator's start
                // value; fakeDragBy needs a fake drag already begun. Example: 100 to 130 gives dx
                // 30 and a drag of -30.
                val refInt = extra as Ref.IntRef
                val currentValue = animator.animatedValue as Int
                val dx = currentValue - refInt.element
                refInt.element = currentValue
                (target as ViewPager2).fakeDragBy(-dx.toFloat())
            }
        }
    }
}
