/*
 * A view model with one shared event flow whose four actions each pass a coroutine body, holding
 * this view model and the arguments, to BaseViewModel.launch.
 */
package com.caltevio.mobile.room.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;
import unnamed.RoomDetailUserCallback;

public final class RoomEventViewModel extends BaseViewModel {
    public static final int DEFAULT_STATE;
    public final b0 eventFlow = CharProgressionUtils.createSharedFlow$default(0, 7, null);

    static {
        DEFAULT_STATE = 0;
    }

    public final void enterRoomEvent(int roomId) {
        launch(new RoomEventViewModel$enterRoomEventHandle$1(this, roomId, null));
    }

    /**
     * A null uid throws NullPointerException from getClass before launch; the callback is passed
     * on unchecked.
     */
    public final void isBlacklistUser(String uid, RoomDetailUserCallback callback) {
        uid.getClass();
        launch(new RoomEventViewModel$isBlacklistUser$1(this, uid, callback, null));
    }

    /**
     * onSuccess goes to the coroutine body without a null check.
     */
    public final void changeRoomRtcChannel(Function1 onSuccess) {
        launch(new RoomEventViewModel$changeRoomRtcChannel$1(this, onSuccess, null));
    }

    public final void updateLimitWatch() {
        launch(new RoomEventViewModel$updateLimitWatch$1(this, null));
    }
}
