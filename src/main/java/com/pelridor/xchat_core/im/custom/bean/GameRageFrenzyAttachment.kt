/*
 * Plain holder for a frenzy event in a room; its string fields start empty rather than null.
 */
package com.pelridor.xchat_core.im.custom.bean

/**
 * 疯狂礼物
 */
class GameRageFrenzyAttachment : IMCustomAttachment() {

    var roomType: Int = 0
    var gameName: String? = ""
    var nick: String? = ""
    var roomUid: Long = 0
    var roomId: Long = 0
    var reward: Long = 0
    var maxBonusPercent: Double = 0.0
    var roomOwnerNick: String? = ""
}
