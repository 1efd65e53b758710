/*
 * Holds RTC connection settings; only privateMapKey and hasPush can change after construction.
 */
package com.pelridor.xchat_core.room.bean

data class RoomRtcInfo(
    val appId: String?,
    val channel: Int = 0,
    val rtcType: String?,
    val token: String?,
    val uid: String?,
    var privateMapKey: String? = null,
    var hasPush: Boolean = false,
)
