package com.pelridor.xchat_core.home

/**
 * 游戏狂热中奖公屏信息。
 */
data class GameRageWinPrizeInfo(
    /** 中奖用户昵称 */
    val winNick: String? = "",
    /** 中奖用户 uid */
    val winUid: Long = 0,
    /** 房主 uid */
    val roomUid: Long = 0,
    /** 房间 roomId */
    val roomId: Long = 0,
    /** 房间类型 */
    val roomType: Int = 0,
    /** 狂热奖金对象，详见 [GameRageFrenzyBonus] */
    val frenzyBonus: GameRageFrenzyBonus? = null,
    /** 是否全房公屏 */
    val allRoomMsg: Boolean = false,
    /** 游戏名称 */
    val gameName: String? = ""
)
