/*
 * Runs block for a click, but runs fastClickBlock instead when the click comes within 600 ms of
 * the previous one.
 */
package com.pelridor.xchat_core.utils

import android.view.View

/**
 * desc: 点击防抖
 */
class FastOnClickListener(private val block: (() -> Unit)?) : View.OnClickListener {

    companion object {

        const val MIN_CLICK_DELAY_TIME = 600

    }

    var fastClickBlock: (() -> Unit)? = null

    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        if (isFastClick()) {
            fastClickBlock?.invoke()
        } else {
            block?.invoke()
        }
    }

    private fun isFastClick(): Boolean {
        val curTime = System.currentTimeMillis()
        // The first click only records its time, so it is never treated as fast.
        if (lastClickTime == 0L) {
            lastClickTime = curTime
            return false
        }
        // The time is updated on every click, fast or not, so tapping every 500 ms makes every
        // click after the first fast.
        val value = (curTime - lastClickTime <= MIN_CLICK_DELAY_TIME)
        lastClickTime = curTime
        return value
    }

}
