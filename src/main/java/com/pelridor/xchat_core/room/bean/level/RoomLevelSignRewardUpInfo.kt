/*
 * Immutable level progress entry in which all nine properties are nullable, so current, target and
 * finished may each be absent.
 */
package com.pelridor.xchat_core.room.bean.level

data class RoomLevelSignRewardUpInfo(
    val current: Int?,
    val finished: Boolean?,
    val image: String?,
    val level: Int?,
    val levelName: String?,
    val levelType: Int?,
    val name: String?,
    val target: Int?,
    val upgradeFee: Int?
)
