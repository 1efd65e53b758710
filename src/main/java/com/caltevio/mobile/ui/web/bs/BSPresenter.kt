/*
 * Requests a BS code for a game id and reports the outcome to the attached BSView.
 */
package com.caltevio.mobile.ui.web.bs

import unnamed.BsGameApi
import unnamed.BSView
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.game.BSCodeInfo
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet

class BSPresenter : BaseMvpPresenter<BSView>() {

    /**
     * Custom getter, so the service is fetched from RxNet on each access.
     */
    private val apiService: BsGameApi
        get() = RxNet.get().getService(BsGameApi::class.java)

    fun requestBsCode(gameId: String) {

        // Throws if userDefaultParams is null; the gameId is put into that same map.
        val requestMap = userDefaultParams!!
        requestMap["gameId"] = gameId

        apiService.getCode(requestMap).enqueue(object : OnRetrofitCallback<BSCodeInfo>() {

            override fun onFail(code: Int, message: String) {
                LogUtil.d("BaiShun", "onError --> code = $code  message = $message")
                mvpView?.onBsCodeFail(message)
            }

            override fun onSuccess(readResult: BSCodeInfo?, message: String) {
                LogUtil.d("BaiShun", "onSuccess --> code = $readResult")
                // A successful call with a null body is reported as a failure carrying the server
                // message.
                readResult?.let {
                    mvpView?.onBsCodeSuccess(it.code)
                } ?: mvpView?.onBsCodeFail(message)
            }
        })
    }
}
