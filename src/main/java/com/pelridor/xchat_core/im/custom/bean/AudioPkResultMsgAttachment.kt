/*
 * Carries the result of a PK between a left room and a right room as plain fields. Each side has a
 * room type, a room uid, a nick, an avatar, a score, and the nick and avatar of its top-one entry.
 */
package com.pelridor.xchat_core.im.custom.bean

/**
 * pk结果
 */
class AudioPkResultMsgAttachment : IMCustomAttachment() {

    /**
     * Both room types default to 3, not 0.
     */
    var leftRoomType: Int = 3
    var rightRoomType: Int = 3

    var leftRoomUid: Long = 0
    var leftNick: String? = null
    var leftAvatar: String? = null
    /**
     * Scores are floats that start at zero, so a side that is never filled in reads as 0.
     */
    var leftScore: Float = 0.toFloat()

    var leftTop1Nick: String? = null
    var leftTop1Avatar: String? = null


    var rightRoomUid: Long = 0
    var rightNick: String? = null
    var rightAvatar: String? = null
    var rightScore: Float = 0.toFloat()

    var rightTop1Nick: String? = null
    var rightTop1Avatar: String? = null
}
