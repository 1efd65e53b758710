/*
 * A view model with one shared event flow; loadAnchorTaskInfo passes a new coroutine body, holding
 * this view model, to BaseViewModel.launch.
 */
package com.caltevio.mobile.room.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class AnchorTaskViewModel extends BaseViewModel {

    public final b0 eventFlow = CharProgressionUtils.createSharedFlow$default(0, 7, null);

    public final void loadAnchorTaskInfo() {
        launch(new AnchorTaskViewModel$getAnchorTaskInfo$1(this, null));
    }
}
