/*
 * Either outcome dismisses loading through mutableCpConfigLive, on failure with the message or an
 * empty string. A non-null Boolean from a successful request is published to mutableGiftConfig.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.CpSpaceViewModel

class SwitchShowCallback(private val viewModel: CpSpaceViewModel) : HttpRequestCallBack<Boolean>() {
    override fun onSuccess(message: String?, response: Boolean?) {
        viewModel.mutableCpConfigLive.value = viewModel.uiState.dismissLoading()
        response?.also {
            viewModel.mutableGiftConfig.value = it
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        viewModel.mutableCpConfigLive.value = viewModel.uiState.dismissLoading(msg ?: "")
    }
}
