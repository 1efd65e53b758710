/*
 * Fetches one page of the current room's game ranking and emits it through a shared flow; callers
 * page by passing the offset, and the page size is fixed at 20.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.RoomBaseViewModel
import com.caltevio.mobile.room.avroom.dialog.bean.RoomGameRankInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow

class RoomGameRankViewModel : RoomBaseViewModel() {

    private val gameRankFlow = MutableSharedFlow<RoomGameRankInfo>()
    fun getGameRankFlow() = gameRankFlow

    fun loadGameRank(offset: Int) {
        launch {
            val params = createParams()
            params["pageSize"] = 20
            params["offset"] = offset
            // With no current room, roomId falls back to 0L rather than skipping the request.
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L

            gameRankFlow.emit(
                requestWithData {
                    api.getAllGameRank(params)
                }
            )
        }
    }
}
