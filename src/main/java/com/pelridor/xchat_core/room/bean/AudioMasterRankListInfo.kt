/*
 * One serializable ranking entry, holding uid, nick, avatar, flag, score, score gap, rank,
 * supporter count and room type. Numbers default to zero and strings to null.
 */
package com.pelridor.xchat_core.room.bean

import java.io.Serializable

data class AudioMasterRankListInfo(
    /**
     * 用户uid
     */
    var uid: Long = 0,
    /**
     * 昵称
     */
    var nick: String? = null,
    /**
     * 用户头像
     */
    var avatar: String? = null,
    /**
     * 用户国旗
     */
    var countryIcon: String? = null,
    /**
     * 用户得分
     */
    var score: Long = 0,
    /**
     * 分数差距
     */
    var differenceScore: Long = 0,
    var rank: Long = 0,
    /**
     * 助力人数
     */
    var supporterCount: Int = 0,
    var roomType: Int = 0
) : Serializable
