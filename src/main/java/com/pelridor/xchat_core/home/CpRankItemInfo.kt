package com.pelridor.xchat_core.home

/**
 * @description: cp排行榜数据
 */
data class CpRankItemInfo(

    val leftAvatar: String? = null,

    val rightAvatar: String? = null
)
