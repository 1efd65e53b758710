/*
 * Immutable rank entry: nullable iconUrl, rankName and skipUrl, plus a non-null Int ranking.
 */
package com.pelridor.xchat_core.room.bean

data class HotAnchorActiveInfo(
    val iconUrl: String?,
    val rankName: String?,
    val skipUrl: String?,
    val ranking: Int,

    )
