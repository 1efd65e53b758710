package com.caltevio.mobile.ui

import com.pelridor.xchat_core.flow.observe

/**
 * Listens for "KEY_HOME_TAB_AUTO_MATCH" on the activity.
 */
fun observeHomeTabAutoMatch(activity: MainActivity) {
    // Uses observe rather than observeForever, so the tab reset only fires while the activity's
    // lifecycle is active.
    activity.observe("KEY_HOME_TAB_AUTO_MATCH") { obj: Any? -> resetBindingView(activity, obj) }
}

/**
 * Switches the home tabs back to the first one.
 */
internal fun resetBindingView(activity: MainActivity, obj: Any?) {
        // The payload is ignored; any event resets to the first tab.
        activity._binding.mainTabLayout.selectTab(0)
    }
