/*
 * Pairs a room state code and a recent-living flag with an optional room list.
 */
package com.pelridor.xchat_core.home

data class RecommendRoomInfo(
        val liveRoomState: Int,
        val recentlyLiving: Boolean,
        val roomList: List<ItemRecommendRoom>?
)
