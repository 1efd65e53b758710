/*
 * Wraps a nullable, mutable list of trailer items that holders may edit in place.
 */
package com.pelridor.xchat_core.home

data class TrailerInfo(
    val list: MutableList<TrailerItemInfo>?,
)
