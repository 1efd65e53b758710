/*
 * Immutable snapshot of a room's diamond rain state; every constructor parameter has a default, so
 * it builds with any subset supplied, and stage starts at STAGE_ACCUMULATING.
 */
package com.pelridor.xchat_core.room.bean.diamondrain

/**
 * 房间砖石雨聚合状态
 */
data class DiamondRainInfo(
    val enable: Boolean = true,
    val roomId: Long = 0,
    val roundId: Long? = null,
    val stage: String? = STAGE_ACCUMULATING,
    val progressRatio: Double = 0.0,
    val remainSeconds: Int = 0,
    val nextRemainSeconds: Int = 0,
    val nextStage: String? = null,
    val topUsers: List<DiamondRainTopUser>? = null,
    val yesterdayHonorUser: DiamondRainHonorUser? = null,
    val winners: List<DiamondRainWinner>? = null
) {
    /**
     * Stage is a plain String, so a value outside these five still constructs.
     */
    companion object {
        const val STAGE_ACCUMULATING = "accumulating"
        const val STAGE_COUNTDOWN = "countdown"
        const val STAGE_RAINING = "raining"
        const val STAGE_SHOWING_TOP = "showingTop"
        const val STAGE_SETTLING = "settling"
    }
}
