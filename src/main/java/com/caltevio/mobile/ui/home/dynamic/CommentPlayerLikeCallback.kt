/*
 * Receives a request result with a SafeJsonObject body and does nothing on either success or
 * failure.
 */
package com.caltevio.mobile.ui.home.dynamic

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.SafeJsonObject

/**
 * 评论回调
 */
class CommentPlayerLikeCallback : HttpRequestCallBack<SafeJsonObject>() {

    override fun onSuccess(
        message: String?,
        response: SafeJsonObject?
    ) {
    }

    override fun onFailure(code: Int, msg: String?) {

    }

}
