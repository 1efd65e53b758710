package com.caltevio.mobile.room.avroom.widget.micro

import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack

class CheckFollowCallback(private val microView: AudioMicroView) : HttpRequestCallBack<Any>() {
    /**
     * Any successful check resets the icon to the not-followed image. onFailure leaves the icon
     * unchanged.
     */
    override fun onSuccess(message: String?, response: Any?) {
        microView.binding.ivFocus.setImageResource(R.mipmap.ic_video_room_focus)
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
