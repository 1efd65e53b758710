/*
 * Posts the fetched rule text to loadingLive on success; a null response or a failed request
 * leaves loadingLive untouched, since nothing is posted.
 */
package com.caltevio.mobile.model.gift

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.AvRoomViewModel

class GetRuleCallback(private val viewModel: AvRoomViewModel) : HttpRequestCallBack<String?>() {
    override fun onSuccess(message: String?, response: String?) {
        viewModel.loadingLive.postValue(response ?: return)
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
