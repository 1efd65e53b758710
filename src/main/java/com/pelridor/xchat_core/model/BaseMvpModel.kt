package com.pelridor.xchat_core.model

import android.util.ArrayMap
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager
import unnamed.ParamsFactory
import unnamed.ServiceLocator

/**
 * Base of the request models: the common params with the signed-in user's uid and ticket, and
 * GET/POST through [OkHttpManager], the answer coming back in the callback.
 */
open class BaseMvpModel {

    fun getCurrentUserId(): Long = ServiceLocator.getCore(IAuthCore::class.java).currentUid

    fun getDefaultParams(): ArrayMap<String, String> {
        val params = ParamsFactory.create()
        val authCore = ServiceLocator.getCore(IAuthCore::class.java)
        params["uid"] = authCore.currentUid.toString()
        params["ticket"] = authCore.ticket
        return params
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getRequest(url: String, params: Map<String, String>, callBack: HttpRequestCallBack<out T>?) {
        OkHttpManager.getInstance().getRequest(url, params, callBack as HttpRequestCallBack<Any?>?)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> postRequest(url: String, params: Map<String, String>, callBack: HttpRequestCallBack<out T>?) {
        OkHttpManager.getInstance().doPostRequest(url, params, callBack as HttpRequestCallBack<Any?>?)
    }
}
