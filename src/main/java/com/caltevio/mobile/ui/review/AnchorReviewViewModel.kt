/*
 * Loads the anchor review setup and starts a robot call through UserService, reporting the results
 * as flows from viewModelScope. fetchCallAuditInit publishes the fetched info into state, which
 * starts as null. triggerRobotCall emits one Boolean to events for each call.
 */
package com.caltevio.mobile.ui.review

import androidx.lifecycle.viewModelScope
import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.service.UserService
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AnchorReviewViewModel : BaseHomeViewModel() {

    private val userService by lazy { getService(UserService::class.java) }

    /** The review's setup from the server, null until fetched. */
    val state = MutableStateFlow<AnchorReviewInitInfo?>(null)

    /** Whether the robot call was started. */
    val events = MutableSharedFlow<Boolean>()

    fun fetchCallAuditInit() {
        viewModelScope.launch {
            // A null result ends the coroutine and leaves both the cached sticker and state
            // unchanged.
            val info: AnchorReviewInitInfo = requestWithData(true) {
                userService.callAuditInit(createParams())
            } ?: return@launch
            // The sticker is cached before state is set, so it is already stored when collectors
            // see the new info.
            DemoCache.saveAnchorReviewSticker(info.sticker)
            state.value = info
        }
    }

    fun triggerRobotCall() {
        viewModelScope.launch {
            // The result is reported as true or false. Because events keeps no replay, a value
            // emitted while nothing is collecting is lost.
            events.emit(request(true) {
                userService.triggerRobotCall(createParams())
            }.isSuccess)
        }
    }
}
