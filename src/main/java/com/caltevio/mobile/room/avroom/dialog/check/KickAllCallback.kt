/*
 * Handles the reply to a request made for RoomExceptionUserDialog. A failure toasts the returned
 * message and leaves the dialog open; success toasts room_anomaly_kicked_out and dismisses it.
 */
package com.caltevio.mobile.room.avroom.dialog.check

import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.ToastUtils

class KickAllCallback(private val dialog: RoomExceptionUserDialog) : HttpRequestCallBack<Any>() {

    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showToast(0, msg)
    }

    override fun onSuccess(message: String?, response: Any?) {
        ToastUtils.showToastRes(R.string.room_anomaly_kicked_out, 0)
        dialog.dismiss()
    }


}
