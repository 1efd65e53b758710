/*
 * Asks the server whether the user is new for the current room and passes each answer to
 * collectors through a shared flow.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow

class UserViewModel : RoomBaseViewModel() {

    private val isNewUserFlow = MutableSharedFlow<Boolean>()
    fun checkNewUser() {
        launch {
            val map = createParams()
            // Sends 0 when no room is current.
            map["liveUid"] = AvRoomDataManager.get().currentRoomInfo?.uid ?: 0L
            val result = requestWithData(false) {
                api.isNewUser(map)
            }
            // Without replay, only already-subscribed collectors receive this answer; if none
            // exist it is dropped.
            isNewUserFlow.emit(result)
        }
    }

    fun getIsNewUserFlow(): MutableSharedFlow<Boolean> = isNewUserFlow
}
