/*
 * Immutable value holding host and call names, avatars, the callUid and the packageTime flag.
 */
package com.pelridor.xchat_core.room.bean

data class EstablishCallInfo(
    val hostName: String?,
    val callName: String?,
    val packageTime: Boolean,
    val hostAvatar: String?,
    val callAvatar: String?,
    val callUid: Long
)
