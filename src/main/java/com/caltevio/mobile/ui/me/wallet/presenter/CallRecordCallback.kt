package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import unnamed.ChargeBillsPresenter

/**
 * The call records of a day, handed to the bill page. A failed request shows an empty page.
 */
class CallRecordCallback(private val presenter: ChargeBillsPresenter) : HttpRequestCallBack<ExpendListInfo<ExpendInfo>>() {
    override fun onSuccess(message: String?, response: ExpendListInfo<ExpendInfo>?) {
        presenter.mvpView?.showRecordBillList(response?.billList ?: emptyList())
    }

    override fun onFailure(code: Int, msg: String?) {
        onSuccess(msg, null)
    }
}
