/*
 * Pairs a photoUrl with an indistinctImgUrl, both nullable and defaulting to null.
 */
package com.pelridor.xchat_core.bean

data class PenaltyPhoto(
    val photoUrl: String? = null,
    val indistinctImgUrl: String? = null
)
