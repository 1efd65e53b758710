/*
 * Tags that identify pinned hint views shown above room messages.
 */
package com.caltevio.mobile.room.avroom.widget.msg

internal enum class RoomPinnedHintType {
    GIFT_MENU,
    GAME_RAGE,
    JOIN_ROOM_MATCH
}
