/*
 * Immutable minutes, consume and income values, where only consume is a Double.
 */
package com.pelridor.xchat_core.room.bean

data class GeneralCallPriceInfo(
    val minutes: Int,
    val consume: Double,
    val income: Int
)
