/*
 * Serializable ask-gift settings: timings in seconds defaulting to 10 or 15, plus nullable lists
 * of gifts, tips and intervals.
 */
package com.pelridor.xchat_core.initial

import com.pelridor.xchat_core.gift.GiftInfo

import java.io.Serializable

class AskGiftConfig : Serializable {
    var askGiftCooldownSeconds: Int = 15
    var askGiftDisplaySeconds: Int = 10
    var displaySeconds: Int = 10
    var giftList: List<GiftInfo>? = null
    var tipMessageList: List<String>? = null
    var displayIntervalSeconds: List<Int>? = null
    var askGiftClickableSeconds: Int = 10
}
