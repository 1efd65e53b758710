package com.pelridor.xchat_core.util

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** The back key of a screen: an action of its own, then (if asked) the usual back. */
object BackPressDispatcher {

    /**
     * From now on while [activity] lives, back runs [action]; with [goBack] the screen then goes
     * back as usual, without it back does nothing more (a null action and false keep the user on
     * the screen).
     */
    @JvmStatic
    fun register(activity: ComponentActivity, action: (() -> Unit)?, goBack: Boolean) {
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                action?.invoke()
                if (goBack) {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }
}
