/*
 * Immutable appid, channel and gsp values, which default to zero, empty and zero.
 */
package com.pelridor.xchat_core.bean.game

data class BSConfigInfo(
    val appid: Long = 0L,
    val channel: String = "",
    val gsp: Int = 0
)
