package com.pelridor.xchat_core.bean.goddess

/**
 * 女神自动消息项（含审核状态）
 */
data class GoddessAutoMessageInfo(
    val id: Long = 0L,
    val message: String? = null,
    val picUrlList: List<String>? = null,
    val videoUrl: String? = null,
    val videoCover: String? = null,
    val status: Int = 0,
    val rejectReason: String? = null,
    val auditTime: String? = null,
    val deletable: Boolean = false
)
