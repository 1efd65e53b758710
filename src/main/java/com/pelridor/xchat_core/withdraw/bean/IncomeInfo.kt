package com.pelridor.xchat_core.withdraw.bean

import com.pelridor.xchat_core.bills.bean.BaseBillInfo

/** A row of the income bills: a gift received or sent, a video call, or a withdrawal. */
class IncomeInfo : BaseBillInfo() {
    var diamondNum: Double = 0.0
    var giftName: String? = null
    var giftPic: String? = null
    /** The gift count; for a call row, the call's length in seconds. */
    var giftNum: Int = 0
    /** 0 for a gift row; a call row shows its own icon. */
    var iconResId: Int = 0
    var targetNick: String? = null
    var targetAvatar: String? = null
    var isSendToOther: Boolean = false
    var isSendToSelf: Boolean = false
    var isWithdraw: Boolean = false
}
