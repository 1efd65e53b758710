/*
 * Holds a supporter entry's nick, avatar, country icon and score, all defaulted, and Serializable.
 */
package com.pelridor.xchat_core.room.bean

import java.io.Serializable

data class AudioMasterRankSupporterInfo(
    var nick: String? = null,
    var avatar: String? = null,
    var countryIcon: String? = null,
    var score: Long = 0,
): Serializable
