package com.pelridor.xchat_core.gift

import java.io.Serializable

/**
 * 礼物活动商品
 */
class GiftActInfo : Serializable {
    var actName: String? = null

    // 展示语言
    var languageStr: String? = null

    // 0=全渠道 1=国内渠道 2=谷歌渠道
    var osType = 0

    // 跳转类型 0=礼物 1=URL
    var skipType = 0

    // 活动图url
    var bannerPic = ""

    // 跳转地址
    var skipUri = ""

    var giftVos: List<GiftInfo>? = null

    /**
     * 活动商品在当前渠道是否有效
     * @return true=osType为0或1
     */
    fun isActive(): Boolean {
        // Only osType 0 and 1 count as active, so the Google channel value 2, or any other value,
        // returns false.
        return osType == 0 || osType == 1
    }
}
