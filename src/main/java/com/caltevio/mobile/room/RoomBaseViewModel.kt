package com.caltevio.mobile.room

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import unnamed.RoomApi
import unnamed.ServiceLocator

/**
 * Base of the room's view models: the room service and the parameters every room request starts
 * from (the common device fields, the uid and the ticket).
 */
abstract class RoomBaseViewModel : BaseViewModel() {

    val api: RoomApi = getService(RoomApi::class.java)

    override fun <T : Any> getService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun createParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params.putAll(CommonParamUtil.getDefaultParam())
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
        return params
    }
}
