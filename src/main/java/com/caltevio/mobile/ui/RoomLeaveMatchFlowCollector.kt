package com.caltevio.mobile.ui

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.flow.observeForever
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
        GuildMatchHelper.getInstance().resetMatchState()
        // The payload is ignored, so every event both resets and shows the toast.
        ToastUtils.showToast(0, activity.getString(R.string.match_expired))
    }
