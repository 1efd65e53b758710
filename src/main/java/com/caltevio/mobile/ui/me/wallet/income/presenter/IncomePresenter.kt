package com.caltevio.mobile.ui.me.wallet.income.presenter

import com.caltevio.mobile.ui.me.wallet.presenter.PayPresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import unnamed.IncomeView

class IncomePresenter : PayPresenter<IncomeView>() {

    /**
     * type, uid and identity are forwarded unchanged to getIncomeBills.
     */
    fun loadIncomeBills(type: Int, uid: Long, identity: Int) {
        model.getIncomeBills(type, uid, identity, object : HttpRequestCallBack<ExpendListInfo<IncomeInfo?>>() {
            override fun onSuccess(message: String?, result: ExpendListInfo<IncomeInfo?>?) {
                mvpView?.showIncomeBills(result?.billList)
            }

            override fun onFailure(code: Int, message: String?) {
                // A failure is passed on as a null result, so the view gets showIncomeBills(null)
                // and must treat null as an empty list.
                onSuccess(message, null)
            }
        })
    }

}
