/*
 * Data holder for a user's profile; numeric fields default to zero, and only vipGrade can be
 * reassigned.
 */
package com.pelridor.xchat_core.room.bean.call

data class CallUserInfo(
    val avatar: String?,
    val country: String?,
    val erbanNo: Long = 0L,
    val gender: Int = 0,
    val hasPrettyErbanNo: Boolean?,
    val nick: String?,
    val uid: Long = 0L,
    var vipGrade: Int = 0
)
