/*
 * Ignores the request's outcome: both a response and an error are dropped with no action.
 */
package com.caltevio.mobile.view

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ReportCallPositionCallback : MyCallBack<ServiceResult<Any>>() {
    override fun onResponse(response: ServiceResult<Any>) {
        // 静默处理
    }

    override fun onError(e: Exception) {
        // 静默处理
    }
}
