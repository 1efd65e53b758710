/*
 * Extends the Material app bar behavior with extra calls to helper routines around touch and
 * nested scrolling. On a touch down, and on a finger-started nested scroll, it first passes itself
 * and the scrolling views to the stop and reset helpers, then continues with normal handling.
 * During a fling-driven nested scroll, once the bar's offset reaches the end of its range in the
 * direction of travel, the target's nested scroll is stopped. A move event that the base behavior
 * does not consume also resets the behavior state.
 */
package com.caltevio.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import unnamed.NestedScrollUtils
import unnamed.ScrollStateUtils

class FixAppBarLayoutBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    companion object {
        @JvmField
        val scrollerFieldNames = arrayOf("scroller", "mScroller")
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Only the start of a new gesture triggers the reset. Later events of the same gesture go
        // straight to the base behavior.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            ScrollStateUtils.resetBehaviorState(this)
            // Every direct child of the CoordinatorLayout goes to the stop and reset helpers, not
            // only the app bar, so a scrolling sibling is covered too.
            for (i in 0 until parent.childCount) {
                parent.getChildAt(i).apply {
                    ScrollStateUtils.stopScrollingRecursively(this)
                    ScrollStateUtils.resetNestedScrollStates(this)
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // The base behavior runs first, so topAndBottomOffset below already includes the offset
        // change from this step.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            val currentOffset = topAndBottomOffset
            // Stop the fling once the app bar has reached its top or bottom edge
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -child.totalScrollRange)) {
                NestedScrollUtils.stopNestedScroll(target)
            }
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout, child, target,
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed
        )
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            val currentOffset = topAndBottomOffset
            // This is the same edge test as in onNestedPreScroll, but on the distance nobody
            // consumed. For example, an offset of 0 with dyUnconsumed of -8 means the bar is fully
            // expanded and the fling is still pulling down.
            if ((dyUnconsumed < 0 && currentOffset == 0) || (dyUnconsumed > 0 && currentOffset == -child.totalScrollRange)) {
                NestedScrollUtils.stopNestedScroll(target)
            }
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Only a finger-started nested scroll does this. A TYPE_NON_TOUCH start goes straight to
        // the base behavior.
        if (type == ViewCompat.TYPE_TOUCH) {
            ScrollStateUtils.resetBehaviorState(this)
            NestedScrollUtils.stopNestedScroll(target)
            ScrollStateUtils.stopScrollingRecursively(target)
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        val result = super.onTouchEvent(parent, child, ev)
        // A move the base behavior declined leads to a reset. Consumed moves and all other actions
        // leave the state as it is.
        if (!result && ev.actionMasked == MotionEvent.ACTION_MOVE) {
            ScrollStateUtils.resetBehaviorState(this)
        }
        return result
    }
}
