/*
 * Holds a shared flow for prize data and fetches match data by launching a block through the base
 * view model.
 */
package com.caltevio.mobile.lucky;

import kotlinx.coroutines.flow.MutableSharedFlow;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class PrizeMatchViewModel extends BaseViewModel {

    public final MutableSharedFlow prizeFlow;

    public PrizeMatchViewModel() {
        this.prizeFlow = CharProgressionUtils.createFlow(0, 7, null);
    }

    /**
     * The flag z goes unchanged into the launched block, together with this view model.
     */
    public final void loadMatchData(boolean z) {
        LuckyPrizeViewModel$getMatchData$1 block = new LuckyPrizeViewModel$getMatchData$1(this, z, null);
        launch(block);
    }


}
