/*
 * Reports the result of an update request through eventSignal, tagged with modeTwo.
 */
package com.caltevio.mobile.model.gift

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.AvRoomViewModel

class UpdateGiftCallback(private val viewModel: AvRoomViewModel) : HttpRequestCallBack<Any>() {

    override fun onSuccess(message: String?, response: Any?) {
        viewModel.eventSignal.postValue(Triple(viewModel.modeTwo, true, message))
    }

    override fun onFailure(code: Int, msg: String?) {
        // Failure posts the same triple with false, putting the error text in the message slot.
        viewModel.eventSignal.postValue(Triple(viewModel.modeTwo, false, msg))
    }
}
