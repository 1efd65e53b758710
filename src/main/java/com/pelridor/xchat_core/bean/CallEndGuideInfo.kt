package com.pelridor.xchat_core.bean

import com.pelridor.xchat_core.room.bean.RoomInfo

/**
 * 通话结束数据（推荐房间、官方交友币）
 */
data class CallEndGuideInfo(
    //通话结束引导流程类型
    val type: Int = -1,
    //官方交友奖励
    val officialReward: Int = -1,
    //跳转链接
    val jumpUrl: String? = null,
    //游戏引导房间
    var room: RoomInfo? = null,
    //游戏引导游戏列表
    var gameInfoList: List<RoomGameInfo>? = null
) : java.io.Serializable
