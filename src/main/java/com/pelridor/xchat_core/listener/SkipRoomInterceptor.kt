/*
 * Contract for intercepting a switch to another room, given the room's uid, type and avatar.
 */
package com.pelridor.xchat_core.listener

/**
 * 切房拦截
 */
interface SkipRoomInterceptor {
    fun intercept(roomUid: Long, roomType: Int, avatar: String?)
}
