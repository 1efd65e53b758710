/*
 * Mutable per-level config: the level number defaults to 0, and every image and prize field starts
 * null.
 */
package com.pelridor.xchat_core.room.bean.level

class RoomLevelConfigBean {
    var level: Int = 0
    var pic: String? = null
    var roomPrizes: List<String>? = null
    var roomLevelCardPic: String? = null
    var roomLevelSmallCardPic: String? = null
}
