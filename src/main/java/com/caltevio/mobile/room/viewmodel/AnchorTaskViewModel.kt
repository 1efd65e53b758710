/*
 * Fetches the anchor's task info for the room currently held by AvRoomDataManager and publishes
 * each result on a shared flow. Collectors get that flow from getTaskFlow.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.AnchorTaskInfo
import kotlinx.coroutines.flow.MutableSharedFlow

class AnchorTaskViewModel : RoomBaseViewModel() {

    /**
     * No replay and no buffer: an emitted result is lost if no collector is active. With
     * collectors present, emit suspends until each has taken it.
     */
    private val taskFlow = MutableSharedFlow<AnchorTaskInfo>()

    fun getTaskFlow(): MutableSharedFlow<AnchorTaskInfo> = taskFlow

    /**
     * 获取主播任务信息
     */
    fun fetchAnchorTaskInfo() {
        launch {
            val params = createParams()
            val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
            // With no current room, liveUid falls back to 0L.
            params["liveUid"] = currentRoomInfo?.uid ?: 0L
            val info = requestWithData<AnchorTaskInfo>(
                false
            ) {
                api.getTreasureBoxPage(params)
            }
            taskFlow.emit(info)
        }
    }
}
