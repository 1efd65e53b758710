/*
 * A view model with one shared event flow; loadAllGamesByRoom passes the room id, with this view
 * model, into a coroutine body run by BaseViewModel.launch.
 */
package com.caltevio.mobile.room.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class RoomGameRankViewModel extends BaseViewModel {

    public final b0 eventFlow = CharProgressionUtils.createSharedFlow$default(0, 7, null);

    public final void loadAllGamesByRoom(int roomId) {
        launch(new RoomGameRankViewModel$getAllGameByRoom$1(this, roomId, null));
    }
}
