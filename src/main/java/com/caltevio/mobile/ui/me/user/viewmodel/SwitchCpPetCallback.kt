/*
 * Ignores the request's result: both the success and failure handlers leave all state unchanged.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack

class SwitchCpPetCallback : HttpRequestCallBack<String>() {
    override fun onSuccess(message: String?, response: String?) {
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
