/*
 * A view model with two shared flows, one named for guard data and one for the rank; each action
 * passes a coroutine body holding this view model and its arguments to BaseViewModel.launch.
 */
package com.caltevio.mobile.room.viewmodel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class GuardViewModel extends BaseViewModel {

    public final b0 guardFlow = CharProgressionUtils.createSharedFlow$default(0, 7, null);

    public final b0 rankFlow = CharProgressionUtils.createSharedFlow$default(0, 7, null);

    /**
     * getClass on each string throws NullPointerException for null, so a null source or id fails
     * here before anything is launched; onBuySuccess is not checked.
     */
    public final void buyGuard(String statQFrom, String guardId, Function0 onBuySuccess) {
        statQFrom.getClass();
        guardId.getClass();
        launch(new GuardViewModel$buyGuard$1(this, onBuySuccess, statQFrom, guardId, null));
    }

    public final void loadGuardInfo() {
        launch(new GuardViewModel$getGuardInfo$1(this, null));
    }

    public final void loadGuardRank(int page, int pageSize, boolean descending, String queryType) {
        queryType.getClass();
        launch(new GuardViewModel$getGuardRank$1(this, queryType, descending, page, pageSize, null));
    }

    public final void setRankHidden(boolean hideStatus) {
        launch(new GuardViewModel$rankHide$1(this, hideStatus, null));
    }
}
