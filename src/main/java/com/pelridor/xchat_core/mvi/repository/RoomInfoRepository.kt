/*
 * Reads the current room's info directly from the AvRoomDataManager singleton, so the result may
 * be null; the injected ServerApi is held but not used here.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.room.bean.RoomInfo

private const val TAG = "RoomInfoRepository"

class RoomInfoRepository(private val service: ServerApi) : BaseRepository() {

    /**获取房间信息*/
    fun getCurrentRoomInfo(): RoomInfo? {
        return AvRoomDataManager.get().currentRoomInfo
    }
}
