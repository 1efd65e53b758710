package com.pelridor.xchat_core.statistic

import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

/** Analytics events of the game lists: the room's game list opened, a game chosen. */
object GameTrackUtil {
    /** The room's game list was opened. */
    @JvmStatic
    fun reportGameCollectionOpen() {
        FirebaseStatisticManager.onFirebaseEvent(FirebaseEventId.room_click_game)
    }

    /** A game was chosen; the event carries the game's name. */
    @JvmStatic
    fun reportGameClick(game: RoomGameInfo?, eventId: String) {
        FirebaseUtil.onGameClickEvent(game?.name, eventId)
    }

    /** The event of a game chosen from the main screen's floating entry, or from a room. */
    @JvmStatic
    fun firebaseEventIdForContext(isMainScreen: Boolean): String =
        if (isMainScreen) FirebaseEventId.game_floating_entry_game_click else FirebaseEventId.room_game_click
}
