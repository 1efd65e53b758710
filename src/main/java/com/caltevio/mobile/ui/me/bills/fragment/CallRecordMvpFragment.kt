/*
 * Call record screen. The first fetch, a picked day and a pull-to-refresh all call loadCallRecord
 * for currentPage and currentDate. Results come back through showRecordBillList and are drawn by
 * CallRecordAdapter rows.
 */
package com.caltevio.mobile.ui.me.bills.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.bills.adapter.CallRecordAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import unnamed.ChargeBillsPresenter

/**
 * Explain：通话记录
 */
@CreatePresenter(ChargeBillsPresenter::class)
class CallRecordMvpFragment : BillBaseMvpFragment<ExpendInfo, CallRecordAdapter>() {

    override fun fetchData() {
        mvpPresenter.loadCallRecord(currentPage, currentDate)
    }

    override fun showRecordBillList(expendInfo: List<ExpendInfo?>) {
        // Hands the page and the no-data text to handleLoadResult.
        handleLoadResult(getString(R.string.bill_no_data_text), 0, expendInfo)
    }

    override fun requestData() {
        mvpPresenter.loadCallRecord(currentPage, currentDate)
    }

    override fun onRefreshStarted() {
        mvpPresenter.loadCallRecord(currentPage, currentDate)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // Call rows use their own layout, which includes the spacer toggled by rebates.
        return CallRecordAdapter(R.layout.fragment_list_call_record_item)
    }
}
