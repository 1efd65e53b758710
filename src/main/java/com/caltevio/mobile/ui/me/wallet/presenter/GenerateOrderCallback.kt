package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.pay.bean.GenerateOrderInfo
import unnamed.ChargeView
import unnamed.RechargeOrderPresenter

/**
 * The server's order for a recharge product: its charge record id starts the store purchase of
 * productId; a failure ends the recharge with the server's message.
 */
class GenerateOrderCallback(
    private val presenter: RechargeOrderPresenter<*>,
    private val productId: String,
    private val skuType: String
) : HttpRequestCallBack<GenerateOrderInfo>() {
    override fun onSuccess(message: String?, response: GenerateOrderInfo?) {
        (presenter.mvpView as? ChargeView)?.onOrderCreated(response?.chargeRecordId, response?.idToken, productId, skuType)
    }

    override fun onFailure(code: Int, msg: String?) {
        (presenter.mvpView as? ChargeView)?.onCreateOrderFailed(msg)
    }
}
