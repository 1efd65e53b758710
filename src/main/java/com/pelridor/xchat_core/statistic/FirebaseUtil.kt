package com.pelridor.xchat_core.statistic

import android.os.Bundle
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

/**
 * Analytics events of screens and dialogs, sent through FirebaseStatisticManager.
 */
object FirebaseUtil {
    /** A home or message tab was chosen; the event is named after the tab. */
    @JvmStatic
    fun reportTabSelect(eventName: String) {
        FirebaseStatisticManager.onFirebaseEvent(eventName)
    }

    /** A game was opened from a banner or the room's game list. */
    @JvmStatic
    fun onGameClickEvent(gameCode: String?, eventName: String) {
        val bundle = Bundle()
        bundle.putString("game_code", gameCode)
        FirebaseStatisticManager.onFirebaseEvent(eventName, bundle)
    }

    /** A guide was shown after a call ended: "recharge", "diamond" or "game". */
    @JvmStatic
    fun openCallEndGuideDialog(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        FirebaseStatisticManager.onFirebaseEvent(FirebaseEventId.call_end_guide_popup_open, bundle)
    }

    /** The gift panel was opened during a call, from the place named. */
    @JvmStatic
    fun callGiftPanelShow(from: String?) {
        val bundle = Bundle()
        bundle.putString("from", from)
        FirebaseStatisticManager.onFirebaseEvent(FirebaseEventId.call_gift_panel_show, bundle)
    }
}
