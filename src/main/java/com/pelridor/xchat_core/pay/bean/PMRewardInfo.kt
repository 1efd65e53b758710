/*
 * Groups a nullable list of PMRewardItemInfo with an amount that is held as a nullable String.
 */
package com.pelridor.xchat_core.pay.bean

data class PMRewardInfo(
        val reward: List<PMRewardItemInfo>?,
        val amount: String?
)
