package com.caltevio.mobile.ui.login

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import unnamed.UserApi

/**
 * Base of the login and device view models: requests run in the view model's scope (see
 * [BaseViewModel]) against [UserApi], with the common request parameters from [params].
 */
open class ScopedViewModel : BaseViewModel() {

    val smsApi: UserApi by lazy { getService(UserApi::class.java) }

    fun api(): UserApi = smsApi

    /** A fresh map of the common parameters (device id, app version, language, ...) for each request. */
    fun params(): HashMap<String, Any> = HashMap<String, Any>(CommonParamUtil.getDefaultParam())

    override fun <T : Any> getService(service: Class<T>): T = RxNet.create(service)
}
