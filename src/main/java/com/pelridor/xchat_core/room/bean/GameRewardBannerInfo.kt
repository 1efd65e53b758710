/*
 * Game reward banner fields, all mutable except roomId, a nullable val that defaults to 0.
 */
package com.pelridor.xchat_core.room.bean

class GameRewardBannerInfo {

    var gameName: String? = ""
    val roomId: Long? = 0
    var uid: Long = 0
    var nick: String? = ""
    var jumpUrl: String? = null
    var winDiamond: Long = 0
    var icon: String? = ""
}
