package com.pelridor.xchat_core.home

/**
 * Raging 房排行榜。
 */
data class GameRageRankInfo(
    val rankList: ArrayList<GameRageRankItem>? = null,
    val id: Long = 0,
    val roomId: Long = 0
)
