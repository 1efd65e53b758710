/*
 * Posts a video frame snapshot URL with the current room id to the server and ignores the result.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * 视频截屏上报
 */
class SnapVideoViewModel : RoomBaseViewModel() {

    fun snapVideoFramePost(url: String) {
        launch {
            api.handleTencentCallback(createParams().apply {
                // Sends 0 when no current room info is loaded.
                this["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
                this["url"] = url
            })
        }
    }
}
