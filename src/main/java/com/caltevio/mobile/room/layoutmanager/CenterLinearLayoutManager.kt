/*
 * Makes RecyclerView smooth scrolls end with the target item centred, not just brought into view.
 * Each smoothScrollToPosition call builds a new CenterSmoothScroller, which changes both the
 * scroll distance and its speed.
 */
package com.caltevio.mobile.room.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager constructor(
    context: Context,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false,
    private val speedFactor: Float? = null
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = CenterSmoothScroller(recyclerView?.context, speedFactor)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    class CenterSmoothScroller constructor(
        context: Context?,
        private val speedFactor: Float?
    ) : LinearSmoothScroller(context) {

        private val defaultSpeedFactor = 2.5F

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Returns the shift that puts the view's midpoint on the box's midpoint, and ignores
            // snapPreference. For example, with a box of 0..1000 and a view of 100..300, the
            // result is 500 - 200 = 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        /**
         * Divides the base milliseconds per pixel by the factor, so the default of 2.5 makes the
         * scroll 2.5 times as fast.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) =
            super.calculateSpeedPerPixel(displayMetrics).div(speedFactor ?: defaultSpeedFactor)
    }
}
