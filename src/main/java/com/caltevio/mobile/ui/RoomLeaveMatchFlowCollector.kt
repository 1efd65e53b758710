package com.caltevio.mobile.ui

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.flow.observeForever
import unnamed.CollectionUtils
import unnamed.ToastUtils

/**
 * Listens for "KEY_ROOM_LEAVE_MATCH" on the activity.
 */
fun observeRoomLeaveMatch(activity: MainActivity) {
    activity.observeForever("KEY_ROOM_LEAVE_MATCH") { obj: Any? -> onMatchExpired(activity, obj) }
}

/**
 * Resets the match state and tells the user that the match has expired.
 */
internal fun onMatchExpired(activity: MainActivity, obj: Any?) {
        // Reading matchLazy touches the helper before the reset; the value itself is not used.
        val matchLazy = GuildMatchHelper.matchLazy
        CollectionUtils.getInstance().reset()
        // The payload is ignored, so every event both resets and shows the toast.
        ToastUtils.showToast(0, activity.getString(R.string.match_expired))
    }
