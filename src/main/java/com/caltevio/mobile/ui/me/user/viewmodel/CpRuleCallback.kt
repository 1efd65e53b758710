/*
 * Delivers the rule text from a successful request to mutableEvent, skipping null, and shows any
 * non-null failure message as a toast.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.CpSpaceViewModel
import unnamed.ToastUtils

class CpRuleCallback(private val viewModel: CpSpaceViewModel) : HttpRequestCallBack<String>() {
    override fun onSuccess(message: String?, response: String?) {
        response?.also {
            viewModel.mutableEvent.value = response
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        msg?.also {
            ToastUtils.showToast(0,it)
        }
    }
}
