package com.pelridor.xchat_core.constant

import com.pelridor.xchat_core.rank.RankRegionInfo

/** App-wide state that screens share for the session. */
object Constants {
    /** The follow lists show the recommended-room card until the user closes it. */
    @JvmField
    var SHOW_RECOMMEND_ROOM = true

    /** The rank regions last loaded (RankListPresenter), for the rank screen to read. */
    @JvmField
    var rankAreaList: MutableList<RankRegionInfo>? = null

    @JvmField
    var isGiftP2PDialogShowing = false
}
