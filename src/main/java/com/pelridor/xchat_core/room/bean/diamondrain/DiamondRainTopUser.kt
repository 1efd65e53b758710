package com.pelridor.xchat_core.room.bean.diamondrain

/**
 * 钻石雨贡献排行用户
 */
data class DiamondRainTopUser(
    val rank: Int = 0,
    val uid: Long = 0,
    val nickname: String? = null, 
    val avatar: String? = null, 
    val contribution: Long = 0,
)
