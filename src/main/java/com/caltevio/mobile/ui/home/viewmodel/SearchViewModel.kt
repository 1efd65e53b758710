/*
 * Looks up a user by the given number and publishes each request's result to a shared flow.
 */
package com.caltevio.mobile.ui.home.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class SearchViewModel : BaseHomeViewModel() {

    /**
     * With default settings this flow has no replay, so only collectors subscribed when a result
     * is emitted receive it.
     */
    val userInfoFlow = MutableSharedFlow<ServiceResult<UserInfo>>()

    fun getUserInfo(id: Long, showErrorMsg: Boolean = false) {
        launch {
            val map = createParams()
            // The id is sent under the erbanNo key, added to the base parameters from
            // createParams.
            map["erbanNo"] = id
            val result = request(showErrorMsg) { homeRepository.getUserInfo(map) }
            userInfoFlow.emit(result)
        }
    }
}
