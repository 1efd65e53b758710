/*
 * Immutable record pairing two numeric ids with an optional nickname and avatar.
 */
package com.pelridor.xchat_core.room.bean

data class RoomMsOwner(
    val uid: Long,
    val erbanNo: Long,
    val nick: String?,
    val avatar: String?,
)
