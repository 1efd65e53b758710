/*
 * Both methods call getLiveBox for the current room and differ only in the lv they send. Both emit
 * on one shared flow, so collectors cannot tell which call produced a value. Results arrive in
 * completion order.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.avroom.widget.room.BoxInfo
import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow

class BoxViewModel : RoomBaseViewModel() {

    /**
     * The flow has no replay: a value emitted while no collector is active is lost.
     */
    private val boxFlow = MutableSharedFlow<BoxInfo>()

    fun getBoxFlow(): MutableSharedFlow<BoxInfo> = boxFlow

    /**
     * 获取宝箱信息
     */
    fun fetchBoxInfo() {
        launch {
            val params = createParams()
            val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
            // With no current room, roomId falls back to 0L.
            params["roomId"] = currentRoomInfo?.roomId ?: 0L
            // The plain fetch always sends level 0.
            params["lv"] = 0
            val info = requestWithData<BoxInfo>(
                false
            ) {
                api.getLiveBox(params)
            }
            boxFlow.emit(info)
        }
    }

    /**
     * 请求摇档
     */
    fun pickBox(lv: Int) {
        launch {
            val params = createParams()
            val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
            params["roomId"] = currentRoomInfo?.roomId ?: 0L
            // The caller's level is sent as given, so pickBox(2) sends lv=2.
            params["lv"] = lv
            val info = requestWithData<BoxInfo>(
                false
            ) {
                api.getLiveBox(params)
            }
            boxFlow.emit(info)
        }
    }
}
