package com.pelridor.xchat_core.room.bean.diamondrain

/**
 * 每日榜首（荣耀幕墙）
 */
data class DiamondRainHonorVo(
    val date: String? = null,
    val weekday: Int = 0,
    val locked: Boolean = false,
    val honored: Boolean = false,
    val uid: Long? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val crownTimes: Int = 0
)
