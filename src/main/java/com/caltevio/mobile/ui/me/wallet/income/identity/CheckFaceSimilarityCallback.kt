package com.caltevio.mobile.ui.me.wallet.income.identity

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.DensityUtils
import unnamed.StringUtils

class CheckFaceSimilarityCallback(
    private val activity: IdentityActivity,
    private val block: (Boolean) -> Unit
) : MyCallBack<ServiceResult<String>>() {
    override fun onError(e: Exception) {
        // The message is shown only when the error carries one; the dialog is closed and the
        // block is called either way.
        e.message?.let { DensityUtils.showMessage(it) }
        activity.dialogManager?.dismiss()
        block(false)
        StringUtils.logError("->checkFaceSimilarity->onFail ", e.message, "IdentityHelper")
    }

    override fun onResponse(response: ServiceResult<String>) {
        activity.dialogManager?.dismiss()
        // Any server response, success or not, closes the dialog and is reported through the
        // block.
        block(response.isSuccess)
    }

}
