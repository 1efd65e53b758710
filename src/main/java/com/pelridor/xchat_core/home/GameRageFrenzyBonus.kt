package com.pelridor.xchat_core.home

/**
 * @description: 飙歌狂热数据
 */
data class GameRageFrenzyBonus(

    val bonusDiamond: Long = 0,

    val bonusPercent: Int = 0
)
