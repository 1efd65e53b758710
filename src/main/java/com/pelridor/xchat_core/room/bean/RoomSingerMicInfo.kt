/*
 * Bundles a mic slot with a nullable uid and two role flags.
 */
package com.pelridor.xchat_core.room.bean

data class RoomSingerMicInfo(
    val uid: Long?,
    val micInfo: MicInfo,
    val msAdmin: Boolean,
    val msHost: Boolean,
)
