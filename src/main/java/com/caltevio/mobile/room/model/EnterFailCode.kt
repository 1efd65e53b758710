/*
 * Reasons entering a room can fail, with integer codes from 0 to 2.
 */
package com.caltevio.mobile.room.model

enum class EnterFailCode(val code: Int) {
    OtherError(0),
    RenderError(1),
    SocketError(2)
}
