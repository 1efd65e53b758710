/*
 * Mutable room level snapshot holding current and next values side by side. Every number defaults
 * to zero, every string to null, and the sign flag to false.
 */
package com.pelridor.xchat_core.room.bean.level

class RoomLevelInfoBean {
    var managerNum: Int = 0
    var curLv: Int = 0
    var nextLv: Int = 0
    var curDiamond: Long = 0
    var nextDiamond: Long = 0
    var curTask: Long = 0
    var nextTask: Long = 0
    var picUrl: String? = null
    var publicity: String? = null
    var signOrNot: Boolean = false
    var exchangeGoodsSize: Int = 0
}
