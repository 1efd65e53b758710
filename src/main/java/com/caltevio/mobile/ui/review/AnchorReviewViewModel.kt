package com.caltevio.mobile.ui.review

import androidx.lifecycle.viewModelScope
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import kotlinx.coroutines.launch

class AnchorReviewViewModel : BaseViewModel() {
    fun fetchCallAuditInit() {
        viewModelScope.launch {
            // A null result ends the coroutine, leaving the cached sticker and state unchanged.
            val info: AnchorReviewInitInfo = requestWithData(true) {
                userService.callAuditInit(commonParams)
            } ?: return@launch
            // The sticker is cached before state is published, so observers of state find the
            // cache already updated.
            DemoCache.saveAnchorReviewSticker(info.sticker)
            state.value = info
        }
    }

    fun triggerRobotCall() {
        viewModelScope.launch {
            // Emits only the success flag; a failed request still emits false.
            events.emit(request(true) {
                userService.triggerRobotCall(commonParams)
            }.isSuccess)
        }
    }
}
