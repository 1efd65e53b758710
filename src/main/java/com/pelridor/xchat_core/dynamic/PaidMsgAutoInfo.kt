package com.pelridor.xchat_core.dynamic

/**
 * @Description 自动发布的动态信息
 */
data class PaidMsgAutoInfo(
    val remainCreateTimes: Int = 5,
    val dayCreateLimitSize: Int = 5,
    val maxSize: Int = 5,
    val configList: List<PaidMsgHistoryInfo>?
)
