/*
 * Asks the server whether a call to the given uid is free and emits the answer on freeCallFlow.
 */
package com.caltevio.mobile.room.viewmodel

import java.io.Serializable

import kotlinx.coroutines.flow.MutableSharedFlow

import com.caltevio.mobile.room.RoomBaseViewModel

class FreeCouponViewModel : RoomBaseViewModel() {

    /**
     * Has no replay, so only collectors already active when emit runs receive the result.
     */
    val freeCallFlow = MutableSharedFlow<FreeCallInfo>()

    fun checkIsFreeCall(callUid: String) {
        launch {
            val data = createParams()
            data["callUid"] = callUid
            freeCallFlow.emit(requestWithData {
                api.getFreeCall(data)
            })
        }
    }

    data class FreeCallInfo(
        val freeCall: Boolean = false
    ): Serializable
}
