package com.pelridor.xchat_core.user.bean

/**
 * The anchor review state: whether the anchor may take calls, how many review videos are done of
 * how many asked (videoTotal defaults to 3, the count shown when the server gives none), and the
 * sticker state (2 shows the review tip on the home page).
 */
class AnchorReviewInitInfo {
    var canCall: Boolean = false
    var videoCount: Int = 0
    var videoTotal: Int = 3
    var sticker: Int = 0
}
