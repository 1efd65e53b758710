/*
 * Carries a match's room, call and video identifiers as a mutable, serializable bean.
 */
package com.caltevio.mobile.ui.match.info

import java.io.Serializable

class MatchVirtualInfo : Serializable {
    var roomId = 0L
    var roomUid = 0L
    var callId = 0L
    var videoUrl: String? = null
    var callDetailId = 0L
}
