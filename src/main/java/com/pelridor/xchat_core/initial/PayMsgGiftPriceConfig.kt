/*
 * Serializable gift price bounds for manual or auto pictures and videos; minimums default to 200
 * or 1000, maximums to 100000 manual and 10000 auto.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class PayMsgGiftPriceConfig : Serializable {
    var manualPicMinGiftPrice: Long = 200
    var manualPicMaxGiftPrice: Long = 100000
    var manualVideoMinGiftPrice: Long = 1000
    var manualVideoMaxGiftPrice: Long = 100000
    var autoPicMinGiftPrice: Long = 200
    var autoPicMaxGiftPrice: Long = 10000
    var autoVideoMinGiftPrice: Long = 1000
    var autoVideoMaxGiftPrice: Long = 10000
}
