package com.caltevio.mobile.ui

import androidx.lifecycle.Lifecycle
import com.pelridor.xchat_core.flow.observeForever
import unnamed.AnchorTaskDialogs

/**
 * Listens for "KEY_USER_CONFIGURE_CHANGE_NOTIFY" on the activity.
 */
fun observeUserConfigChange(activity: MainActivity) {
    activity.observeForever("KEY_USER_CONFIGURE_CHANGE_NOTIFY") { obj: Any? -> onUserConfigChanged(activity, obj) }
}

/**
 * Refreshes only while the activity is at least started, then checks the anchor task end reminder.
 */
internal fun onUserConfigChanged(activity: MainActivity, obj: Any?) {
        // The refresh is skipped while the activity is below STARTED, but the reminder check below
        // still runs.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // The rewards entrance follows the login user's config.
            activity.updateRewardsEntrance()
        }
        // Runs on every config change whatever the lifecycle state.
        AnchorTaskDialogs.checkEndRemind()
    }
