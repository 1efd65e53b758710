/*
 * Lets the stock scrolling-view behavior keep the pager positioned, and makes each new finger
 * gesture pass the first AppBarLayout's behavior to the reset helper. Both a touch down and a
 * touch-started nested scroll trigger this through stopAppBarFling.
 */
package com.caltevio.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import unnamed.CoordinatorLayoutParams
import unnamed.ScrollStateUtils

class UserInfoPagerScrollingBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    companion object {
        // Only the first AppBarLayout child is considered
        @JvmStatic
        fun stopAppBarFling(parent: CoordinatorLayout) {
            for (i in 0 until parent.childCount) {
                // Children that are not an AppBarLayout are skipped. The break below then ends the
                // loop at the first app bar, even when its behavior is not an
                // AppBarLayout.Behavior.
                val appBarLayout = parent.getChildAt(i) as? AppBarLayout ?: continue
                (appBarLayout.layoutParams as? CoordinatorLayoutParams)?.behavior?.let {
                    (it as? AppBarLayout.Behavior)?.let {
                        ScrollStateUtils.resetBehaviorState(it)
                    }
                }
                break
            }
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        ev: MotionEvent
    ): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            stopAppBarFling(parent)
        }
        // This always returns false, so the pager's touches are never intercepted here. The hook
        // only reacts to the down event.
        return false
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Nested scrolls started by a fling do not reset the app bar.
        if (type == ViewCompat.TYPE_TOUCH) {
            stopAppBarFling(coordinatorLayout)
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
}
