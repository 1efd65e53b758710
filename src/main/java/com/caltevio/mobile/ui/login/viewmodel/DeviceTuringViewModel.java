/*
 * View model whose one method runs the device turing list job through BaseViewModel.launch. It
 * passes itself and the given LoginViewStateObserver to that job.
 */
package com.caltevio.mobile.ui.login.viewmodel;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.LoginViewStateObserver;

public final class DeviceTuringViewModel extends BaseViewModel {

    public final static int DEFAULT_TYPE = 0;

    public final void loadDeviceTuringList(LoginViewStateObserver loginViewStateObserver) {
        launch(new FacebookAccountViewModel$deviceTuringList$1(this, loginViewStateObserver, null));
    }
}
