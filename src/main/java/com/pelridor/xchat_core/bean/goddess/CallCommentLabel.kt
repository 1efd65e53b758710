package com.pelridor.xchat_core.bean.goddess

/**
 * 通话评论标签（好评 / 差评通用）
 */
data class CallCommentLabel(
    val code: String? = null,
    val label: String? = null
)
