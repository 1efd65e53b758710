/*
 * Sets videoCallSource to 5 on the dialog's cached chat partner and posts that user, or null when
 * none is cached, on the "KEY_VIDEO_CALL_CLICK_START" bus channel.
 */
package com.caltevio.mobile.room.avroom.activity

import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.user.bean.UserInfo

suspend fun sendVideoCallClickStart(roomPersonalChatDialog: RoomPersonalChatDialog) {
    val userInfo = roomPersonalChatDialog.userInfo
    userInfo?.apply {
        videoCallSource = 5
    }
    FlowBus.with<EventMessage>("KEY_VIDEO_CALL_CLICK_START").send(
        EventMessage(0, roomPersonalChatDialog.userInfo)
    )
}
