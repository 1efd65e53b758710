package com.pelridor.xchat_core.bean.goddess

/**
 * 钻石女神里程碑列表
 */
data class GoddessMilestonesInfo(
    val milestones: List<GoddessMilestone>? = null
)
