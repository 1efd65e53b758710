package com.caltevio.mobile.ui

import androidx.lifecycle.Lifecycle
import com.caltevio.mobile.R
import unnamed.SingleButtonAlertDialog

fun MainActivity.handleRealNameTipEvent(event: Int) {
        // The dialog is skipped, not queued, when the activity is not resumed, so that event is
        // lost.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            showRealNameTip()
        }
}

/** The real-name check passed: one button, which goes on to the camera permission for going live. */
fun MainActivity.showRealNameTip() {
        SingleButtonAlertDialog(this).apply {
            message = getString(R.string.new_anchor_real_name_passed_tip)
            onButtonClick = { onRealNameTipPassed() }
        }.show()
}

fun MainActivity.onRealNameTipPassed() {
        checkCameraPermission()
    }
