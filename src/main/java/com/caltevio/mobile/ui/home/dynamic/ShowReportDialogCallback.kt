/*
 * Reports the outcome of a report request as a tip. On failure it shows the server's message. On
 * success it shows a fixed string resource and ignores the response and message.
 */
package com.caltevio.mobile.ui.home.dynamic

import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.DensityUtils

class ShowReportDialogCallback : HttpRequestCallBack<Any>() {
    override fun onFailure(code: Int, msg: String) {
        DensityUtils.showTip(msg)
    }

    override fun onSuccess(message: String?, response: Any?) {
        val string =
            BasicConfig.INSTANCE.appContext.resources.getString(com.caltevio.mobile.R.string.report_success_tip)
        DensityUtils.showTip(string)
    }
}
