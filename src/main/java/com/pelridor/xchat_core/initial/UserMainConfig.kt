/*
 * Groups flags, URLs and counts into a serializable object with no logic; UserConfigure holds it
 * in its nullable userMainConfig field.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class UserMainConfig : Serializable {
    var appOfficial = false//app是否是官方app标识
    var appOfficialUrl: String? = null//官方app下载地址
    /**
     * Unlike the other flags, this is a nullable Boolean, so readers must handle null separately
     * from false.
     */
    var giftCustomizedSwitch: Boolean? = false//礼物定制开关
    var giftCustomizedH5Url: String? = null//礼物定制H5地址
    var agentFlag = false//是否有家族权益
    var hotAnchor = false//是否展示今日热门主播
    var payMsgGiftPriceConfig: PayMsgGiftPriceConfig? = null//私信礼物赠送金额配置
    var unreadPenaltyCount = 0//剩余未读消息可发送条数
    var momentTranslationCountLimit = 0//翻译可用够数
    var cpHideSwitch = false //是否可以CP隐藏
    var safeMode = false
    var showSafeModeBtn = false
    var showGoRealName = false
}
