package com.caltevio.mobile.ui

import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo

/**
 * The chat screens and the open-room notice ask for a room on "KEY_ENTER_ROOM" (a RoomInfo with
 * its owner's uid and type); the main screen, which lives under them, enters it.
 */
internal fun MainActivity.enterRoom() {
    observeForever("KEY_ENTER_ROOM") { roomInfo: RoomInfo? ->
        if (roomInfo != null) AvRoomEnterHelper.enterRoom(this, roomInfo.uid, roomInfo.roomType)
    }
}

/** A home room handed to the main screen (MainActivityEventHandler's event 1) is entered the same way. */
internal fun handleRoomEntry(activity: MainActivity, room: HomeRoom) {
    AvRoomEnterHelper.enterRoom(activity, room.uid, room.type)
}
