package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import unnamed.ChargeBillsPresenter

/**
 * The game bills of a day, handed to the bill page. A failed request shows an empty page.
 */
class GameBillsCallback(private val presenter: ChargeBillsPresenter) : HttpRequestCallBack<ExpendListInfo<GameBillInfo>>() {
    override fun onSuccess(message: String?, response: ExpendListInfo<GameBillInfo>?) {
        presenter.mvpView?.showGameBillList(response?.billList ?: emptyList())
    }

    override fun onFailure(code: Int, msg: String?) {
        onSuccess(msg, null)
    }
}
