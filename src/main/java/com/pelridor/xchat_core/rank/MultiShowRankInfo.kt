/*
 * Wraps an optional list of rank items, where null means no list was set.
 */
package com.pelridor.xchat_core.rank

data class MultiShowRankInfo(
    val list: List<RankItemInfo>?
)
