/*
 * Handles the token request's answer for IdentityActivity. The progress dialog is closed on
 * success and on error, and a failed response shows the server's message.
 */
package com.caltevio.mobile.ui.me.wallet.income.identity

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.DensityUtils
import unnamed.StringUtils

class GetTokenCallback(private val activity: IdentityActivity) : MyCallBack<ServiceResult<String>>() {
    override fun onError(e: Exception) {
        activity.dialogManager?.dismiss()
        // A null message returns here, so nothing is shown or logged.
        DensityUtils.showMessage(e.message ?: return)
        StringUtils.logError("->start->onFail ", e.message, "IdentityHelper")
    }

    override fun onResponse(response: ServiceResult<String>) {
        if (response.isSuccess) {
            activity.dialogManager?.dismiss()
            val token = response.data
        } else {
            DensityUtils.showMessage(response.message)
        }
    }

}
