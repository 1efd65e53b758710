/*
 * Wraps optional RTC settings; building it with no arguments leaves rtcInfo null.
 */
package com.pelridor.xchat_core.room.bean

data class RoomUpMicInfo(
    val rtcInfo: RoomRtcInfo? = null
)
