package com.caltevio.mobile.ui

import com.pelridor.xchat_core.flow.observeForever

/**
 * Listens for "KEY_CALL_END_GUIDE" on the activity.
 */
fun observeCallEndGuide(activity: MainActivity) {
    activity.observeForever("KEY_CALL_END_GUIDE") { obj: Any? -> requestCallEndGuide(activity, obj) }
}

/**
 * Requests the call-end guide info through the presenter.
 */
internal fun requestCallEndGuide(activity: MainActivity, obj: Any?) {
        // Does nothing when the presenter is null; the payload is ignored.
        activity.mvpPresenter?.getCallEndGuideInfo()
    }
