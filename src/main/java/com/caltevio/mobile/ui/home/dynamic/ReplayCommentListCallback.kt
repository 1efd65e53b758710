/*
 * Adapts the HTTP result to a RequestResultCallback. A non-null PlayerInfo goes to onSuccess. A
 * null body or any request failure becomes onFail with code -1 and the message.
 */
package com.caltevio.mobile.ui.home.dynamic

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.dynamic.PlayerInfo
import unnamed.RequestResultCallback

/**
 * 评论回调
 */
class ReplayCommentListCallback internal constructor(private val callback: RequestResultCallback) :
    HttpRequestCallBack<PlayerInfo?>() {
    public override fun onSuccess(message: String?, response: PlayerInfo?) {
        if (response != null) {
            callback.onSuccess(response)
        } else {
            callback.onFail(-1, message)
        }
    }

    public override fun onFailure(code: Int, msg: String?) {
        // Failures are routed through onSuccess with a null body, so the caller always receives -1
        // rather than the server's code.
        this.onSuccess(msg, null)
    }
}
