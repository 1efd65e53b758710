package com.caltevio.mobile.ui.home.viewmodel;

import com.caltevio.mobile.ui.home.BaseHomeViewModel;

public final class MainViewModel extends BaseHomeViewModel {

    public int pageNum;
    public boolean querySent;

    public MainViewModel() {
        super();
    }

    public final void loadCpConfig() {
        launch(MainViewModelRequests.cpConfig(this));
    }

    /**
     * Sends the log query at most once for each instance of this model; later calls return at
     * once.
     */
    public final void sendLogQuery() {
        if (querySent) return;
        querySent = true;
        // The query's request block (MainViewModel$logQuery$1) is not in the tree, and nothing names
        // its endpoint or calls this method: nothing is sent.
    }
}
