package com.caltevio.mobile.ui.me.wallet.income.presenter

import com.caltevio.mobile.ui.me.wallet.presenter.PayPresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import unnamed.IncomeView

class IncomePresenter : PayPresenter<IncomeView>() {

    /**
     * The page [page] (50 rows) of the income bills of [type] on the day of [date] (a timestamp):
     * the bill record's V3, which nothing else reads (the bill lists page V2 the same way). A
     * failure answers null, an empty page.
     */
    fun requestIncome(page: Int, type: Int, date: Long) {
        val params = model.getDefaultParams()
        params["pageNo"] = page.toString()
        params["pageSize"] = "50"
        params["date"] = date.toString()
        params["type"] = type.toString()
        model.getRequest(UriProvider.getBillsRecordV3(), params, object : HttpRequestCallBack<ExpendListInfo<IncomeInfo>>() {
            override fun onSuccess(message: String?, result: ExpendListInfo<IncomeInfo>?) {
                mvpView?.showIncomeBills(result?.billList)
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.showIncomeBills(null)
            }
        })
    }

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
