/*
 * Callback that takes an Integer event for the personal chat dialog. The value is only unboxed,
 * which throws on null or on a non-Integer argument. Each call passes a new observeFlowEvent
 * block, bound to the dialog, to b.k.
 */
package com.caltevio.mobile.room.avroom.activity;

import androidx.lifecycle.e;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b;

public final class ObserveFlowEventAction implements Function1<Object, Object> {
    public final RoomPersonalChatDialog dialog;

    public ObserveFlowEventAction(RoomPersonalChatDialog roomPersonalChatDialog) {
        this.dialog = roomPersonalChatDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        WeakReference weakReference = RoomPersonalChatDialog.instance;
        RoomPersonalChatDialog roomPersonalChatDialog = this.dialog;
        b.k(e.a(roomPersonalChatDialog), null, null, new RoomPersonalChatDialog$observeFlowEvent$1$1(roomPersonalChatDialog, null), 3);
        return Unit.INSTANCE;
    }
}
