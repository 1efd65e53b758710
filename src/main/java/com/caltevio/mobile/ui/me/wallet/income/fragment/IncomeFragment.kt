/*
 * Shows one type of income, taken from the "TYPE" argument, and loads it a page at a time for the
 * selected day. Refresh, the first fetch and paging all send the same request with currentPage,
 * incomeType and selectedTime, and each page comes back through showIncomeBills.
 */
package com.caltevio.mobile.ui.me.wallet.income.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.ui.me.wallet.income.adapter.IncomeAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import com.caltevio.mobile.ui.me.wallet.income.presenter.IncomePresenter

@CreatePresenter(value = IncomePresenter::class)
class IncomeFragment :
    IncomeBaseMvpFragment<IncomeInfo, IncomeAdapter>() {

    var incomeType = 1

    override fun onRefreshStarted() {
        mvpPresenter.requestIncome(currentPage, incomeType, selectedTime)
    }


    override fun loadMore() {
        mvpPresenter.requestIncome(currentPage, incomeType, selectedTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        incomeType = arguments?.getInt("TYPE", 1) ?: 1
    }

    /**
     * The adapter's display mode is incomeType as it stands when this runs; with 1, every row is
     * drawn as a call.
     */
    override fun createAdapter(): IncomeAdapter = IncomeAdapter(incomeType)

    /** One page of the income bills; a failed request comes as null, an empty page. */
    override fun showIncomeBills(bills: List<IncomeInfo>?) {
        showData(bills)
    }

    override fun fetchData() {
        mvpPresenter.requestIncome(currentPage, incomeType, selectedTime)
    }

}
