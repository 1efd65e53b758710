/*
 * A view model with one shared event flow and two actions, each passing a new coroutine body that
 * holds this view model to BaseViewModel.launch.
 */
package com.caltevio.mobile.room.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class BoxViewModel extends BaseViewModel {

    public final b0 eventFlow = CharProgressionUtils.createSharedFlow$default(0, 7, null);

    public final void loadBoxInfo() {
        launch(new BoxViewModel$getBoxInfo$1(this, null));
    }

    public final void pickBox(int boxId) {
        launch(new BoxViewModel$pickBox$1(this, boxId, null));
    }
}
