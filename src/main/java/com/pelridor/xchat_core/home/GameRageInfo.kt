package com.pelridor.xchat_core.home

/**
 * 当前 Rage 使用情况。
 *
 * status=0 表示正在累积；status=1 表示当前进入 Raging 时间段。
 */
data class GameRageInfo(
    /** 0: 累积中（Accumulating）, 1: Raging 中 */
    val status: Int = 0,
    /** 累计能量 */
    val totalEnergy: Long = 0,
    /** 门槛 */
    val threshold: Long = 0,
    /** 闪烁能量值 */
    val flashingEnergy: Long = 0,
    /** 当前 Raging 开始时间 */
    val startTime: Long = 0,
    /** 当前 Raging 结束时间 */
    val endTime: Long = 0,
    /** 当前是第几轮 Raging */
    val round: Int = 0,
    val roomId: Long = 0,
    /** 进行中的 raging 房间 ownerId */
    val roomUid: Long = 0,
    /** 进行中的 raging 房间类型 */
    val roomType: Int = 0,
    /** 进行中的 raging 房间 owner 昵称 */
    val roomOwnerNick: String? = "",
    /** 该轮最大奖励百分比 */
    val maxBonusPercent: Double = 0.0
) {
    /**
     * Named values for status, so checks compare against these rather than raw 0 and 1. All fields
     * default to zero or empty, so a missing status reads as accumulating.
     */
    companion object {
        const val STATUS_ACCUMULATING = 0
        const val STATUS_RAGING = 1
    }
}
