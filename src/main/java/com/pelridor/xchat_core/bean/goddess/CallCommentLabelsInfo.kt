package com.pelridor.xchat_core.bean.goddess

/**
 * 通话评论标签+奖励状态
 */
data class CallCommentLabelsInfo(
    val good: List<CallCommentLabel>? = null,
    val bad: List<CallCommentLabel>? = null,
    val reward: CallCommentRewardInfo? = null
)
