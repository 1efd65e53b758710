package com.pelridor.xchat_core.bills.bean

/** A row of the room game bills. */
class GameBillInfo : BaseBillInfo() {
    var itemName: String? = null
    var itemPic: String? = null
    var gold: String? = null
}
