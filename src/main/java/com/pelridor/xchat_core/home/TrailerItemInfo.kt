/*
 * Describes one trailer: its start and end times, cover, title, subscription flag and count, live
 * flag, and optional room and user.
 */
package com.pelridor.xchat_core.home

import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

data class TrailerItemInfo(
    val endTime: Long,
    val living: Boolean,
    val roomInfo: RoomInfo?,
    val startTime: Long,
    val subscribeState: Boolean,
    val subscribedNum: Int,
    val trailerCover: String,
    val trailerId: Long,
    val trailerTitle: String,
    val userInfo: UserInfo?,
)
