package com.caltevio.mobile.ui.home.viewmodel;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;

public final class MainViewModel extends BaseViewModel {

    public int pageNum;
    public boolean querySent;

    public MainViewModel() {
        super();
    }

    public final void loadCpConfig() {
        launch(new MainViewModel$cpConfig$1(this, null));
    }

    /**
     * Sends the log query at most once for each instance of this model; later calls return at
     * once.
     */
    public final void sendLogQuery() {
        if (querySent) return;
        querySent = true;
        launch(new MainViewModel$logQuery$1(this, null));
    }
}
