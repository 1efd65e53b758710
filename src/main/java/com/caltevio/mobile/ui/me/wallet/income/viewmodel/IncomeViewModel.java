/*
 * Exposes incomeFlow, made by CharProgressionUtils.createFlow(0, 7, null), and loadIncome, which
 * launches IncomeViewModel$getIncome$1 with this view model through the base class.
 */
package com.caltevio.mobile.ui.me.wallet.income.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class IncomeViewModel extends BaseViewModel {

    public final b0 incomeFlow = CharProgressionUtils.createFlow(0, 7, null);

    public final void loadIncome() {
        launch(new IncomeViewModel$getIncome$1(this, null));
    }
}
