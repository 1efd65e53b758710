/*
 * Receives the CpConfig request result: a non-null config is published to mutableCpInfo and saved
 * through DemoCache.saveCpConfig, while a null response or a failure changes nothing.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.user.bean.CpConfig
import unnamed.CpSpaceViewModel

class CpConfigCallback(private val viewModel: CpSpaceViewModel) :
    HttpRequestCallBack<CpConfig>() {
    override fun onSuccess(message: String?, response: CpConfig?) {
        response?.also {
            viewModel.mutableCpInfo.value = it
            DemoCache.saveCpConfig(it)
        }
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
