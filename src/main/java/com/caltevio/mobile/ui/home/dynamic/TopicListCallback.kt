/*
 * Passes a topic-list request straight to a RequestResultCallback. The failure code and message go
 * through unchanged, and on success the list goes through as is, even when null.
 */
package com.caltevio.mobile.ui.home.dynamic

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import unnamed.RequestResultCallback

class TopicListCallback(private val callBack: RequestResultCallback) :
    HttpRequestCallBack<List<DynamicTopicInfo>?>() {
    override fun onFailure(code: Int, msg: String?) {
        callBack.onFail(code, msg)
    }

    override fun onSuccess(
        message: String?,
        response: List<DynamicTopicInfo>?
    ) {
        callBack.onSuccess(response)
    }
}
