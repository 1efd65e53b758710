/*
 * Event 0 always shows the tip, while event 1 shows it only if realNameShown is unset and the
 * activity is resumed.
 */
package com.caltevio.mobile.ui

import androidx.lifecycle.Lifecycle

internal fun MainActivity.refreshOnEvent(event: Int) {
        if (event == 0){
            showRealNameTip()
        }else if (event == 1) {
            if (!realNameShown && lifecycle.currentState == Lifecycle.State.RESUMED) {
                realNameShown = true
                showRealNameTip()
            }
        }
}
