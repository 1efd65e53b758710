/*
 * Adds one user to a room's blacklist when the dialog's OK runs: the uid is sent as a string with
 * the room id and two true flags, and roomText goes to the callback.
 */
package com.caltevio.mobile.room.avroom.other;

import com.pelridor.xchat_core.manager.IMNetEaseManager;

import unnamed.ActionTask;

/** The OK action of a DialogManager confirm dialog. */
public final class AddRoomBlackListAction implements ActionTask {

    public final long uid;
    public final String roomId;
    public final String roomText;

    public AddRoomBlackListAction(long uid, String roomId, String roomText) {
        this.uid = uid;
        this.roomId = roomId;
        this.roomText = roomText;
    }

    @Override
    public final void execute() {
        IMNetEaseManager.get().addRoomBlackList(String.valueOf(uid), roomId, true, true, new AddRoomBlackListCallback(roomText));
    }
}
