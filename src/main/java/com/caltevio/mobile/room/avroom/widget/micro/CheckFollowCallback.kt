package com.caltevio.mobile.room.avroom.widget.micro

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack

class CheckFollowCallback(private val microView: AudioMicroView) : HttpRequestCallBack<Any>() {
    /**
     * A successful check shows the followed or not-followed icon as the response says. onFailure
     * leaves the icon unchanged.
     */
    override fun onSuccess(message: String?, response: Any?) {
        microView.setFollowStatus(response == true)
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
