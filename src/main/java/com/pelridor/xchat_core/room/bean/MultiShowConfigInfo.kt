package com.pelridor.xchat_core.room.bean

/**
 *    常量基础信息
 */
data class MultiShowConfigInfo(
    val boosSeatPricePerMinute: Int,
    val hostSeatCycleSeconds: Int,
    val hasHostSeatPermission: Boolean?,
    val hasMissionEntrance: Boolean,
    val missionEntranceUrl: String?,
    val connectMicHeartbeatIntervalMillis: Int?,
)
