/*
 * Carries a room warning's reason text, count and title.
 */
package com.pelridor.xchat_core.room.bean.settings

data class RoomWarnMsgInfo(
        val reasonMsg: String?,
        val warnCount: Int,
        val title: String?
)
