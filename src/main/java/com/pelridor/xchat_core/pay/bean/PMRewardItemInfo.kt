/*
 * Immutable reward item, all nullable without defaults; unlike ActivityRewardInfo, awardId is
 * Long, extra is String and rate is Int.
 */
package com.pelridor.xchat_core.pay.bean

data class PMRewardItemInfo(
        val awardId: Long?,
        val extra: String?,
        val name: String?,
        val rate: Int?,
        val type: Int?,
        val typeName: String?,
        val url: String?
)
