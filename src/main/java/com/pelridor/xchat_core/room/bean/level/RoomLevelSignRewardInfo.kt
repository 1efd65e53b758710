/*
 * Immutable reward summary in which every property is nullable, including the goods list and both
 * level infos.
 */
package com.pelridor.xchat_core.room.bean.level

data class RoomLevelSignRewardInfo(
    val exchangeGoodsList: List<RoomLevelSignRewardItemInfo>?,
    val headwearLevelInfo: RoomLevelSignRewardUpInfo?,
    val medalLevelInfo: RoomLevelSignRewardUpInfo?,
    val roomCoin: Int?
)
