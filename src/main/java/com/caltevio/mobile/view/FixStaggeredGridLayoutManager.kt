/*
 * Extends StaggeredGridLayoutManager to catch and log exceptions from child layout and vertical
 * scrolling, catch scroll-state exceptions, and refuse to scroll while its RecyclerView is
 * detached. The attach and detach callbacks set the detached flag before the superclass handles
 * them.
 */
package com.caltevio.mobile.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.qualerix.library_utils.log.LogUtil

/**
 * Swallows layout and scroll exceptions, and skips scrolling while detached.
 */
class FixStaggeredGridLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation) {
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow.
     */
    var detached = false
    override fun onAttachedToWindow(view: RecyclerView) {
        detached = false
        super.onAttachedToWindow(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        detached = true
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // A failed layout is logged, and the children stay as the superclass left them.
            e.printStackTrace()
            LogUtil.e("FixStaggeredGridLayoutManager", "->onLayoutChildren" +
                    e.javaClass.simpleName + " " + e.message)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        try {
            super.onScrollStateChanged(state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return try {
            // Returning 0 tells RecyclerView no pixels were scrolled, both while detached and
            // after an exception.
            var result = 0
            if (!detached) {
                result = super.scrollVerticallyBy(dy, recycler, state)
            }
            result
        } catch (e: Exception) {
            LogUtil.e("FixStaggeredGridLayoutManager", "->scrollVerticallyBy" +
                    e.javaClass.simpleName + " " + e.message)
            0
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        // With false, RecyclerView runs no predictive pre-layout pass for item animations.
        return false
    }

}
