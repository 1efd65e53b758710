/*
 * A view model with no flow: each of its two actions hands its arguments and callback to a
 * coroutine body run by BaseViewModel.launch.
 */
package com.caltevio.mobile.room.viewmodel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;

public final class RoomOperateViewModel extends BaseViewModel {

    public final void forceCloseRoom(long roomId, int reason, Function2 helper) {
        launch(new RoomOperateViewModel$forceCloseRoom$1(this, roomId, reason, helper, null));
    }

    /**
     * Only roomId is null-checked, by getClass; here it is a String, while forceCloseRoom takes a
     * long.
     */
    public final void resetAvatarWithReason(long targetUid, int reason, String roomId, Function0 onSuccess) {
        roomId.getClass();
        launch(new RoomOperateViewModel$resetAvatarWithReason$1(this, targetUid, roomId, reason, onSuccess, null));
    }
}
