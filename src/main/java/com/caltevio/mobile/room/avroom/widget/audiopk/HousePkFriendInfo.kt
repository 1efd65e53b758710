package com.caltevio.mobile.room.avroom.widget.audiopk

import com.pelridor.xchat_core.home.HomeRoom
import java.io.Serializable

/**
 * Serializable so an instance can travel in a Bundle or Intent; every field has a default.
 */
data class HousePkFriendInfo(
    var uid: Long = 0,
    var roomId: Long = 0,
    var nick: String? = null,
    var avatar: String? = null,
    var experLevel: Int = 0,
    var invited: Boolean = false
) : Serializable {
    companion object {
        // Falls back to the room title when the room has no nick
        fun fromHomeRoom(room: HomeRoom): HousePkFriendInfo =
            HousePkFriendInfo(room.uid, room.roomId, room.nick ?: room.title, room.avatar)
    }
}
