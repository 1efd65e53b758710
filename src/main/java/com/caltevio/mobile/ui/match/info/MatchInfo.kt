package com.caltevio.mobile.ui.match.info

import java.io.Serializable

/**
 * The home match entry's answer: the diamond price of a normal match, the price of an advanced
 * (goddess) match, the free match cards left, and for a started call charge the id of the call.
 * Every field defaults to zero until the server sets it.
 */
class MatchInfo : Serializable {
    var diamond = 0L
    var advPrice = 0L
    var freeCount = 0
    var callId = 0L
}
