/*
 * Serializable panel data holding an optional season, an optional game list and a permission flag.
 */
package com.pelridor.xchat_core.bean

data class GamePanelInfo(
    val gameSeasonInfo: GameSeasonInfo?,
    val gameList: List<RoomGameInfo>?,
    val hasGameListPermission: Boolean,
) : java.io.Serializable
