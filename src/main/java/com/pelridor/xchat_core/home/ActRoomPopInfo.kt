package com.pelridor.xchat_core.home

/**
 * @description: 首页进房弹窗数据
 */
data class ActRoomPopInfo(

    val roomId: Long,

    val roomUid: Long,

    val roomTitle: String,

    val roomPic: String?

)
