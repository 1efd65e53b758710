package com.caltevio.mobile.ui

import androidx.lifecycle.Lifecycle
import com.caltevio.mobile.R
import unnamed.SingleButtonAlertDialog

fun MainActivity.handleRealNameTipEvent(event: Int) {
        // The dialog is skipped, not queued, when the activity is not resumed, so that event is
        // lost.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            SingleButtonAlertDialog.show(
                this, getString(
                    R.string.new_anchor_real_name_passed_tip
                ), null, { onRealNameTipPassed() }, 84
            )
        }
}

fun MainActivity.onRealNameTipPassed() {
        checkCameraPermission()
    }
