/*
 * Publishes the privilege list result to mutableStatus and caches a non-null list through
 * DemoCache.saveCpPrivilegeConfig.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean
import unnamed.CpSpaceViewModel

class CpPrivilegeListCallback(private val viewModel: CpSpaceViewModel) :
    HttpRequestCallBack<List<CpPrivilegeItemBean>>() {
    override fun onSuccess(message: String?, response: List<CpPrivilegeItemBean>?) {
        response?.also {
            DemoCache.saveCpPrivilegeConfig(it)
        }
        // Set even when null, so a null reply looks the same as the failure case.
        viewModel.mutableStatus.value = response
    }

    override fun onFailure(code: Int, msg: String?) {
        viewModel.mutableStatus.value = null
    }
}
