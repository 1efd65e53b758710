/*
 * Requests the user grade list and emits it as gift pager data through a shared flow.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.room.bean.GiftPagerSelectorInfo
import kotlinx.coroutines.flow.MutableSharedFlow

class RoomGiftViewModel : RoomBaseViewModel() {

    /**
     * Has no replay or buffer, so an emission made while nothing is collecting is lost.
     */
    private val giftPagerFlow = MutableSharedFlow<GiftPagerSelectorInfo>()
    fun getGiftPagerFlow() = giftPagerFlow

    fun loadUserGradeList() {
        launch {
            val data = requestWithData(false) {
                api.getGradeList(createParams())
            }
            giftPagerFlow.emit(data)
        }
    }

}
