/*
 * Read-only call price values, defaulting to zero or false, with mixed Int and Long types.
 */
package com.pelridor.xchat_core.room.bean

class CallMultiPriceInfo {

    val callDiamond = 0
    val callGold: Long = 0
    val callMultipleDiamond: Long = 0
    val callMultipleGold = 0
    val showMultiple = false
}
