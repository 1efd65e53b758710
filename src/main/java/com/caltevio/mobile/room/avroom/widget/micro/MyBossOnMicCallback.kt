/*
 * Turns a RoomSingerMicInfo HTTP callback into a lambda: success passes the response uid, or 0
 * when absent, to succeedCallBack; failures are ignored.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo

class MyBossOnMicCallback(private val succeedCallBack: (uid: Long) -> Unit) :
    HttpRequestCallBack<RoomSingerMicInfo>() {
    override fun onSuccess(message: String?, response: RoomSingerMicInfo?) {
        succeedCallBack.invoke(response?.uid ?: 0)
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
