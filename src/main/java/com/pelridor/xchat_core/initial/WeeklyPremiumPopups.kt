/*
 * Describes one entry of UserConfigure's weeklyPremiumPopups list.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class WeeklyPremiumPopups : Serializable {
    /**
     * Starts at -1, so an unset type never matches 1.
     */
    var type = -1 //1:单身会开通活动
    var jumpUrl: String? = null
    var picUrl: String? = null
    var show: Boolean = false
    var num1: Long = 0 //type=1 优惠券过期时间
    var num2: Int = 0 //type=1 抵用券金额
}
