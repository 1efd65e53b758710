package com.caltevio.mobile.ui.me.wallet.income.presenter

import com.caltevio.mobile.ui.me.wallet.presenter.PayPresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import unnamed.IncomeView

class IncomePresenter : PayPresenter<IncomeView>() {

    /**
     * The number of the last income request sent. Requests run at once (the tab's first load, a
     * reload from the go-today button or a picked day, the next page) and may answer in any order;
     * only the answer to the last one is shown, so an older answer never replaces a newer list.
     */
    private var lastRequest = 0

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
        val request = ++lastRequest
        model.getRequest(UriProvider.getBillsRecordV3(), params, object : HttpRequestCallBack<ExpendListInfo<IncomeInfo>>() {
            override fun onSuccess(message: String?, result: ExpendListInfo<IncomeInfo>?) {
                if (request == lastRequest) mvpView?.showIncomeBills(result?.billList)
            }

            override fun onFailure(code: Int, message: String?) {
                if (request == lastRequest) mvpView?.showIncomeBills(null)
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
