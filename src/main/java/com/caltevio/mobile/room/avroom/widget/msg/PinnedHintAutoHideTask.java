/*
 * Removes the join-room-match pinned hint when run, and only if the controller still maps that
 * type to the view this task was made for.
 */
package com.caltevio.mobile.room.avroom.widget.msg;

import android.view.View;

import java.util.LinkedHashMap;

public final class PinnedHintAutoHideTask implements Runnable {
    public final RoomPinnedHintController controller;
    public final View view;

    public PinnedHintAutoHideTask(View view, RoomPinnedHintController roomPinnedHintController) {
        this.controller = roomPinnedHintController;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RoomPinnedHintController roomPinnedHintController = this.controller;
        LinkedHashMap linkedHashMap = roomPinnedHintController.hintViews;
        RoomPinnedHintType roomPinnedHintType = RoomPinnedHintType.JOIN_ROOM_MATCH;
        // A view replaced or removed since the task was posted fails this identity check, so a
        // stale task does nothing.
        if (linkedHashMap.get(roomPinnedHintType) == this.view) {
            roomPinnedHintController.removeHint(roomPinnedHintType);
        }
    }
}
