/*
 * Holds a picture URL and a jump URL, both null until set; UserConfigure refers to it through
 * actAnchorStar.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class WeeklyStarActivity : Serializable {
    var actPicUrl: String? = null
    var actJumpUrl: String? = null
}
