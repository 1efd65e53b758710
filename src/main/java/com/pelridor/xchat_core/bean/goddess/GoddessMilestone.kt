package com.pelridor.xchat_core.bean.goddess

/**
 * 里程碑项（累计 sec 秒对应 gold 奖励）
 */
data class GoddessMilestone(
    val sec: Int = 0,
    val gold: Long = 0L
)
