/*
 * Recharge bill screen. The first fetch, a picked day and a pull-to-refresh all call loadBillsList
 * for currentPage and currentDate. Results come back through showRechargeBillList and are drawn by
 * ChargeBillsAdapter.
 */
package com.caltevio.mobile.ui.me.bills.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.bills.adapter.ChargeBillsAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import unnamed.ChargeBillsPresenter

/**
 * <p>充值</p>
 */
@CreatePresenter(ChargeBillsPresenter::class)
class BillRechargeMvpFragment : BillBaseMvpFragment<ExpendInfo, ChargeBillsAdapter>() {

    override fun fetchData() {
        mvpPresenter.loadBillsList(currentPage, currentDate)
    }

    override fun requestData() {
        mvpPresenter.loadBillsList(currentPage, currentDate)
    }

    override fun showRechargeBillList(expendInfo: List<ExpendInfo?>) {
        // Hands the page and the no-data text to handleLoadResult.
        handleLoadResult(getString(R.string.bill_no_data_text), 0, expendInfo)
    }

    override fun onRefreshStarted() {
        mvpPresenter.loadBillsList(currentPage, currentDate)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // ChargeBillsAdapter takes a context instead of a layout id, because it reads the layout
        // direction and fixes its own row layout.
        return ChargeBillsAdapter(mContext!!)
    }
}
