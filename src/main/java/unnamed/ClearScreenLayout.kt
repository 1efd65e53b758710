package unnamed

import android.view.View

/**
 * The root view of a room screen that a sideways swipe clears: it moves nothing itself, but tells
 * the helper (ClearScreenHelper) how far the swipe has gone, when the screen ended cleared and when
 * the views came back, and asks it whether a panel is open before a swipe may start.
 */
interface ClearScreenLayout {
    /** The side the views leave towards (1: the end side). */
    fun setClearSide(side: Int)

    fun setIPositionCallBack(callback: PositionCallBack?)

    fun setIClearEvent(event: ClearEvent?)

    fun addView(child: View, index: Int)

    fun removeAllViews()

    /** Stops a running slide and forgets the callbacks. */
    fun release()

    fun interface PositionCallBack {
        fun onPositionChange(offsetX: Int, offsetY: Int)
    }

    interface ClearEvent {
        /** True while the screen must not be cleared (a panel is open). */
        fun isClearBlocked(): Boolean

        fun onClearEnd()

        fun onRecovery()
    }
}
