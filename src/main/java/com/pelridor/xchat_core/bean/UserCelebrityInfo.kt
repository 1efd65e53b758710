/*
 * Holds a user's avatar, act URL, rank and uid, and every one of these fields is nullable.
 */
package com.pelridor.xchat_core.bean

data class UserCelebrityInfo(
    val actUrl: String?,
    val avatar: String?,
    val rank: Int?,
    val uid: Int?
)
