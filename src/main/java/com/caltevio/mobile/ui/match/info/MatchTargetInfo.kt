package com.caltevio.mobile.ui.match.info

import java.io.Serializable

/**
 * The answer to a match start. isPre marks a prepared (virtual) match, whose room, call and video
 * are in vo; otherwise vo stays null.
 */
class MatchTargetInfo : Serializable {
    var isPre = false
    var vo: MatchVirtualInfo? = null
}
