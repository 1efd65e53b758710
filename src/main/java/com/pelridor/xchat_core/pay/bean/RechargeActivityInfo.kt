package com.pelridor.xchat_core.pay.bean

/**
 * 充值对象信息
 * @param awardList 奖励信息
 * @param bannerUrl 活动banner
 * @param skipUrl 跳转链接
 * @param payerMaxChargeActConf PayerMax活动信息
 */
data class RechargeActivityInfo(
    val awardList: List<ActivityRewardInfo>?,
    val bannerUrl: String?,
    val skipUrl: String?,
    val payerMaxChargeActConf: PayerMaxActivityInfo?
)
