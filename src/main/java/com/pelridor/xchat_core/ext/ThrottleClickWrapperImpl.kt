/*
 * A click listener that ignores clicks arriving within clickInterval milliseconds of the last
 * accepted click and forwards the rest to the callback.
 */
package com.pelridor.xchat_core.ext

import android.view.View

class ThrottleClickWrapperImpl : View.OnClickListener {

    private var lastClickTime = 0L
    var clickInterval = 500L

    internal var throttleClick: (View?) -> Unit = {}

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // With 500 ms, clicks at 1000 and 1300 keep only the first, and rejected clicks leave
        // lastClickTime unchanged.
        if ((currentTime - lastClickTime) < clickInterval) {
            return
        }
        lastClickTime = currentTime

        throttleClick(v)
    }

    fun throttleClick(onThrottleClick: (View?) -> Unit) {
        throttleClick = onThrottleClick
    }
}
