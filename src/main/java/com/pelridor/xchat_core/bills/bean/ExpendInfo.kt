package com.pelridor.xchat_core.bills.bean

/** A row of the recharge, gift, call and mall bills. */
class ExpendInfo : BaseBillInfo() {
    var showStr: String? = null
    var goldNum: Long = 0
    var diamondNum: String? = null
    /** The diamonds given back (a number as text); empty when none. */
    var refundDiamond: String? = null
    var unitGold: String? = null
    var proportion: String? = null
    var giftName: String? = null
    var giftPic: String? = null
    var targetNick: String? = null
    var targetAvatar: String? = null
    var userNick: String? = null
    var userAvatar: String? = null
    /** A recharge that another user made for this account. */
    var isSendByOther: Boolean = false
}
