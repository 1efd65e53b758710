/*
 * Immutable value pairing a numeric room id with a nullable owner and nullable apply-list data.
 */
package com.pelridor.xchat_core.room.bean

data class RoomAllocationMsInfo(
    val msRoomId: Long,
    val msRoomOwner: RoomMsOwner?,
    val applyListResult : RoomMicroApplyInfo?
)
