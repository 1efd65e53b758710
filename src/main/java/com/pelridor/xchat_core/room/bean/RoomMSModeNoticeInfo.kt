package com.pelridor.xchat_core.room.bean

import com.pelridor.xchat_core.bean.RoomQueueInfo

/***
 *
 * 房主和申请排麦 的用户 都会接受到这个结构, 但是内容不一样, 可以从里面的信息中区分
 */
data class RoomMSModeNoticeInfo(
    val agoraToken: String,
    val queueList: List<RoomQueueInfo>?,
    val msRoomId: Long,
    val msRoomUid: Long,
    val fromRoomId: Long,
    val fromRoomUid: Long,
    var forwardAgoraToken: String? = null
)
