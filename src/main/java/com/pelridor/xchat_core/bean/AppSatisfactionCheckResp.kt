package com.pelridor.xchat_core.bean

/**
 * 评分check接口返回值
 */
data class AppSatisfactionCheckResp(
    val canPopup: Boolean = false,
    val reasonCode: Int = 0,
    val reason: String? = null
)
