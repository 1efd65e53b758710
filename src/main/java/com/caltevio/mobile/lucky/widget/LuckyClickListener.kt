package com.caltevio.mobile.lucky.widget

/** Told that the lucky wheel was tapped, to collect a prize. */
interface LuckyClickListener {
    fun collect()
}
