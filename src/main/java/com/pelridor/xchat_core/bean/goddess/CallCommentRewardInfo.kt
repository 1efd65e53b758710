package com.pelridor.xchat_core.bean.goddess

/**
 * 通话评论后的奖励状态
 */
data class CallCommentRewardInfo(
    val gold: Long = 0L,
    val canReceive: Boolean = false
)
