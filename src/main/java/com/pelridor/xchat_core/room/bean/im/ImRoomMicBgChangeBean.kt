/*
 * Mutable holder pairing a nullable mic style with a cancel flag that defaults to false.
 */
package com.pelridor.xchat_core.room.bean.im

import com.pelridor.xchat_core.room.bean.RoomMicStyleBean

class ImRoomMicBgChangeBean {
    var cancleUsing: Boolean = false
    var micStyle: RoomMicStyleBean? = null
}
