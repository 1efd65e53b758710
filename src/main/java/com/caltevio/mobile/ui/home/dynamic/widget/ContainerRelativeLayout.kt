/*
 * A RelativeLayout that watches each touch gesture passing through it and never consumes one. On
 * down it records the start point, and on each move it stores the offset from that point. On up, a
 * mostly vertical drag of more than 10 px slides the publish button of the listening topic screen
 * in or out over 300 ms. The screen's isAppBarExpanded flag is kept in step with the button. The
 * four coordinate fields are shared across one gesture and zeroed at its end.
 */
package com.caltevio.mobile.ui.home.dynamic.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity
import kotlin.math.abs

open class ContainerRelativeLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /**
     * Coordinates are in this view's local space, as MotionEvent.x and y give them.
     */
    private var downX = 0f
    private var downY = 0f
    private var deltaX = 0f
    private var deltaY = 0f
    /** The topic screen whose publish button the vertical drags slide; null while none listens. */
    var scrollOffsetListener: DynamicTopicDetailActivity? = null
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // Each move overwrites the last one, so the offset used on up runs from the down point
            // to the last move point, not to the up point.
            deltaX = event.x - downX
            deltaY = event.y - downY
        } else if (event.action == MotionEvent.ACTION_UP) {
            // Horizontal drags are ignored, and so are ties, such as a tap with no move where both
            // offsets are 0.
            if (abs(deltaX) < abs(deltaY)) {
                // For example, down at y=100 and last move at y=150 gives deltaY 50, a downward
                // drag, which brings the button back into view.
                if (deltaY > 10) {
                    if (scrollOffsetListener != null) {
                        val activity = scrollOffsetListener as DynamicTopicDetailActivity
                        // The flag stops the animation from replaying when the button is already
                        // in that state.
                        if (!activity.isAppBarExpanded) {
                            activity.isAppBarExpanded = true
                            // Slides the button from 300 px below its place back to 0.
                            ObjectAnimator.ofFloat(activity.ivPublish, "translationY", 300f, 0f)
                                .setDuration(300).start()
                        }
                    }
                } else if (deltaY < -10) {
                    if (scrollOffsetListener != null) {
                        val activity = scrollOffsetListener as DynamicTopicDetailActivity
                        if (activity.isAppBarExpanded) {
                            activity.isAppBarExpanded = false
                            // Pushes the button 300 px down, out of its place.
                            ObjectAnimator.ofFloat(activity.ivPublish, "translationY", 0f, 300f)
                                .setDuration(300).start()
                        }
                    }
                }
            }
            // Zeroing here means the next gesture starts clean, and a tap without moves does
            // nothing.
            downY = 0f
            deltaY = 0f
            deltaX = 0f
            downX = 0f
        }
        // Every event, including down, move and up, still reaches the children.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Same effect as assigning scrollOffsetListener directly.
     */
    fun setOnScrollOffsetListener(scrollOffsetListener: DynamicTopicDetailActivity?) {
        this.scrollOffsetListener = scrollOffsetListener
    }
}
