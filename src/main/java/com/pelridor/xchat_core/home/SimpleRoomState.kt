/*
 * Carries only the room state code and the recent-living flag, with no room list.
 */
package com.pelridor.xchat_core.home

data class SimpleRoomState(
        val liveRoomState: Int,
        val recentlyLiving: Boolean
)
