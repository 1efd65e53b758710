/*
 * Shows the weekly premium popup after 1.8 seconds. It is skipped if by then the binding is
 * uninitialized or the activity is finishing or destroyed. Dismissing the popup goes on to the
 * camera permission check.
 */
package com.caltevio.mobile.ui

import com.pelridor.xchat_core.initial.WeeklyPremiumPopups
import kotlinx.coroutines.delay
import unnamed.WeeklyPremiumDialog

internal suspend fun MainActivity.showWeeklyPremiumPopups(popups: WeeklyPremiumPopups) {
        delay(1800)
        if (!isBindingInitialized || isFinishing || isDestroyed) return
        val layout = _binding.rootLayout
        WeeklyPremiumDialog(this@showWeeklyPremiumPopups).show(
            layout,
            popups.num2,
            popups.num1,
            popups.type,
            { onPopupDismissed() }
        )
}

private fun MainActivity.onPopupDismissed() {
        checkCameraPermission()
}
