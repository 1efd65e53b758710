/*
 * Immutable data class for one reward item, with all seven properties nullable and used for
 * equality.
 */
package com.pelridor.xchat_core.room.bean.level

data class RoomLevelSignRewardItemInfo(
    val amount: Int?,
    val amountText: String?,
    val code: String?,
    val exchangeable: Boolean?,
    val image: String?,
    val name: String?,
    val roomCoin: Int?
)
