/*
 * Sets errorLive to false once a close-switch request succeeds; failures are ignored, so errorLive
 * keeps its previous value.
 */
package com.caltevio.mobile.model.gift

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.AvRoomViewModel

class CloseSwitchCallback(private val viewModel: AvRoomViewModel) : HttpRequestCallBack<Any>() {
    override fun onSuccess(message: String?, response: Any?) {
        viewModel.errorLive.postValue(false)
    }

    override fun onFailure(code: Int, msg: String?) {

    }
}
