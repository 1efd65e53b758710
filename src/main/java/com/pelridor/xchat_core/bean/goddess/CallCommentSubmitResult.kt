package com.pelridor.xchat_core.bean.goddess

/**
 * 通话评论提交结果
 */
data class CallCommentSubmitResult(
    val got: Boolean = false,
    val gold: Long = 0L
)
