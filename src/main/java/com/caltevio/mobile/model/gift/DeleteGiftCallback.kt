/*
 * Reports the result of a delete request through eventSignal, tagged with modeThree.
 */
package com.caltevio.mobile.model.gift

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.AvRoomViewModel

class DeleteGiftCallback(private val viewModel: AvRoomViewModel) : HttpRequestCallBack<Any>() {

    override fun onSuccess(message: String?, response: Any?) {
        viewModel.eventSignal.postValue(Triple(viewModel.modeThree, true, message))
    }

    override fun onFailure(code: Int, msg: String?) {
        // Failure posts the same triple with false, carrying the error text in the message slot.
        viewModel.eventSignal.postValue(Triple(viewModel.modeThree, false, msg))
    }
}
