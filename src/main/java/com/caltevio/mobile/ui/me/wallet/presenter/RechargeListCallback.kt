package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.pay.bean.ChargeInfo
import unnamed.ChargeBillsPresenter

/**
 * The recharge products, handed to the wallet screen; a failure hands it null.
 */
class RechargeListCallback(private val presenter: ChargeBillsPresenter) : HttpRequestCallBack<ChargeInfo>() {
    override fun onSuccess(message: String?, response: ChargeInfo?) {
        presenter.mvpView?.onGetChargeInfo(response)
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.toast(msg)
        presenter.mvpView?.onGetChargeInfo(null)
    }
}
