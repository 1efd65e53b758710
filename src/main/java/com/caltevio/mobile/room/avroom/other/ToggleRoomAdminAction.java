/*
 * On click, sets the account as room admin when mark is true, or removes it when false;
 * MarkAdminCallback reports with the same mark.
 */
package com.caltevio.mobile.room.avroom.other;

import com.pelridor.xchat_core.manager.IMNetEaseManager;

import unnamed.ActionListener;

public final class ToggleRoomAdminAction implements ActionListener {

    public final String account;
    public final boolean mark;

    public ToggleRoomAdminAction(String account, boolean mark) {
        this.account = account;
        this.mark = mark;
    }

    @Override
    public final void onClick() {
        IMNetEaseManager.get().markManager(account, mark, new MarkAdminCallback(mark));
    }
}
