package com.pelridor.xchat_core.room.bean.diamondrain

/**
 * 钻石雨中奖者
 */
data class DiamondRainWinner(
    val uid: Long = 0,
    val nickname: String? = null, 
    val avatar: String? = null, 
    val amount: Long = 0,
    val level: Int = 0, 
    val order: Int = 0, 
    val luckiest: Boolean = false,
)
