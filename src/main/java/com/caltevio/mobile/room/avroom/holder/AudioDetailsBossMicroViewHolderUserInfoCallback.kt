/*
 * Receives the outcome of a network request for a UserInfo on behalf of the given holder. It logs
 * the returned object on success, and the error code and message on failure.
 */
package com.caltevio.mobile.room.avroom.holder

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.AudioDetailsBossMicroViewHolder

class AudioDetailsBossMicroViewHolderUserInfoCallback constructor(
    private val holder: AudioDetailsBossMicroViewHolder
) : HttpRequestCallBack<UserInfo>() {


    override fun onSuccess(message: String?, userInfo: UserInfo?) {
        LogUtil.i("AudioDetailsBossMicroViewHolder", "request userInfo from network is valid, detail is : $userInfo")
        if (userInfo == null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun onFailure(code: Int, msg: String?) {
        LogUtil.i(
            "AudioDetailsBossMicroViewHolder",
            "request userInfo from network is invalid, code : $code ; msg : $msg."
        )
        throw NullPointerException()
    }
}
