package com.caltevio.mobile.model.gift

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.gift.GiftMenuConfigBean
import unnamed.AvRoomViewModel

class GetGiftMenuConfigCallback(private val viewModel: AvRoomViewModel) : HttpRequestCallBack<GiftMenuConfigBean>() {
    override fun onSuccess(message: String?, response: GiftMenuConfigBean?) {
        // A null body posts nothing, so observers keep the previous gift list and switch state.
        response ?: return
        // The gift list is posted before the switch state, and both come from one response. The switch state is
        // posted only when it changed: GiftMenuFragment asks for the config again on each one.
        viewModel.stateLive.postValue(response.getGiftList())
        if (viewModel.errorLive.value != response.getSwitchState()) viewModel.errorLive.postValue(response.getSwitchState())
    }

    override fun onFailure(code: Int, msg: String?) {

    }
}
