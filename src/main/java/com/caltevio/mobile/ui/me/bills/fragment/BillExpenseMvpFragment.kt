/*
 * Gift-spending bill screen. The first fetch, a picked day and a pull-to-refresh all load the
 * gift-spending page for currentPage and currentDate. The presenter's list comes back through
 * showExpendBillList and is bound by GiftExpendAdapter rows.
 */
package com.caltevio.mobile.ui.me.bills.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.bills.adapter.GiftExpendAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import unnamed.ChargeBillsPresenter

/**
 * <p>  赠送礼物的消费  </p>
 */
@CreatePresenter(ChargeBillsPresenter::class)
class BillExpenseMvpFragment : BillBaseMvpFragment<ExpendInfo, GiftExpendAdapter>() {

    override fun fetchData() {
        mvpPresenter.loadGiftExpendBills(currentPage, currentDate)
    }

    override fun requestData() {
        mvpPresenter.loadGiftExpendBills(currentPage, currentDate)
    }

    override fun showExpendBillList(expendInfo: List<ExpendInfo?>) {
        // Hands the page and the no-data text to handleLoadResult from the list base class.
        handleLoadResult(getString(R.string.bill_no_data_text), 0, expendInfo)
    }

    override fun onRefreshStarted() {
        mvpPresenter.loadGiftExpendBills(currentPage, currentDate)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return GiftExpendAdapter(R.layout.fragment_list_expend_gift_item)
    }
}
