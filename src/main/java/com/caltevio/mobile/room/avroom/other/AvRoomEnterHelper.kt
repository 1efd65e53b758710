package com.caltevio.mobile.room.avroom.other

import android.content.Context
import unnamed.RoomNavigator

/**
 * Entering a room from outside the room screens (notifications, deep links, calls, invitations):
 * the forms the callers use, all handed to [RoomNavigator.enterRoom], which checks the current
 * room and launches the room activity.
 */
object AvRoomEnterHelper {

    @JvmStatic
    @JvmOverloads
    fun enterRoom(
        context: Context,
        roomUid: Long,
        roomType: Int,
        avatar: String? = "",
        tag: String? = "",
        extraFlag: Boolean = false,
        extraIndex: Int = 0,
        extraType: Int = 0
    ) {
        RoomNavigator.enterRoom(
            context, roomUid, roomType, avatar, false, tag, "", extraFlag, extraIndex, extraType,
            0L, -1, -1, false, -1L, "", 0
        )
    }

    @JvmStatic
    fun enterRoom(
        context: Context,
        roomUid: Long,
        roomType: Int,
        avatar: String?,
        extraIndex: Int,
        extraFlag: Boolean,
        ignoreOwnRoom: Boolean
    ) {
        RoomNavigator.enterRoom(
            context, roomUid, roomType, avatar, ignoreOwnRoom, "", "", extraFlag, extraIndex, 0,
            0L, -1, -1, false, -1L, "", 0
        )
    }
}
