/*
 * After the hide-switch request succeeds, it sets cpHideSwitch both on the current
 * mutablePetConfig value and on the logged-in user's userMainConfig from IUserCore. A failure
 * shows the message as a toast.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CacheHolder
import unnamed.CpSpaceViewModel
import unnamed.ServiceLocator
import unnamed.ToastUtils

class CpHiddenSwitchCallback(
    private val viewModel: CpSpaceViewModel, private val hidden: Int
) :
    HttpRequestCallBack<Any>() {
    override fun onSuccess(message: String?, response: Any?) {
        val info = viewModel.mutablePetConfig.value
        // Any hidden value other than 1 clears the flag, and a null value stays null.
        info?.cpHideSwitch = hidden == 1
        viewModel.mutablePetConfig.value = info
        // read of the core cache before the user core lookup
        val coreCache = CacheHolder.coreCache
        val userConfig = ServiceLocator.getCore(IUserCore::class.java).loginUserConfig.userMainConfig
        userConfig?.cpHideSwitch = hidden == 1
    }

    override fun onFailure(code: Int, msg: String?) {
        msg?.also {
            ToastUtils.showToast(0, it)
        }
    }
}
