/*
 * Requests customer-service details for a given entrance and emits the result on serviceInfoFlow.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.bean.CustomerServiceInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class CustomerViewModel : BaseUserViewModel() {
    /**
     * Has no replay, so a result emitted before anyone collects is not kept for later collectors.
     */
    val serviceInfoFlow = MutableSharedFlow<ServiceResult<CustomerServiceInfo>>()

    fun requestCustomerService(entrance: Int) {
        launch {
            val map = createParams()
            map["entrance"] = entrance
            serviceInfoFlow.emit(request { apiService.getCustomerService(map) })
        }
    }
}
