/*
 * Holds one user's rank, bet amount and reward; every field has a default value.
 */
package com.pelridor.xchat_core.home

data class GameRageRankItem(
    val uid: Long = 0,
    val nick: String? = "",
    val avatar: String? = "",
    val rank: Int = 0,
    val betAmount: Long = 0,
    /** 奖励币 */
    val reward: Long = 0
)
