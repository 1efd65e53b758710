/*
 * Removes one pinned hint from the controller when run, choosing the hint type from taskId.
 */
package com.caltevio.mobile.room.avroom.widget.msg;

public final class PinnedHintRemoveTask implements Runnable {
    public final int taskId;
    public final RoomPinnedHintController controller;

    public PinnedHintRemoveTask(RoomPinnedHintController roomPinnedHintController, int taskId) {
        this.taskId = taskId;
        this.controller = roomPinnedHintController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskId = this.taskId;
        RoomPinnedHintController roomPinnedHintController = this.controller;
        switch (taskId) {
            // taskId 0 means the gift-menu hint; every other value, such as the 1 posted after a
            // join-match tap, means the join-room-match hint.
            case 0:
                roomPinnedHintController.removeHint(RoomPinnedHintType.GIFT_MENU);
                return;
            default:
                roomPinnedHintController.removeHint(RoomPinnedHintType.JOIN_ROOM_MATCH);
                return;
        }
    }
}
