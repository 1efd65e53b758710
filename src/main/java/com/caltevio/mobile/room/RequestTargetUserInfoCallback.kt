/*
 * Passes a fetched UserInfo to the given lambda; a null response or a failed request never invokes
 * it, so callers get no failure signal.
 */
package com.caltevio.mobile.room

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.user.bean.UserInfo

class RequestTargetUserInfoCallback(private val userInfoCallBack: ((UserInfo) -> Unit)) : HttpRequestCallBack<UserInfo>() {
    override fun onSuccess(message: String?, response: UserInfo?) {
        response ?: return
        userInfoCallBack.invoke(response)
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
