/*
 * A serializable audio master ranking: a countdown in milliseconds, the user's own entry, country
 * icons, and the current and previous lists.
 */
package com.pelridor.xchat_core.room.bean

import java.io.Serializable

data class AudioMasterRankInfo(
    /**
     * 倒计时:毫秒
     */
    var countdownMillis: Long = 0,
    var me: AudioMasterRankListInfo? = null,
    var countryIconList: ArrayList<String>? =null,
    var rankList: ArrayList<AudioMasterRankListInfo>? =null,
    var lastRankList: ArrayList<AudioMasterRankListInfo>? =null
) : Serializable
