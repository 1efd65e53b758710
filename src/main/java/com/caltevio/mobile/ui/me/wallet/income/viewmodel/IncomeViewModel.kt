/*
 * Fetches income data through the IncomeRepository service and publishes it on a shared flow for
 * collectors.
 */
package com.caltevio.mobile.ui.me.wallet.income.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.caltevio.mobile.ui.me.wallet.income.IncomeRepository
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity
import kotlinx.coroutines.flow.MutableSharedFlow

class IncomeViewModel : BaseHomeViewModel() {
    /**
     * Default MutableSharedFlow has no replay, so only collectors already subscribed when emit
     * runs receive the value.
     */
    val incomeFlow = MutableSharedFlow<MyIncomeActivity.IncomeInfo>()

    fun loadIncome() {
        launch {
            val param = createParams()
            incomeFlow.emit(requestWithData(){getService(IncomeRepository::class.java).getIncome(param)})
        }
    }
}
