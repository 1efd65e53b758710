package com.caltevio.mobile.room.presenter.video;

import unnamed.DialogView;
import unnamed.RoomEventListener2;

/**
 * The view of {@link VideoRoomPresenter}: the room's events that RoomPresenter reports
 * (RoomEventListener2) and the video room's answers (DialogView, the type the presenter's request
 * callbacks cast its view to).
 */
public interface VideoRoomView extends RoomEventListener2, DialogView {

    /** Both parents carry onRoomClosed; the room events' one is meant. */
    @Override
    default void onRoomClosed() {
        RoomEventListener2.super.onRoomClosed();
    }
}
