/*
 * Reports the result of an add request through eventSignal, tagged with modeOne.
 */
package com.caltevio.mobile.model.gift

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.AvRoomViewModel

class AddGiftCallback(private val viewModel: AvRoomViewModel) : HttpRequestCallBack<Any>() {

    override fun onSuccess(message: String?, response: Any?) {
        viewModel.eventSignal.postValue(Triple(viewModel.modeOne, true, message))
    }

    override fun onFailure(code: Int, msg: String?) {
        // Failure reuses the triple shape with false and the error text as the message.
        viewModel.eventSignal.postValue(Triple(viewModel.modeOne, false, msg))
    }
}
