package com.pelridor.xchat_core.room.bean.diamondrain

/**
 * 砖石雨昨日荣耀用户（金榜头名）
 */
data class DiamondRainHonorUser(
    val uid: Long = 0,
    val nickname: String? = null,
    val avatar: String? = null
)
