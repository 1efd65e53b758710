/*
 * Outermost holder, nesting PMRewardInfo lists that in turn nest PMRewardItemInfo; enable is
 * Boolean?, so null differs from false.
 */
package com.pelridor.xchat_core.pay.bean

data class PayerMaxActivityInfo(
        val countdown: Long?,
        val enable: Boolean?,
        val jumpUrl: String?,
        val rewardConf: List<PMRewardInfo>?
)
