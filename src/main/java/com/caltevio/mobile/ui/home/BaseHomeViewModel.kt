package com.caltevio.mobile.ui.home

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import unnamed.ServiceLocator

/**
 * Base of the home, match, call and wallet view models: the home endpoints and the common request
 * parameters (the default ones, the ticket and the uid).
 */
open class BaseHomeViewModel : BaseViewModel() {

    val homeRepository: HomeRepository by lazy { getService(HomeRepository::class.java) }

    override fun <T : Any> getService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun createParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params.putAll(CommonParamUtil.getDefaultParam())
        val authCore = ServiceLocator.getCore(IAuthCore::class.java)
        params["ticket"] = authCore.ticket ?: ""
        params["uid"] = authCore.currentUid.toString()
        return params
    }
}
