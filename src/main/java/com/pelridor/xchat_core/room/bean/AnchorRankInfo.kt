package com.pelridor.xchat_core.room.bean

/**
 * The host's place in the running activity ranking (act rank): shown as "No.<rank> <title>" in
 * the video room; rank -1 or an empty title means the host is not ranked. url opens the ranking.
 */
data class AnchorRankInfo(
    val title: String = "",
    val rank: Int = -1,
    val url: String? = null
)
