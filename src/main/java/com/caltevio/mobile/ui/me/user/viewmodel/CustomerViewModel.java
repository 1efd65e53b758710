/*
 * Holds eventFlow, made by FlowFactory, and appCustomerService, which hands the country code to a
 * coroutine block started through the base class's launch.
 */
package com.caltevio.mobile.ui.me.user.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.FlowFactory;

public final class CustomerViewModel extends BaseViewModel {
    public final b0 eventFlow = FlowFactory.newSharedFlow(0, 7, null);

    public final void appCustomerService(int countryCode) {
        launch(new CustomerViewModel$appCustomerService$1(this, countryCode, null));
    }
}
