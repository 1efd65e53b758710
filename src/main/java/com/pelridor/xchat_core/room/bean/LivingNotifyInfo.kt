/*
 * Holds one live-room notice: its title, online count, online users' avatars, and the room's
 * identity fields.
 */
package com.pelridor.xchat_core.room.bean

/**
 * Text and avatar-list fields may be null; numeric fields cannot.
 */
data class LivingNotifyInfo(
        val notifyTitle: String?,
        val onlineNum: Int,
        val onlineUserAvatars: List<String>?,
        val roomAvatar: String?,
        val roomId: Long,
        val roomOwnerAvatar: String?,
        val roomTitle: String?,
        val roomType: Int,
        val roomUid: Long)
