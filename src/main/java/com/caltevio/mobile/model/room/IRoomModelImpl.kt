package com.caltevio.mobile.model.room

import com.pelridor.xchat_core.room.bean.RoomInfo

/** The room the main screen last held; cleared when the room is left. */
class IRoomModelImpl {
    var roomInfo: RoomInfo? = null
}
