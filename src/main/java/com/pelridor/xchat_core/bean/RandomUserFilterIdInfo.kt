/*
 * Pairs an integer day value with a nullable uid string.
 */
package com.pelridor.xchat_core.bean

data class RandomUserFilterIdInfo(
    val day: Int,
    val uid: String?
)
