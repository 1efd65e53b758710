/*
 * Sends room moderation requests. Each method builds a map with createParams, adds its own fields,
 * and runs the API call through request inside launch. forceCloseRoom passes the success flag and
 * message to its callback. The avatar resets show a toast only on success and always call block.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.ext.toast

/**
 * 厅内
 */
class RoomOperateViewModel : RoomBaseViewModel() {

    fun forceCloseRoom(
            roomId: Long,
            roomType: Int,
            block: (isSuccess: Boolean, message: String) -> Unit
    ) {
        launch {
            val map = createParams()
            map["roomId"] = roomId
            map["roomType"] = roomType
            val result = request { api.forceCloseRoom(map) }
            block(result.isSuccess, result.message)
        }
    }

    fun resetAvatar(resetUid: Long, roomType: Int, block: () -> Unit) {
        launch {
            val map = createParams()
            map["resetUid"] = resetUid
            map["roomType"] = roomType
            val result = request { api.resetRoomAvatar(map) }
            // block runs on failure too, so callers cannot treat it as a success signal.
            if (result.isSuccess) toast(result.message)
            block()
        }
    }

    /**
     * Uses the same resetRoomAvatar endpoint as resetAvatar, with an added reason field.
     */
    fun resetAvatarWithReason(resetUid: Long, roomType: Int, reason: String, block: () -> Unit) {
        launch {
            val map = createParams()
            map["resetUid"] = resetUid
            map["reason"] = reason
            map["roomType"] = roomType
            val result = request { api.resetRoomAvatar(map) }
            if (result.isSuccess) toast(result.message)
            block()
        }
    }

}
