/*
 * Purchase record screen. The first fetch, a picked day and a pull-to-refresh all call
 * loadMallRecord for currentPage and currentDate. Results come back through showRecordBillList and
 * are drawn by MallRecordAdapter.
 */
package com.caltevio.mobile.ui.me.bills.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.bills.adapter.MallRecordAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import unnamed.ChargeBillsPresenter

/**
 * <p> 购买物的消费 </p>
 */
@CreatePresenter(ChargeBillsPresenter::class)
class MallRecordMvpFragment : BillBaseMvpFragment<ExpendInfo, MallRecordAdapter>() {

    override fun fetchData() {
        mvpPresenter.loadMallRecord(currentPage, currentDate)
    }

    override fun showRecordBillList(expendInfo: List<ExpendInfo?>) {
        // Hands the page and the no-data text to handleLoadResult.
        handleLoadResult(getString(R.string.bill_no_data_text), 0, expendInfo)
    }

    override fun requestData() {
        mvpPresenter.loadMallRecord(currentPage, currentDate)
    }

    override fun onRefreshStarted() {
        mvpPresenter.loadMallRecord(currentPage, currentDate)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // This screen reuses the gift-spending row layout, which BillExpenseMvpFragment also uses.
        return MallRecordAdapter(R.layout.fragment_list_expend_gift_item)
    }
}
