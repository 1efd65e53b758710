/*
 * Immutable record of a nullable app id, two channel strings and a token, plus a uid defaulting to
 * zero.
 */
package com.pelridor.xchat_core.room.bean.call

data class VideoCallRtcInfo(
    val appId: String?,
    val channel: String?,
    val rtcChannel: String?,
    val token: String?,
    val uid: Long = 0L
)
